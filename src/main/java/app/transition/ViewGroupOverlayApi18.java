/*
 * Forwards drawable and child-view overlay calls to the platform ViewGroupOverlay of one group.
 */
package app.transition;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

class ViewGroupOverlayApi18 implements ViewGroupOverlayImpl {

  private final ViewGroupOverlay viewGroupOverlay;

  ViewGroupOverlayApi18(ViewGroup group) {
    // The overlay is fetched once here; every later add and remove goes to this same overlay
    // object.
    viewGroupOverlay = group.getOverlay();
  }

  @Override
  public void add(Drawable drawable) {
    viewGroupOverlay.add(drawable);
  }

  @Override
  public void remove(Drawable drawable) {
    viewGroupOverlay.remove(drawable);
  }

  @Override
  public void add(View view) {
    viewGroupOverlay.add(view);
  }

  @Override
  public void remove(View view) {
    viewGroupOverlay.remove(view);
  }
}
