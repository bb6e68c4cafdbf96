/*
 * Bundles four view lookup tables for transitions: captured values per view, views by integer id,
 * a view set, and views by name.
 */
package app.transition;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;
import androidx.transition.TransitionValues;

class ViewTagStore {

  /**
   * Keyed by the view itself.
   */
  final ArrayMap<View, TransitionValues> transitionsByView = new ArrayMap<>();

  final SparseArray<View> viewsById = new SparseArray<>();

  final ArraySet<View> viewSet = new ArraySet<>();

  final ArrayMap<String, View> viewsByName = new ArrayMap<>();

  ViewTagStore() {
  }
}
