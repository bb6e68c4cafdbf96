/*
 * Static facade that routes view operations to a version-specific implementation chosen once when
 * the class loads: ViewUtilsImplApi29 from API 29, a legacy implementation below. It also exposes
 * two Property objects so animators can drive transition alpha and clip bounds. The overlay and
 * window id helpers always return API 18 wrappers, whatever the version.
 */
package app.transition;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

class ViewUtils {

  private static ViewUtilsImpl IMPL;

  static final Property<View, Rect> CLIP_BOUNDS;
  static final Property<View, Float> TRANSITION_ALPHA;

  static  {

    // IMPL is set only here, so every delegating method below uses the same implementation for the
    // life of the process.
    if (Build.VERSION.SDK_INT >= 29) {
      IMPL = new ViewUtilsImplApi29();
    } else {
      IMPL = new ViewUtilsImplLegacy();
    }

    // get and set go through getTransitionAlpha and setTransitionAlpha, so an animation of this
    // property uses the version-specific IMPL.
    TRANSITION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {

      @Override
      public Float get(View view) {
        return getTransitionAlpha(view);
      }

      @Override
      public void set(View view, Float value) {
        setTransitionAlpha(view, value);
      }
    };

    // Reads and writes go through ViewCompat, so setting a Rect, or null, is handled on every
    // supported version.
    CLIP_BOUNDS = new Property<View, Rect>(Rect.class, "clipBounds") {

      @Override
      public Rect get(View view) {
        return ViewCompat.getClipBounds(view);
      }

      @Override
      public void set(View view, Rect value) {
        ViewCompat.setClipBounds(view, value);
      }
    };
  }

  static void clearNonTransitionAlpha(View view) {
    IMPL.clearNonTransitionAlpha(view);
  }

  static WindowIdImpl windowIdFor(View view) {
    return new WindowIdApi18(view);
  }

  static float getTransitionAlpha(View view) {
    return IMPL.getTransitionAlpha(view);
  }

  static ViewOverlayImpl createViewOverlay(View view) {
    return new ViewOverlayApi18(view);
  }

  static void saveNonTransitionAlpha(View view) {
    IMPL.saveNonTransitionAlpha(view);
  }

  static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
    IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
  }

  static void setTransitionAlpha(View view, float alpha) {
    IMPL.setTransitionAlpha(view, alpha);
  }

  static void setTransitionVisibility(View view, int visibility) {
    IMPL.setTransitionVisibility(view, visibility);
  }

  static void transformMatrixToGlobal(View view, Matrix matrix) {
    IMPL.transformMatrixToGlobal(view, matrix);
  }

  static void transformMatrixToLocal(View view, Matrix matrix) {
    IMPL.transformMatrixToLocal(view, matrix);
  }
}
