/*
 * Shows a settings dialog with two pairs of radio buttons, one for weight units and one for volume
 * units, pre-checked from AppSettings. Pressing OK stores whether each imperial button is checked.
 * It then logs an EDIT analytics action and dispatches "app_units_updated" on EventBus. Cancel
 * changes nothing. The radio button fields are filled by bindRadioButtons during onCreateDialog,
 * and the getters used by the save listener throw if it has not run.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsAction;
import app.analytics.AnalyticsTracker;
import app.events.EventBus;
import app.main2.ViewIds;
import com.selvator.water.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import services.AppSettings;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UnitsDialogFragment extends DialogFragment {
    private final AnalyticsTracker analytics;
    private final AppSettings storage;
    public Map<Integer, View> _$_findViewCache;
    /**
     * These four fields are public but meant to be written through the setters; each getter throws
     * until bindRadioButtons assigns it.
     */
    public RadioButton weightMetricRadioButton;
    public RadioButton weightImperialRadioButton;
    public RadioButton volumeMetricRadioButton;
    public RadioButton volumeImperialRadioButton;

    public static final Companion Companion = new Companion(null);

    public UnitsDialogFragment() {
        this._$_findViewCache = new LinkedHashMap<Integer, View>();
        this.analytics = AnalyticsTracker.Companion.getInstance();
        this.storage = AppSettings.Companion.getInstance();
    }

    private final void bindRadioButtons(View view) {
        // Each button is looked up in the freshly inflated view; the not-null check throws if the
        // layout lacks that id.
        RadioButton radioButton = (RadioButton) view.findViewById(ViewIds.weight_metric_button);
        Intrinsics.checkNotNullExpressionValue(radioButton, "view.weight_metric_button");
        setWeightMetricRadioButton(radioButton);

        radioButton = (RadioButton) view.findViewById(ViewIds.weight_imperial_button);
        Intrinsics.checkNotNullExpressionValue(radioButton, "view.weight_imperial_button");
        setWeightImperialRadioButton(radioButton);

        radioButton = (RadioButton) view.findViewById(ViewIds.volume_metric_button);
        Intrinsics.checkNotNullExpressionValue(radioButton, "view.volume_metric_button");
        setVolumeMetricRadioButton(radioButton);

        radioButton = (RadioButton) view.findViewById(ViewIds.volume_imperial_button);
        Intrinsics.checkNotNullExpressionValue(radioButton, "view.volume_imperial_button");
        setVolumeImperialRadioButton(radioButton);

        // Each pair is driven by one stored flag, with the metric button getting its negation, so
        // exactly one button per pair starts checked.
        getWeightImperialRadioButton().setChecked(this.storage.isWeightImperial());
        getWeightMetricRadioButton().setChecked(!this.storage.isWeightImperial());
        getVolumeImperialRadioButton().setChecked(this.storage.isVolumeImperial());
        getVolumeMetricRadioButton().setChecked(!this.storage.isVolumeImperial());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached.
        Activity activity = requireActivity();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Inflated with a null parent because the dialog builder, not a view group, hosts the
        // view.
        View view = layoutInflater.inflate(R.layout.settings_unit_dialog, null);

        Intrinsics.checkNotNullExpressionValue(view, "view");

        // Must run before the dialog can be clicked, since the save listener reads these buttons.
        bindRadioButtons(view);

        builder
                .setView(view)
                .setTitle(getString(R.string.settings_units))
                .setPositiveButton(getString(R.string.app_ok), new OnSaveClickListener())
                .setNegativeButton(getString(R.string.app_cancel), (dialog, which) -> {
    onCancelClicked(dialog, which);
});

        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        return dialog;
    }

    // Cancel only closes the dialog without saving.
    private static final void onCancelClicked(DialogInterface dialog, int which) {
    }

    /**
     * Does nothing unless the context is a FragmentActivity, because only that type provides the
     * support fragment manager.
     */
    public final void showDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (context instanceof FragmentActivity) {
            FragmentActivity componentActivity = (FragmentActivity) context;
            show(componentActivity.getSupportFragmentManager(), "SettingsUnitsDialog");
        }
    }

/**
 * A non-static inner class, so it reaches the enclosing fragment's storage, analytics and buttons.
 */
public final class OnSaveClickListener implements DialogInterface.OnClickListener {

    public OnSaveClickListener() {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the imperial buttons are read; metric is stored implicitly as imperial being false.
        UnitsDialogFragment.this.getStorage().setWeightImperial(UnitsDialogFragment.this.getWeightImperialRadioButton().isChecked());
        UnitsDialogFragment.this.getStorage().setVolumeImperial(UnitsDialogFragment.this.getVolumeImperialRadioButton().isChecked());

        // The detail argument is an empty string.
        UnitsDialogFragment.this.getAnalytics().logAction("measurement_units", AnalyticsAction.EDIT, "");
        // Dispatched after both settings are written, so listeners read the new values.
        EventBus.INSTANCE.dispatch("app_units_updated");
    }
}

public void clearViewCache() {
        this._$_findViewCache.clear();
    }

public final AnalyticsTracker getAnalytics() {
        return this.analytics;
    }

public final AppSettings getStorage() {
        return this.storage;
    }

/**
 * throwUninitializedPropertyAccessException always throws, so the trailing return null is never
 * reached.
 */
public final RadioButton getVolumeImperialRadioButton() {
        RadioButton radioButton = this.volumeImperialRadioButton;
        if (radioButton != null) return radioButton;
        Intrinsics.throwUninitializedPropertyAccessException("volumeImperialRadioButton");
        return null;
    }

public final RadioButton getVolumeMetricRadioButton() {
        RadioButton radioButton = this.volumeMetricRadioButton;
        if (radioButton != null) return radioButton;
        Intrinsics.throwUninitializedPropertyAccessException("volumeMetricRadioButton");
        return null;
    }

public final RadioButton getWeightImperialRadioButton() {
        RadioButton radioButton = this.weightImperialRadioButton;
        if (radioButton != null) return radioButton;
        Intrinsics.throwUninitializedPropertyAccessException("weightImperialRadioButton");
        return null;
    }

public final RadioButton getWeightMetricRadioButton() {
        RadioButton radioButton = this.weightMetricRadioButton;
        if (radioButton != null) return radioButton;
        Intrinsics.throwUninitializedPropertyAccessException("weightMetricRadioButton");
        return null;
    }

/**
 * Each setter rejects null through checkNotNullParameter before assigning.
 */
public final void setVolumeImperialRadioButton(RadioButton radioButton) {
        Intrinsics.checkNotNullParameter(radioButton, "<set-?>");
        this.volumeImperialRadioButton = radioButton;
    }

public final void setVolumeMetricRadioButton(RadioButton radioButton) {
        Intrinsics.checkNotNullParameter(radioButton, "<set-?>");
        this.volumeMetricRadioButton = radioButton;
    }

public final void setWeightImperialRadioButton(RadioButton radioButton) {
        Intrinsics.checkNotNullParameter(radioButton, "<set-?>");
        this.weightImperialRadioButton = radioButton;
    }

public final void setWeightMetricRadioButton(RadioButton radioButton) {
        Intrinsics.checkNotNullParameter(radioButton, "<set-?>");
        this.weightMetricRadioButton = radioButton;
    }

@Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied after the superclass has torn down the view.
        clearViewCache();
    }

/**
 * Has no members; it exists only to back the static Companion field.
 */
public static final class Companion {

    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
        this();
    }
}
}
