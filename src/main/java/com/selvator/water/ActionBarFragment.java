package com.selvator.water;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.main2.ViewIds;

import ib.a_2;

import java.util.LinkedHashMap;
import java.util.Map;

import jb.k_2;

import xa.m_2;

public final class ActionBarFragment extends Fragment {

    public Map<Integer, View> viewCache;


    /**
     * Stays null until setClickHandler is called; until then a click does nothing.
     */
    private a_2<m_2> clickHandler;



    public ActionBarFragment() {
        super();

        viewCache = new LinkedHashMap();
    }

    @Override
    public void R0(View view, Bundle savedInstanceState) {
        k_2.d(view, "view");
        super.R0(view, savedInstanceState);
        ((ImageView) this.findViewCached(ViewIds.actionBarButton)).setOnClickListener((clicked) -> handleBackClick(this, clicked));
    }

    /**
     * Static, so the fragment is passed in explicitly from the click lambda.
     */
    private static final void handleBackClick(ActionBarFragment fragment, View it) {
        k_2.d(fragment, "this$0");
        a_2<m_2> handler = fragment.clickHandler;
        if (handler != null) {
            handler.a();
        }

    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Looks views up by id once and caches them for later calls.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View cached = cache.get(id);
        if (cached == null) {
            View root = this.X();
            // Returns null without caching when X() is null, so a later call tries again.
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            // Only found views are cached, so a missing id is searched again every call.
            if (cached == null) {
                return null;
            }

            cache.put(id, cached);
        }

        return cached;
    }

    public final void setClickHandler(a_2<m_2> clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public View w0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        k_2.d(inflater, "inflater");
        // attachToRoot is false, so container supplies only the layout parameters here.
        return inflater.inflate(R.layout.action_bar_fragment, container, false);
    }

    @Override
    public void z0() {
        super.z0();
        // Runs after super.z0() and empties the cache, so later lookups go to X() again.
        this.clearViewCache();
    }
}
