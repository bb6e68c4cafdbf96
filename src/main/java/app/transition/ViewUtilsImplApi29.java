/*
 * Every override delegates to the view itself, replacing the reflection and the recursive matrix
 * code of the base class.
 */
package app.transition;

import android.graphics.Matrix;
import android.view.View;

/**
 * From API 29 every helper is a public View method.
 */
class ViewUtilsImplApi29 extends ViewUtilsImpl {

  @Override
  public float getTransitionAlpha(View view) {
    return view.getTransitionAlpha();
  }

  @Override
  public void setTransitionAlpha(View view, float alpha) {
    view.setTransitionAlpha(alpha);
  }

  @Override
  public void saveNonTransitionAlpha(View view) {
  }

  @Override
  public void clearNonTransitionAlpha(View view) {
  }

  @Override
  public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
    view.setLeftTopRightBottom(left, top, right, bottom);
  }

  @Override
  public void setTransitionVisibility(View view, int visibility) {
    // A public View method here, so the reflective write to the view's flags in the base class is
    // never reached.
    view.setTransitionVisibility(visibility);
  }

  @Override
  public void transformMatrixToGlobal(View view, Matrix matrix) {
    // The view walks its own parent chain, so no recursion is needed here.
    view.transformMatrixToGlobal(matrix);
  }

  @Override
  public void transformMatrixToLocal(View view, Matrix matrix) {
    view.transformMatrixToLocal(matrix);
  }
}
