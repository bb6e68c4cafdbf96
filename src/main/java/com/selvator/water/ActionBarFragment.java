/*
 * Inflates the action bar layout and, once its view exists, wires the action bar button to run an
 * optional callback supplied through setClickHandler. The callback is read at click time, so it
 * may be set before or after the view is created, and a click with no callback does nothing. Views
 * are found through an id-keyed cache that is filled lazily from getView() and emptied in
 * onDestroyView, so cached views do not outlive the hierarchy they came from.
 */
package com.selvator.water;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.main2.ViewIds;

import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ActionBarFragment extends Fragment {

    /**
     * Maps a view id to the View found under getView(); filled only by findViewCached and cleared
     * when the fragment's view is destroyed.
     */
    public Map<Integer, View> viewCache;


    /**
     * Null until setClickHandler is called; null means button clicks are ignored.
     */
    private Function0<Unit> clickHandler;



    public ActionBarFragment() {
        super();

        viewCache = new LinkedHashMap();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // getView() is already set when onViewCreated runs, so the lookup below can find the
        // button; its result is used without a null check, so the layout must contain the
        // actionBarButton id.
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) this.findViewCached(ViewIds.actionBarButton)).setOnClickListener((clicked) -> handleBackClick(this, clicked));
    }

    /**
     * Static target of the button's click lambda; it reads the field on every click, so a handler
     * replaced after wiring is the one that runs.
     */
    private static final void handleBackClick(ActionBarFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Function0<Unit> handler = fragment.clickHandler;
        if (handler != null) {
            handler.invoke();
        }

    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view for id, or searches getView() and caches only a non-null result; an
     * id that is not found returns null and is searched again on each later call.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View cached = cache.get(id);
        if (cached == null) {
            View root = this.getView();
            // Returns null without caching when getView() is null, so a later call tries again.
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            if (cached == null) {
                return null;
            }

            cache.put(id, cached);
        }

        return cached;
    }

    public final void setClickHandler(Function0<Unit> clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container only supplies layout parameters.
        return inflater.inflate(R.layout.action_bar_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView() and empties the cache, so later lookups go to getView() again.
        this.clearViewCache();
    }
}
