/*
 * A minimal overlay contract: put a drawable on top, take it off.
 */
package app.transition;

import android.graphics.drawable.Drawable;

interface ViewOverlayImpl {

  void add(Drawable drawable);

  void remove(Drawable drawable);
}
