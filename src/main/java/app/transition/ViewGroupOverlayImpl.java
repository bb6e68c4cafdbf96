/*
 * Extends the drawable overlay contract with adding and removing whole views.
 */
package app.transition;

import android.view.View;

interface ViewGroupOverlayImpl extends ViewOverlayImpl {

  void add(View view);

  void remove(View view);
}
