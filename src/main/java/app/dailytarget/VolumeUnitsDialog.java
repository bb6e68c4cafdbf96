/*
 * Shows a dialog with two radio buttons that switches volume units between metric and imperial.
 * onCreateDialog inflates the layout, and bindViews checks the button that matches the stored
 * setting. OK writes the imperial button's state back to AppSettings and then runs the onSaved
 * callback; Cancel saves nothing. Callers open the dialog with showFrom and can set onSaved first
 * to react to the change.
 */
package app.dailytarget;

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

import com.selvator.water.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import services.AppSettings;
import app.main2.ViewIds;
import kotlin.Unit;

public final class VolumeUnitsDialog extends DialogFragment {
    public static final Companion companion = new Companion(null);
    /**
     * Both buttons are assigned in bindViews during onCreateDialog, and their getters throw if
     * read before that.
     */
    public RadioButton volumeMetricButton;
    public RadioButton volumeImperialButton;
    /**
     * Settings singleton, fetched once when the fragment is constructed; it is read when binding
     * and written on OK.
     */
    private final AppSettings storage = AppSettings.Companion.getInstance();
    /**
     * Emptied by clearViewCache when the fragment's view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Runs after the selection is stored; it starts as NoOpCallback, so saveSelection never
     * invokes null.
     */
    private kotlin.jvm.functions.Function0<Unit> onSaved;

    // Default callback that does nothing after the selection is saved
    static final class NoOpCallback extends Lambda implements kotlin.jvm.functions.Function0 {
        public static final NoOpCallback INSTANCE = new NoOpCallback();


        NoOpCallback() {
            super(0);
        }

        public final void doNothing() {
        }

        /**
         * Returns Unit.INSTANCE because Function0 must return a value.
         */
        @Override
        public Object invoke() {
            doNothing();
            return Unit.INSTANCE;
        }
    }
    public VolumeUnitsDialog() {
        this.onSaved = NoOpCallback.INSTANCE;
    }
    /**
     * Finds both radio buttons in the inflated view, stores them and checks exactly one: imperial
     * when the setting is true, metric otherwise. A missing id fails the not-null check right
     * away.
     */
    private final void bindViews(View view) {
        RadioButton radioButton = view.findViewById(ViewIds.volumeMetric);
        Intrinsics.checkNotNullExpressionValue(radioButton, "view.volumeMetric");
        setVolumeMetricButton(radioButton);
        RadioButton radioButton2 = view.findViewById(ViewIds.volumeImperial);
        Intrinsics.checkNotNullExpressionValue(radioButton2, "view.volumeImperial");
        setVolumeImperialButton(radioButton2);
        getVolumeImperialButton().setChecked(this.storage.isVolumeImperial());
        getVolumeMetricButton().setChecked(!this.storage.isVolumeImperial());
    }
    /**
     * Only the imperial button's state is stored, so an unchecked imperial button is saved as
     * metric. The setting is written before onSaved runs, so the callback sees the new value.
     */
    private final void saveSelection() {
        this.storage.setVolumeImperial(getVolumeImperialButton().isChecked());
        this.onSaved.invoke();
    }
    /**
     * Positive-button handler: it ignores the dialog and the button index and saves through the
     * given fragment.
     */
    private static final void onConfirm$lambda$1$lambda$0(VolumeUnitsDialog this$0, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.saveSelection();
    }
    @Override   // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alertDialog;
        // requireActivity throws if the fragment is not attached, so this runs only while the
        // dialog has a host activity.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "requireActivity().layoutInflater");
        // Inflated without a parent because setView hands the view to the dialog.
        View view = layoutInflater.inflate(R.layout.volume_unit_dialog, null);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // Views are bound and checked before the builder receives them, so the dialog opens
        // showing the stored unit.
        bindViews(view);
        // OK saves and notifies. Cancel's handler does nothing, and AlertDialog closes on either
        // button by default.
        builder.setView(view).setTitle(getString(R.string.initial_settings_units_volume)).setPositiveButton(getString(R.string.app_ok), (dialogInterface, which) -> VolumeUnitsDialog.onConfirm$lambda$1$lambda$0(this, dialogInterface, which)).setNegativeButton(getString(R.string.app_cancel), (dialogInterface, which) -> VolumeUnitsDialog.onCancel$lambda$1$lambda$0(dialogInterface, which));
        AlertDialog alertDialogCreate = builder.create();
        alertDialog = alertDialogCreate;
        Intrinsics.checkNotNullExpressionValue(alertDialogCreate, "builder.create()");
        return alertDialog;
    }
    private static final void onCancel$lambda$1$lambda$0(DialogInterface dialogInterface, int which) {
    }
    /**
     * Shows the dialog under the tag VolumeUnitsDialog only when the context is a
     * FragmentActivity; any other context does nothing.
     */
    public final void showFrom(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        if (activity != null) {
            show(activity.getSupportFragmentManager(), "VolumeUnitsDialog");
        }
    }
    public void clearViewCache() {
        this.viewCache.clear();
    }
    /**
     * Throws UninitializedPropertyAccessException before bindViews has run; the return null after
     * that call is never reached.
     */
    public final RadioButton getVolumeImperialButton() {
        RadioButton radioButton = this.volumeImperialButton;
        if (radioButton != null) {
            return radioButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("volumeImperial");
        return null;
    }
    public final RadioButton getVolumeMetricButton() {
        RadioButton radioButton = this.volumeMetricButton;
        if (radioButton != null) {
            return radioButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("volumeMetric");
        return null;
    }
    /**
     * Replaces the post-save callback; a null argument is rejected with an exception.
     */
    public final void setOnSaved(kotlin.jvm.functions.Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.onSaved = function0;
    }
    public final void setVolumeImperialButton(RadioButton radioButton) {
        Intrinsics.checkNotNullParameter(radioButton, "<set-?>");
        this.volumeImperialButton = radioButton;
    }
    public final void setVolumeMetricButton(RadioButton radioButton) {
        Intrinsics.checkNotNullParameter(radioButton, "<set-?>");
        this.volumeMetricButton = radioButton;
    }
    @Override   // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // The superclass tears down the view first, and then the view cache is cleared.
        super.onDestroyView();
        clearViewCache();
    }

    public static final class Companion {
        private Companion() {
        }


        public Companion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }
    }
}
