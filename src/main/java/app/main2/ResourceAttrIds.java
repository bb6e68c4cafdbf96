/*
 * Exposes two generated styleable attribute arrays from this package for the settings row views.
 */
package app.main2;

import com.selvator.water.R;

/**
 * The styleables the settings row views read; the row title is at index 0 of each.
 */
public final class ResourceAttrIds {

    public static final int[] SettingsArrowView = R.styleable.SettingsArrowView;
    public static final int[] SettingsArrowWithValueView = R.styleable.SettingsArrowWithValueView;

    private ResourceAttrIds() {
    }
}
