/*
 * Suppresses or resumes layout passes on a ViewGroup and creates its overlay wrapper. From API 29
 * it calls suppressLayout directly; on older versions it tries the same call until the first
 * NoSuchMethodError, then stops.
 */
package app.transition;

import android.os.Build;
import android.view.ViewGroup;

class ViewGroupUtils {

  private static void suppressLayoutLegacy(ViewGroup group, boolean suppress) {
    if (legacySuppressAvailable) {
      try {
        group.suppressLayout(suppress);
      } catch (NoSuchMethodError e) {
        legacySuppressAvailable = false;
      }
    }
  }

  /**
   * Static, so one failure disables legacy suppression for every group for the rest of the
   * process.
   */
  private static boolean legacySuppressAvailable = true;

  static void suppressLayout(ViewGroup group, boolean suppress) {
    if (Build.VERSION.SDK_INT >= 29) {
      group.suppressLayout(suppress);
    } else {
      suppressLayoutLegacy(group, suppress);
    }
  }

  static ViewGroupOverlayImpl createGroupOverlay(ViewGroup group) {
    return new ViewGroupOverlayApi18(group);
  }
}
