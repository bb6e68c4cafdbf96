/*
 * Shows the daily water target and its volume unit as two tappable fields and edits them through
 * dialogs. Tapping the unit opens VolumeUnitsDialog; on save, UpdateUnitReference calls back into
 * notifyUnitsUpdated, which dispatches "app_units_updated" and invokes onUnitsUpdate. Tapping the
 * value opens DailyTargetDialog; the chosen amount comes back through VolumeUpdatedReference into
 * saveVolume, which stores it, redraws and dispatches "daily_target_updated". refreshViews redraws
 * both fields from the stored target and is also called by ProfileView after it recomputes the
 * target.
 */
package com.selvator.water.ui.settings.profile.water;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.selvator.water.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.analytics.AnalyticsAction;
import app.analytics.AnalyticsTracker;
import app.events.EventBus;
import app.main2.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import services.AppSettings;
import app.format.UnitFormatter;
import app.dailytarget.DailyTargetDialog;
import app.dailytarget.UnitConfig;
import app.dailytarget.VolumeUnitsDialog;

public final class DailyTargetItemView extends RelativeLayout {
    public final Function0<Unit> getOnUnitsUpdate() {
        return this.onUnitsUpdate;
    }

    public final void setOnUnitsUpdate(Function0<Unit> listener) {
        this.onUnitsUpdate = listener;
    }
    
    /**
     * AnalyticsTracker instance, used here only to log dialog openings.
     */
    private final AnalyticsTracker appSettings = AnalyticsTracker.Companion.getInstance();
    private final AppSettings profileStore;
    
    private void showVolumeUnitPicker() {
        Context context = this.getContext();
        // Without a context no dialog is shown, and nothing is logged either.
        if (context != null) { 
            this.appSettings.logAction("volume_unit_selector", AnalyticsAction.OPEN, "");
            VolumeUnitsDialog unitsDialog = new VolumeUnitsDialog();
            // The dialog calls back into this view through UpdateUnitReference, which holds this
            // view as its receiver.
            unitsDialog.setOnSaved((Function0)(new UpdateUnitReference(this)));
            unitsDialog.showFrom(context);
        }
    }

    private void showVolumePicker() {
        Context context = this.getContext();
        if (context != null) { 
            this.appSettings.logAction("volume_selector", AnalyticsAction.OPEN, "");
            UnitConfig config = UnitConfig.factory.createDailyTarget(this.profileStore);
            int volume = profileStore.getDailyTargetVolume();
            // The dialog starts from the stored target, passed through toDisplayRoundedDefault.
            DailyTargetDialog dialog = new DailyTargetDialog(context, config, UnitFormatter.toDisplayRoundedDefault(UnitFormatter.INSTANCE, volume, null, 2, null));
            String string = context.getString(R.string.settings_daily_target);
            dialog.setTitle(string);
            // The chosen amount comes back through VolumeUpdatedReference, which turns it into an
            // int and calls onVolumeUpdated on this view.
            dialog.setOnSelected((Function1)(new VolumeUpdatedReference(this)));
            dialog.show();
        }
    }

    private void notifyUnitsUpdated() {
        // Dispatched before the row callback, so EventBus listeners hear of the unit change before
        // ProfileView recomputes the target.
        EventBus.INSTANCE.dispatch("app_units_updated");
        // Unlike saveVolume, this path fires onUnitsUpdate, which in ProfileView leads to a newly
        // computed target and a call to refreshViews.
        this.onUnitsUpdate.invoke();
    }

    private void saveVolume(int amount) {
        // The amount from the dialog is stored after toDisplayVolume, and onUnitsUpdate is not
        // called, so a target entered here is not replaced by a recomputation.
        this.profileStore.setDailyTargetVolume(UnitFormatter.INSTANCE.toDisplayVolume(amount));
        this.refreshViews();
        EventBus.INSTANCE.dispatch("daily_target_updated");
    }

    /**
     * The value field shows the stored target after toDisplayRoundedDefault, and the unit field
     * shows the formatter's volume label for this view's context.
     */
    public final void refreshViews() {
        UnitFormatter formatter = UnitFormatter.INSTANCE;
        int volume = this.profileStore.getDailyTargetVolume();
        int formattedVolume = UnitFormatter.toDisplayRoundedDefault(formatter, volume, null, 2, null);
        ((AppCompatEditText)this.findCachedView(ViewIds.dailyTargetValue)).setText((CharSequence)String.valueOf(formattedVolume));
        EditText unitView = (AppCompatEditText)this.findCachedView(ViewIds.dailyTargetUnit);
        Context context = this.getContext();
        unitView.setText((CharSequence)formatter.volumeUnitLabel(context));
    }

    private static
    final void onUnitClick(DailyTargetItemView itemView, View view) {
        itemView.showVolumeUnitPicker();
    }

    private static
    final void onVolumeClick(DailyTargetItemView itemView, View view) {
        itemView.showVolumePicker();
    }

    /**
     * Called by UpdateUnitReference when the unit dialog is saved.
     */
    public static
    final void onUnitsChanged(DailyTargetItemView view) {
        view.notifyUnitsUpdated();
    }

    /**
     * Called by VolumeUpdatedReference with the amount picked in the target dialog.
     */
    public static
    final void onVolumeUpdated(DailyTargetItemView view, int volume) {
        view.saveVolume(volume);
    }

    /**
     * Filled lazily by findCachedView; a miss returns null and is not stored.
     */
    public Map<Integer, View> viewCache;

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
    
    /**
     * Starts as NoOpUnitsListener, so notifyUnitsUpdated can invoke it before ProfileView sets its
     * own callback.
     */
    private Function0<Unit> onUnitsUpdate;

    public DailyTargetItemView( Context context,  AttributeSet attrs) {
        super(context, attrs);
        this.profileStore = AppSettings.Companion.getInstance();
        this.onUnitsUpdate = (Function0)NoOpUnitsListener.INSTANCE;
        this.viewCache = new LinkedHashMap<>();
        // Inflated before any findCachedView call, since the lookups below need the child views in
        // place.
        LayoutInflater.from(context).inflate(R.layout.settings_daily_target_item_view, this, true);
        // The anonymous click listeners pass this reference to the static helpers.
        DailyTargetItemView ref = (DailyTargetItemView)this;
        ((AppCompatEditText)this.findCachedView(ViewIds.dailyTargetUnit)).setOnClickListener(new View.OnClickListener() {
             public final void onClick(View view) {
                 onUnitClick(ref, view);
             }
         });
        ((AppCompatEditText)this.findCachedView(ViewIds.dailyTargetValue)).setOnClickListener(new View.OnClickListener() {
             public final void onClick(View view) {
                 onVolumeClick(ref, view);
             }
         });
        // Fills both fields once at construction; later redraws come from saveVolume and from
        // ProfileView.
        this.refreshViews();
    }
}
