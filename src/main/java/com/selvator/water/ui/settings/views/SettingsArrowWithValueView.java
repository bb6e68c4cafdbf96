/*
 * Builds a settings row that shows a title read from XML attributes and a value set from code,
 * each placed in a text view of the inflated layout. Child views are reached through an id cache
 * that stores only successful lookups.
 */
package com.selvator.water.ui.settings.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvator.water.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.main2.ResourceAttrIds;
import app.main2.ViewIds;

public final class SettingsArrowWithValueView extends RelativeLayout {
    public Map<Integer, View> viewsById;

    // Looks up a child view by id and caches it.
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewsById;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = findViewById(id);
            if (view2 == null) {
                return null;
            }
            map.put(Integer.valueOf(id), view2);
            return view2;
        }
        return view;
    }

    public SettingsArrowWithValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Here attrs must be non-null, so this view can only be created with an attribute set, as
        // when inflated from XML.
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.viewsById = new LinkedHashMap();
        LayoutInflater.from(context).inflate(R.layout.unit_selector_view, this, true);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, ResourceAttrIds.SettingsArrowWithValueView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyl…ArrowWithValueView, 0, 0)");
        // The title attribute is required, because a missing value fails the null check; the typed
        // array is recycled only after the value is read.
        String title = obtainStyledAttributes.getString(0);
        Intrinsics.checkNotNull(title);
        obtainStyledAttributes.recycle();
        setTitle(title);
    }

    /**
     * Can be called any time after construction; until then the value text holds whatever the
     * inflated layout gives it.
     */
    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ((TextView) findCachedView(ViewIds.valueText)).setText(value);
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        ((TextView) findCachedView(ViewIds.valueTitle)).setText(title);
    }
}
