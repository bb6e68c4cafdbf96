/*
 * Shows a dialog with a metric and an imperial radio button, preselected from
 * AppSettings.isWeightImperial. Pressing OK writes the imperial button's checked state back
 * through setWeightImperial and then runs onSaveAction. That action is the no-op DefaultSaveAction
 * until setOnSaveAction replaces it. The buttons are bound while onCreateDialog runs, so save and
 * the button getters work only after the dialog has been created.
 */
package app.units;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import app.main2.ViewIds;
import com.selvator.water.R;
import services.AppSettings;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Unit;

public final class WeightUnitsDialog extends DialogFragment {
    /**
     * Taken from the AppSettings singleton when the fragment is constructed.
     */
    private final AppSettings prefs;
    /**
     * Runs after the preference is written in save; set it before the user can press OK.
     */
    private kotlin.jvm.functions.Function0<Unit> onSaveAction;
    public RadioButton weightImperial;
    public RadioButton weightMetric;
    /**
     * Emptied in onDestroyView.
     */
    public Map<Integer, View> viewCache;
    public static final Companion Companion = new Companion(null);

    private final void initViews(View view) {
        View found = view.findViewById(ViewIds.weightMetric);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "view.weightMetric");
        this.setWeightMetric((RadioButton) found);
        found = view.findViewById(ViewIds.weightImperial);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "view.weightImperial");
        this.setWeightImperial((RadioButton) found);
        // Metric is set to the negation, so exactly one button starts checked.
        this.getWeightImperial().setChecked(this.prefs.isWeightImperial());
        this.getWeightMetric().setChecked(!this.prefs.isWeightImperial());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(WeightUnitsDialog.this.requireActivity());
        LayoutInflater inflater = WeightUnitsDialog.this.requireActivity().getLayoutInflater();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflater, "requireActivity().layoutInflater");
        // Inflated with no parent because the dialog supplies the container through setView.
        final View contentView = inflater.inflate(R.layout.weight_unit_dialog, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contentView, "view");
        // Must come before the buttons are wired: save reads weightImperial, which throws if
        // unbound. The positive handler receives this so the static method can call save. The
        // negative handler is empty because the alert dialog dismisses itself after either button.
        this.initViews(contentView);
        builder.setView(contentView)
                .setTitle(this.getString(R.string.initial_settings_units_weight))
                .setPositiveButton(this.getString(R.string.app_ok), (dialog, which) ->
                        onPositiveClick(this, dialog, which)
                )
                .setNegativeButton(this.getString(R.string.app_cancel), (dialog, which) ->
                        onNegativeClick(dialog, which)
                );
        androidx.appcompat.app.AlertDialog dlg = builder.create();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dlg, "builder.create()");
        return dlg;
    }

    public final void save() {
        // Only the imperial state is stored; the metric button's state is never read back, since
        // initViews derives it as the negation.
        this.prefs.setWeightImperial(this.getWeightImperial().isChecked());
        this.onSaveAction.invoke();
    }

    public final void show(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Any other Context is ignored and no dialog appears. The fragment is added under the tag
        // "WeightUnitsDialog".
        if (context instanceof androidx.fragment.app.FragmentActivity) {
            this.show(((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager(), "WeightUnitsDialog");
        }
    }

    private static final void onPositiveClick(WeightUnitsDialog this$0, DialogInterface dialog, int btn) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.save();
    }

    private static final void onNegativeClick(DialogInterface dialog, int btn) { }


    public void clearViewCache() {
        this.viewCache.clear();
    }

    public final RadioButton getWeightImperial() {
        RadioButton button = this.weightImperial;
        // A null field means initViews has not run yet; the Kotlin helper throws instead of
        // returning null.
        if (button == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("weightImperial");
        }

        return button;
    }

    public final RadioButton getWeightMetric() {
        RadioButton button = this.weightMetric;
        if (button == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("weightMetric");
        }

        return button;
    }

    public final void setOnSaveAction(kotlin.jvm.functions.Function0<Unit> action) {
        // Null is rejected, so a caller resets the action by passing a no-op such as
        // DefaultSaveAction.INSTANCE.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.onSaveAction = action;
    }

    public final void setWeightImperial(RadioButton button) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(button, "<set-?>");
        this.weightImperial = button;
    }

    public final void setWeightMetric(RadioButton button) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(button, "<set-?>");
        this.weightMetric = button;
    }

    public WeightUnitsDialog() {
        super();
        this.prefs = AppSettings.Companion.getInstance();
        this.onSaveAction = DefaultSaveAction.INSTANCE;
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Has no members besides its constructors; the marker overload only forwards to the private
     * one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
