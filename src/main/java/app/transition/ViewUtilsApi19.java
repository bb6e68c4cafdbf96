/*
 * Transition alpha support that uses the View's transition alpha methods while they exist and
 * switches to plain alpha after the first NoSuchMethodError. The flag is static, so one failure
 * changes behaviour for every view. Saving and clearing non-transition alpha do nothing here.
 */
package app.transition;

import android.view.View;

class ViewUtilsApi19 extends ViewUtilsImpl {

  private static boolean TRANSITION_ALPHA_SUPPORTED = true;

  @Override
  public float getTransitionAlpha(View view) {
    if (TRANSITION_ALPHA_SUPPORTED) {
      try {
        return view.getTransitionAlpha();
      } catch (NoSuchMethodError e) {
        TRANSITION_ALPHA_SUPPORTED = false;
      }
    }
    // Reached once transition alpha is unsupported, so the plain alpha is reported instead.
    return view.getAlpha();
  }

  @Override
  public void clearNonTransitionAlpha(View view) {
  }

  @Override
  public void saveNonTransitionAlpha(View view) {
  }

  @Override
  public void setTransitionAlpha(View view, float alpha) {
    if (TRANSITION_ALPHA_SUPPORTED) {
      try {
        view.setTransitionAlpha(alpha);
        return;
      } catch (NoSuchMethodError e) {
        TRANSITION_ALPHA_SUPPORTED = false;
      }
    }
    // Fallback path: once the flag is false, alpha changes are written to the ordinary alpha
    // property.
    view.setAlpha(alpha);
  }
}
