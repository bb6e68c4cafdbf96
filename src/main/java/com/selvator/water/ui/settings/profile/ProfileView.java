/*
 * Hosts the profile settings rows and keeps the stored daily water target in step with them. The
 * constructor gives the gender, weight and daily target rows each a callback, and all three route
 * to onProfileChanged, which calls saveProfile. saveProfile reads gender, weight and the
 * volume-unit flag from AppSettings, stores the target computed by TimeUtils.roundAmount, makes
 * the daily target row redraw and dispatches "daily_target_updated" on the EventBus. The inflated
 * layout must contain the gender, weight and daily target item ids, or the calls on those rows in
 * the constructor throw.
 */
package com.selvator.water.ui.settings.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.selvator.water.R;
import com.selvator.water.ui.settings.profile.gender.GenderItemView;
import com.selvator.water.ui.settings.profile.water.DailyTargetItemView;
import com.selvator.water.ui.settings.profile.weight.WeightItemView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.events.EventBus;
import app.main2.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import model.Gender;
import services.AppSettings;
import app.format.TimeUtils;

public final class ProfileView extends FrameLayout {
    
    /**
     * Views found by findCachedView, keyed by view id and filled lazily rather than in the
     * constructor.
     */
    public Map<Integer, View> viewCache;

    /**
     * The rows store gender and weight through AppSettings.Companion.getInstance() before calling
     * back, and saveProfile reads them from here.
     */
    private final AppSettings profileStore = AppSettings.Companion.getInstance();

    // Recomputes the daily target from gender, weight and volume units.
    private final void saveProfile() {
        AppSettings profileStore = this.profileStore;
        Gender gender = profileStore.getGender();
        double weight = this.profileStore.getWeight();
        boolean isVolumeImperial = this.profileStore.isVolumeImperial();
        // The new target is written before the daily target row redraws, since that row reads the
        // stored target to draw itself; in the reverse order it would show the old value.
        profileStore.setDailyTargetVolume(TimeUtils.INSTANCE.roundAmount(gender, weight, isVolumeImperial));
        ((DailyTargetItemView)findCachedView(ViewIds.dailyTargetItem)).refreshViews();
        // Dispatched after the store is updated, so listeners reading AppSettings see the new
        // target.
        EventBus.INSTANCE.dispatch("daily_target_updated");
    }

    /**
     * Single entry point shared by all three row callbacks set in the constructor.
     */
    public static
    final void onProfileChanged(ProfileView view) {
        view.saveProfile();
    }

    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.viewCache = new LinkedHashMap<>();
        // Attaching to this view lets the item lookups below find the rows through this view's
        // findViewById.
        LayoutInflater.from(context).inflate(R.layout.profile_view, this, true);
        ((GenderItemView)findCachedView(ViewIds.genderItem)).setOnGenderChanged((Function1)(new Function1() {
             public final void onChanged(Gender it) {
                 ProfileView.onProfileChanged(ProfileView.this);
             }

             @Override
             public Object invoke(Object value) {
                 onChanged((Gender)value);
                 return Unit.INSTANCE;
             }
         }));
        ((WeightItemView)this.findCachedView(ViewIds.weightItem)).setOnWeightChanged((Function0)(new Function0() {
             @Override
             public Object invoke() {
                 this.onChanged();
                 return Unit.INSTANCE;
             }

            public final void onChanged() {
                ProfileView.onProfileChanged(ProfileView.this);
            }
         }));
        ((DailyTargetItemView)this.findCachedView(ViewIds.dailyTargetItem)).setOnUnitsUpdate((Function0)(new Function0() {
             @Override
             public Object invoke() {
                this.onChanged();
                return Unit.INSTANCE;
             }

            public final void onChanged() {
                ProfileView.onProfileChanged(ProfileView.this);
            }
         }));
    }

    // Looks a view up by id once and caches it.
    public View findCachedView(int id) {
        Map<Integer, View> mCache = this.viewCache;
        View findViewById = mCache.get(id);
        // A miss is not cached, so an id absent from the layout is searched again on every call
        // and the method returns null.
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
}
