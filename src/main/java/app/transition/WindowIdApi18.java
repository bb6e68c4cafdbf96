/*
 * Wraps the platform WindowId of a view, so equality and hashing follow it.
 */
package app.transition;

import android.view.View;
import android.view.WindowId;

class WindowIdApi18 implements WindowIdImpl {

  private final WindowId windowId;

  WindowIdApi18(View view) {
    windowId = view.getWindowId();
  }

  @Override
  public boolean equals(Object o) {
    // Equal only to another wrapper holding an equal WindowId, never to a raw WindowId.
    return o instanceof WindowIdApi18 && ((WindowIdApi18) o).windowId.equals(windowId);
  }

  @Override
  public int hashCode() {
    return windowId.hashCode();
  }
}
