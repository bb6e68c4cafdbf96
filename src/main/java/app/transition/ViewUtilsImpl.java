/*
 * The base of the view helpers used by transitions. The alpha methods are left to subclasses,
 * while bounds, visibility and matrix conversion have default bodies that subclasses may override.
 * Visibility is written straight into View's private flags by reflection; the field is looked up
 * once and cached in static fields shared by every instance. Both matrix methods recurse up the
 * parent chain, so the root's step is built first.
 */
package app.transition;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import java.lang.reflect.Field;

abstract class ViewUtilsImpl {

  /**
   * Visibility lives in bits 2 and 3 of the flags; VISIBLE, INVISIBLE and GONE are 0, 4 and 8, all
   * inside this mask.
   */
  private static final int VISIBILITY_MASK = 0x0C;

  private static Field viewFlagsField;
  private static boolean viewFlagsFieldFetched;

  public abstract float getTransitionAlpha(View view);

  public abstract void setTransitionAlpha(View view, float alpha);

  public abstract void saveNonTransitionAlpha(View view);

  public abstract void clearNonTransitionAlpha(View view);

  public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
    view.setLeft(left);
    view.setTop(top);
    view.setRight(right);
    view.setBottom(bottom);
  }

  public void setTransitionVisibility(View view, int visibility) {
    // The lookup runs at most once; a missing field is remembered as null, so later calls skip the
    // write without throwing.
    if (!viewFlagsFieldFetched) {
      try {
        viewFlagsField = View.class.getDeclaredField("mViewFlags");
        viewFlagsField.setAccessible(true);
      } catch (NoSuchFieldException e) {
        viewFlagsField = null;
      }
      viewFlagsFieldFetched = true;
    }
    if (viewFlagsField != null) {
      try {
        int flags = viewFlagsField.getInt(view);
        // Clears the old visibility bits and ORs in the new value. For example, flags 0x14 with
        // VISIBLE (0) gives 0x14 & ~0x0C = 0x10.
        viewFlagsField.setInt(view, visibility | (flags & ~VISIBILITY_MASK));
      } catch (IllegalAccessException e) {
        // The flags stay as they are.
      }
    }
  }

  public void transformMatrixToGlobal(View view, Matrix matrix) {
    ViewParent parent = view.getParent();
    if (parent instanceof View) {
      View parentView = (View) parent;
      transformMatrixToGlobal(parentView, matrix);
      // The parent's transform is built first and its scroll then subtracted, followed by this
      // view's offset and matrix. Because these are pre-concatenated, the innermost step acts
      // first on a point.
      matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
    }
    matrix.preTranslate(view.getLeft(), view.getTop());
    Matrix viewMatrix = view.getMatrix();
    if (!viewMatrix.isIdentity()) {
      matrix.preConcat(viewMatrix);
    }
  }

  public void transformMatrixToLocal(View view, Matrix matrix) {
    ViewParent parent = view.getParent();
    if (parent instanceof View) {
      View parentView = (View) parent;
      transformMatrixToLocal(parentView, matrix);
      // This mirrors the global case with post-operations and inverse steps, starting from the
      // root, so the result undoes what transformMatrixToGlobal builds.
      matrix.postTranslate(parentView.getScrollX(), parentView.getScrollY());
    }
    matrix.postTranslate(-view.getLeft(), -view.getTop());
    Matrix viewMatrix = view.getMatrix();
    if (!viewMatrix.isIdentity()) {
      Matrix inverted = new Matrix();
      // A matrix that cannot be inverted is skipped, which leaves only the translation steps
      // applied.
      if (viewMatrix.invert(inverted)) {
        matrix.postConcat(inverted);
      }
    }
  }
}
