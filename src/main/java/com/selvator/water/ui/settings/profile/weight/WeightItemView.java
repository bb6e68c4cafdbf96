/*
 * Shows the user's weight and its unit as two tappable fields and edits them through dialogs. The
 * stored weight is passed through UnitFormatter.toPounds for display and the editor, and through
 * toKilograms before storing. Tapping the value opens WeightEditorDialog; the result returns
 * through UpdateWeightReference to saveWeight, which stores it, redraws and invokes
 * onWeightChanged. Tapping the unit opens WeightUnitsDialog; on save, RoundWeightReference calls
 * roundWeight, which snaps the value to a step and stores it without invoking onWeightChanged.
 */
package com.selvator.water.ui.settings.profile.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.selvator.water.R;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import app.analytics.AnalyticsAction;
import app.analytics.AnalyticsTracker;
import app.main2.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.units.WeightConfig;
import app.units.WeightEditorDialog;
import app.units.WeightUnitsDialog;
import services.AppSettings;
import app.format.UnitFormatter;

public final class WeightItemView extends RelativeLayout {
    public final Function0<Unit> getOnWeightChanged() {
        return this.onWeightChanged;
    }

    public final void setOnWeightChanged(Function0<Unit> listener) {
        this.onWeightChanged = listener;
    }
    
    /**
     * Starts as NoOpWeightListener; ProfileView replaces it with a callback that recomputes the
     * daily target.
     */
    private Function0<Unit> onWeightChanged;
    
    /**
     * AnalyticsTracker instance, used here only to log dialog openings.
     */
    private final AnalyticsTracker appSettings;
    private final AppSettings profileStore;
    
    // Snaps the stored weight to a 0.1 step in imperial units, otherwise down to a 0.05 step.
    private void roundWeight() {
        double weight = this.profileStore.getWeight();
        UnitFormatter formatter = UnitFormatter.INSTANCE;
        double pounds = formatter.toPounds(weight);
        double rounded;
        if (this.profileStore.isWeightImperial()) { 
            // Worked case: a value of 150.43 from toPounds gives ceil(1504.3) = 1505, so 150.5 is
            // stored back.
            rounded = Math.ceil((double)pounds * (double)10) / (double)10;
        } else {
            // Worked case: 70.12 gives floor(1402.4) = 1402, and 1402 / 20 = 70.1.
            rounded = Math.floor((double)pounds * (double)20) / 20;
        }
        double roundWeight = rounded;
        formatter = UnitFormatter.INSTANCE;
        // The rounded value goes back through toKilograms before storing, then refreshViews shows
        // it; onWeightChanged is not called, so ProfileView does not recompute the target on this
        // path.
        this.profileStore.setWeight(formatter.toKilograms(roundWeight));
        this.refreshViews();
    }

    private void showUnitPicker() {
        Context context = this.getContext();
        // With no context the picker is skipped and nothing is logged.
        if (context == null) { return; } 
        this.appSettings.logAction(
                 "weight_unit_selector", AnalyticsAction.OPEN, "");
        WeightUnitsDialog unitsDialog = new WeightUnitsDialog();
        // RoundWeightReference holds this view, so saving the unit dialog rounds this view's
        // weight.
        unitsDialog.setOnSaveAction((Function0)(new RoundWeightReference(this)));
        unitsDialog.show(context);
    }

    private void showWeightPicker() {
        Context context = this.getContext();
        if (context == null) { return; }
        this.appSettings.logAction("weight_selector", AnalyticsAction.OPEN, "");
        UnitFormatter formatter = UnitFormatter.INSTANCE;
        double weight = this.profileStore.getWeight();
        double pounds = formatter.toPounds(weight);
        // The editor starts from the same value refreshViews shows, and its WeightConfig is chosen
        // by the imperial-weight flag.
        WeightEditorDialog editor = new WeightEditorDialog(context, pounds, WeightConfig.FACTORY.create(this.profileStore.isWeightImperial()));
        editor.setOnWeightChanged((Function1)(new UpdateWeightReference(this)));
        editor.show();
    }

    private void refreshViews() {
        UnitFormatter formatter = UnitFormatter.INSTANCE;
        double weight = this.profileStore.getWeight();
        double pounds = formatter.toPounds(weight);
        ((AppCompatEditText)this.findCachedView(ViewIds.weightValue)).setText((CharSequence)weightFormat.format(pounds));
        EditText unitView = (AppCompatEditText)this.findCachedView(ViewIds.weightUnit);
        Context context = this.getContext();
        unitView.setText((CharSequence)formatter.weightUnitLabel(context));
    }

    private void saveWeight(double weight) {
        // The editor's value is stored through toKilograms, the reverse of the toPounds used to
        // show it.
        this.profileStore.setWeight(UnitFormatter.INSTANCE.toKilograms(weight));
        this.refreshViews();
        // Called after the store and display are updated, so ProfileView's saveProfile reads the
        // new weight.
        this.onWeightChanged.invoke();
    }

    private static
    final void onUnitClick(WeightItemView itemView, View view) {
        itemView.showUnitPicker();
    }

    private static
    final void onWeightClick(WeightItemView itemView, View view) {
        itemView.showWeightPicker();
    }

    /**
     * Called by RoundWeightReference after the unit dialog saves.
     */
    public static
    final void onUnitsChanged(WeightItemView view) {
        view.roundWeight();
    }

    /**
     * Called by UpdateWeightReference with the editor's value.
     */
    public static
    final void onWeightUpdated(WeightItemView view, double weight) {
        view.saveWeight(weight);
    }

    public Map<Integer, View> viewCache;
    
    /**
     * Shared by all instances; refreshViews is its only user.
     */
    private static final DecimalFormat weightFormat = new DecimalFormat("###.##");
    public static final WeightItemView.Companion Companion = new WeightItemView.Companion();
    
    // Looks a view up by id once and caches it.
    public View findCachedView(int id) {
        Map<Integer, View> mCache = this.viewCache;
        View findViewById = mCache.get(id);
        if (findViewById == null) {
            findViewById = this.findViewById(id);
            if (findViewById != null) {
                mCache.put(id, findViewById);
            } else {
                findViewById = null;
            }
        }
        return findViewById;
    }

    public WeightItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.appSettings = AnalyticsTracker.Companion.getInstance();
        this.profileStore = AppSettings.Companion.getInstance();
        this.onWeightChanged = (Function0)NoOpWeightListener.INSTANCE;
        this.viewCache = new LinkedHashMap<>();
        // Inflated before the lookups below, which need the child views present.
        LayoutInflater.from(context).inflate(R.layout.settings_weight_view, this, true);
        WeightItemView ref = (WeightItemView)this;
        ((AppCompatEditText)this.findCachedView(ViewIds.weightUnit)).setOnClickListener(new View.OnClickListener() {
             public final void onClick(View view) {
                 onUnitClick(ref, view);
             }
         });
        ((AppCompatEditText)this.findCachedView(ViewIds.weightValue)).setOnClickListener(new View.OnClickListener() {
             public final void onClick(View view) {
                 onWeightClick(ref, view);
             }
         });
        // Initial fill of both fields; later redraws come from saveWeight and roundWeight.
        this.refreshViews();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
