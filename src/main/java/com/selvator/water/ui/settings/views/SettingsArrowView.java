/*
 * Builds a settings row that inflates its layout, shows a required title read from XML attributes,
 * and passes taps on the whole row to a Kotlin callback that can be replaced. The Android click
 * listener reads onClickListener only when a tap arrives, so a callback set after construction is
 * the one that runs.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.main2.ResourceAttrIds;
import app.main2.ViewIds;

import app.format.TimeUtils;

public final class SettingsArrowView extends RelativeLayout {
    public Map<Integer, View> viewsById;
    /**
     * Never null: the setter rejects null, and the constructor fills it before any click can
     * arrive.
     */
    private Function0<Unit> onClickListener;

    public final Function0<Unit> getOnClickListener() {
        return this.onClickListener;
    }

    public final void setOnClickListener(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.onClickListener = function0;
    }

    // Looks up a child view by id and caches it.
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewsById;
        View view = map.get(Integer.valueOf(id));
        // Only hits are cached; an id that findViewById cannot resolve returns null and is looked
        // up again on the next call.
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

    public SettingsArrowView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.onClickListener = DefaultClickAction.instance;
        this.viewsById = new LinkedHashMap();
        View inflate = LayoutInflater.from(context).inflate(R.layout.settings_arrow_view, this, true);
        final SettingsArrowView settingsArrowView = this;
        // With a root and attachToRoot true, inflate returns this view itself, so the Android
        // listener covers the whole row.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SettingsArrowView.handleClick(context, settingsArrowView, view);
            }
        });
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ResourceAttrIds.SettingsArrowView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyl….SettingsArrowView, 0, 0)");
        // Index 0 is the first attribute of the styleable array; a missing title fails the null
        // check, and the array is recycled only after the value is read.
        String title = obtainStyledAttributes.getString(0);
        Intrinsics.checkNotNull(title);
        obtainStyledAttributes.recycle();
        setTitle(title);
    }

    /**
     * Hides the keyboard first, then runs whatever callback the getter returns at that moment.
     */
    private static final void handleClick(Context context, SettingsArrowView settingsArrowView, View view) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(settingsArrowView, "this$0");
        TimeUtils.INSTANCE.hideKeyboard(view, context);
        settingsArrowView.getOnClickListener().invoke();
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        ((TextView) findCachedView(ViewIds.arrowTitle)).setText(title);
    }
}
