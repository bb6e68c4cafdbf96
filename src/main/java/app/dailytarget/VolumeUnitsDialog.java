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

import jb.g_2;
import jb.k_2;
import jb.l_2;
import o6.b_2;
import services.AppSettings;
import app.main2.ViewIds;
import xa.m_2;

/**
 * Lets the user choose metric or imperial volume units. The choice is written to AppSettings only
 * when OK is pressed.
 */
public final class VolumeUnitsDialog extends DialogFragment {
    public static final Companion companion = new Companion(null);
    public RadioButton volumeMetricButton;
    public RadioButton volumeImperialButton;
    private final AppSettings storage = AppSettings.holder.getInstance();
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Called after the choice is stored. It starts as a no-op.
     */
    private ib.a_2<m_2> onSaved;

    // Default callback that does nothing after the selection is saved
    static final class NoOpCallback extends l_2 implements ib.a_2 {
        public static final NoOpCallback INSTANCE = new NoOpCallback();


        NoOpCallback() {
            super(0);
        }

        public final void invoke() {
        }

        @Override
        public Object a() {
            invoke();
            return m_2.a;
        }
    }
    public VolumeUnitsDialog() {
        this.onSaved = NoOpCallback.INSTANCE;
    }
    /**
     * Both buttons are set from one setting, one to its value and one to its negation, so exactly
     * one starts checked.
     */
    private final void bindViews(View view) {
        RadioButton radioButton = view.findViewById(ViewIds.volumeMetric);
        k_2.c(radioButton, "view.volumeMetric");
        setVolumeMetricButton(radioButton);
        RadioButton radioButton2 = view.findViewById(ViewIds.volumeImperial);
        k_2.c(radioButton2, "view.volumeImperial");
        setVolumeImperialButton(radioButton2);
        getVolumeImperialButton().setChecked(this.storage.isVolumeImperial());
        getVolumeMetricButton().setChecked(!this.storage.isVolumeImperial());
    }
    private final void saveSelection() {
        // Only the imperial button is read, and metric is stored as "not imperial".
        this.storage.setVolumeImperial(getVolumeImperialButton().isChecked());
        // Runs after the setting is written, so the callback sees the new value.
        this.onSaved.a();
    }
    private static final void onConfirm$lambda$1$lambda$0(VolumeUnitsDialog this$0, DialogInterface dialogInterface, int which) {
        k_2.d(this$0, "this$0");
        this$0.saveSelection();
    }
    @Override   // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alertDialog;
        b_2 builder = new b_2(requireActivity());
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
        k_2.c(layoutInflater, "requireActivity().layoutInflater");
        // Inflated without a parent because the AlertDialog hosts the view.
        View view = layoutInflater.inflate(R.layout.volume_unit_dialog, null);
        k_2.c(view, "view");
        // The buttons must be bound before the dialog is built, because the OK handler reads them.
        bindViews(view);
        // Cancel does nothing, so the stored setting stays unchanged.
        builder.I(view).p(getString(R.string.initial_settings_units_volume)).F(getString(R.string.app_ok), (dialogInterface, which) -> VolumeUnitsDialog.onConfirm$lambda$1$lambda$0(this, dialogInterface, which)).B(getString(R.string.app_cancel), (dialogInterface, which) -> VolumeUnitsDialog.onCancel$lambda$1$lambda$0(dialogInterface, which));
        AlertDialog alertDialogCreate = builder.a();
        alertDialog = alertDialogCreate;
        k_2.c(alertDialogCreate, "builder.create()");
        return alertDialog;
    }
    private static final void onCancel$lambda$1$lambda$0(DialogInterface dialogInterface, int which) {
    }
    public final void showFrom(Context context) {
        k_2.d(context, "context");
        // Any context that is not a FragmentActivity shows nothing.
        FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        if (activity != null) {
            show(activity.getSupportFragmentManager(), "VolumeUnitsDialog");
        }
    }
    public void clearViewCache() {
        this.viewCache.clear();
    }
    /**
     * The field is set only by bindViews, so call this only after onCreateDialog has run.
     */
    public final RadioButton getVolumeImperialButton() {
        RadioButton radioButton = this.volumeImperialButton;
        if (radioButton != null) {
            return radioButton;
        }
        k_2.m("volumeImperial");
        return null;
    }
    public final RadioButton getVolumeMetricButton() {
        RadioButton radioButton = this.volumeMetricButton;
        if (radioButton != null) {
            return radioButton;
        }
        k_2.m("volumeMetric");
        return null;
    }
    public final void setOnSaved(ib.a_2<m_2> function0) {
        k_2.d(function0, "<set-?>");
        this.onSaved = function0;
    }
    public final void setVolumeImperialButton(RadioButton radioButton) {
        k_2.d(radioButton, "<set-?>");
        this.volumeImperialButton = radioButton;
    }
    public final void setVolumeMetricButton(RadioButton radioButton) {
        k_2.d(radioButton, "<set-?>");
        this.volumeMetricButton = radioButton;
    }
    @Override   // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cached views so none outlive the destroyed view hierarchy.
        clearViewCache();
    }

    public static final class Companion {
        private Companion() {
        }


        public Companion(g_2 defaultArgsMarker) {
            this();
        }
    }
}
