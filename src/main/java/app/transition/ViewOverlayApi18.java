/*
 * Forwards drawable add and remove calls to the platform overlay of a single view, which is
 * fetched once at construction.
 */
package app.transition;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

class ViewOverlayApi18 implements ViewOverlayImpl {

  private final ViewOverlay viewOverlay;

  ViewOverlayApi18(View view) {
    viewOverlay = view.getOverlay();
  }

  @Override
  public void add(Drawable drawable) {
    viewOverlay.add(drawable);
  }

  @Override
  public void remove(Drawable drawable) {
    viewOverlay.remove(drawable);
  }
}
