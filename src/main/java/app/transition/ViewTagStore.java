package app.transition;

import android.util.SparseArray;
import android.view.View;

import app.collections.ArrayMap;
import app.collections.ArraySet;

/**
 * Lookup tables for one transition pass, keyed by view, id and name; the fields are never
 * reassigned.
 */
class ViewTagStore {

  final ArrayMap<View, TransitionState> transitionsByView = new ArrayMap<>();

  final SparseArray<View> viewsById = new SparseArray<>();

  final ArraySet<View> viewSet = new ArraySet<>();

  final ArrayMap<String, View> viewsByName = new ArrayMap<>();

  ViewTagStore() {
  }
}
