package app.units;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.d_2;

import app.main2.ViewIds;
import com.selvator.water.R;
import services.AppSettings;

import java.util.LinkedHashMap;
import java.util.Map;

import o6.b_2;

import xa.m_2;

/**
 * Metric and imperial radio buttons. OK writes the choice to AppSettings and runs onSaveAction;
 * Cancel leaves the setting unchanged.
 */
public final class WeightUnitsDialog extends d_2 {
    private final AppSettings prefs;
    private ib.a_2<m_2> onSaveAction;
    public RadioButton weightImperial;
    public RadioButton weightMetric;
    public Map<Integer, View> viewCache;
    public static final Companion Companion = new Companion(null);

    private final void initViews(View view) {
        View found = view.findViewById(ViewIds.weightMetric);
        jb.k_2.c(found, "view.weightMetric");
        this.setWeightMetric((RadioButton) found);
        found = view.findViewById(ViewIds.weightImperial);
        jb.k_2.c(found, "view.weightImperial");
        this.setWeightImperial((RadioButton) found);
        // Exactly one button starts checked, mirroring the stored flag.
        this.getWeightImperial().setChecked(this.prefs.isWeightImperial());
        this.getWeightMetric().setChecked(!this.prefs.isWeightImperial());
    }

    @Override
    public Dialog W1(Bundle savedInstanceState) {
        b_2 builder = new b_2(WeightUnitsDialog.this.r1());
        LayoutInflater inflater = WeightUnitsDialog.this.r1().getLayoutInflater();
        jb.k_2.c(inflater, "requireActivity().layoutInflater");
        final View contentView = inflater.inflate(R.layout.weight_unit_dialog, null);
        jb.k_2.c(contentView, "view");
        // Views are bound before the builder takes the layout, so both buttons are set when the
        // dialog opens.
        this.initViews(contentView);
        builder.I(contentView)
                .p(this.V(R.string.initial_settings_units_weight))
                .F(this.V(R.string.app_ok), (dialog, which) ->
                        onPositiveClick(this, dialog, which)
                )
                .B(this.V(R.string.app_cancel), (dialog, which) ->
                        onNegativeClick(dialog, which)
                );
        androidx.appcompat.app.b_2 dlg = builder.a();
        jb.k_2.c(dlg, "builder.create()");
        return dlg;
    }

    public final void save() {
        // Only the imperial button is read, and metric counts as its complement. The setting is
        // written before the action runs.
        this.prefs.setWeightImperial(this.getWeightImperial().isChecked());
        this.onSaveAction.a();
    }

    public final void show(Context context) {
        jb.k_2.d(context, "context");
        // Any other context is ignored, and no dialog appears.
        if (context instanceof androidx.fragment.app.e_2) {
            this.d2(((androidx.fragment.app.e_2) context).t(), "WeightUnitsDialog");
        }
    }

    private static final void onPositiveClick(WeightUnitsDialog this$0, DialogInterface dialog, int btn) {
        jb.k_2.d(this$0, "this$0");
        this$0.save();
    }

    private static final void onNegativeClick(DialogInterface dialog, int btn) { }


    public void clearViewCache() {
        this.viewCache.clear();
    }

    public final RadioButton getWeightImperial() {
        RadioButton button = this.weightImperial;
        if (button == null) {
            jb.k_2.m("weightImperial");
        }

        return button;
    }

    public final RadioButton getWeightMetric() {
        RadioButton button = this.weightMetric;
        if (button == null) {
            jb.k_2.m("weightMetric");
        }

        return button;
    }

    /**
     * The action runs on every OK press, after the setting is stored.
     */
    public final void setOnSaveAction(ib.a_2<m_2> action) {
        jb.k_2.d(action, "<set-?>");
        this.onSaveAction = action;
    }

    public final void setWeightImperial(RadioButton button) {
        jb.k_2.d(button, "<set-?>");
        this.weightImperial = button;
    }

    public final void setWeightMetric(RadioButton button) {
        jb.k_2.d(button, "<set-?>");
        this.weightMetric = button;
    }

    public WeightUnitsDialog() {
        super();
        // Settings are fetched once here. A no-op action stands in until setOnSaveAction replaces
        // it, so save() needs no null check.
        this.prefs = AppSettings.holder.getInstance();
        this.onSaveAction = DefaultSaveAction.INSTANCE;
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public void z0() {
        // Cached views are dropped after the superclass step.
        super.z0();
        this.clearViewCache();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(jb.g_2 marker) {
            this();
        }
    }
}
