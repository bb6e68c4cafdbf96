/*
 * Shows a labelled spinner for choosing the user's gender and writes the choice to AppSettings.
 * The constructor inflates the layout, sets the label, fills the spinner from the gender string
 * array and selects the stored gender by enum ordinal, and only then registers this view as the
 * selection listener. onItemSelected maps the spinner position back to a Gender, stores it and
 * invokes onGenderChanged, which ProfileView replaces with a callback that recomputes the daily
 * target. The string array order must match the Gender enum order, since spinner position and
 * ordinal are used interchangeably.
 */
package com.selvator.water.ui.settings.profile.gender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.selvator.water.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.main2.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.Gender;
import services.AppSettings;
import app.format.TimeUtils;

public final class GenderItemView extends RelativeLayout implements AdapterView.OnItemSelectedListener {
    private AppSettings profileStore;
    
    /**
     * Starts as NoOpGenderListener, so a selection before a listener is attached only stores the
     * gender.
     */
    private Function1<? super Gender, Unit> onGenderChanged;
    
    public final Function1<Gender, Unit> getOnGenderChanged() {
        return (Function1<Gender, Unit>) onGenderChanged;
    }

    public final void setOnGenderChanged(Function1<? super Gender, Unit> listener) {
        this.onGenderChanged = listener;
    }
    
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
     * Filled lazily by findCachedView; created in the constructor before the first lookup.
     */
    public Map<Integer, View> viewCache;
    
    private final void setupSpinner() {
        // Entry i of this array is shown for Gender.values()[i]; for example, the second entry
        // stands for the enum constant with ordinal 1.
        String[] genderArray = this.getResources().getStringArray(R.array.gender);
        ArrayAdapter spinnerAdapter = new ArrayAdapter<String>(this.getContext(), android.R.layout.simple_spinner_item, genderArray);
        // The adapter is attached before setSelection, since the selection indexes into the
        // adapter's items.
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((AppCompatSpinner)this.findCachedView(ViewIds.genderSpinner)).setAdapter(spinnerAdapter);
        ((AppCompatSpinner)this.findCachedView(ViewIds.genderSpinner)).setSelection(this.profileStore.getGender().ordinal());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the spinner's current position rather than the position argument; indexing
        // Gender.values() throws if the array has more entries than the enum.
        Gender gender = Gender.values()[((AppCompatSpinner)this.findCachedView(ViewIds.genderSpinner)).getSelectedItemPosition()];
        // A selection equal to the stored gender, such as the one restored in setupSpinner,
        // neither writes nor notifies.
        if (gender != this.profileStore.getGender()) {
            // Stored before the callback, since ProfileView's saveProfile reads the gender back
            // from AppSettings.
            this.profileStore.setGender(gender);
            this.onGenderChanged.invoke(gender);
        }
    }

    /**
     * Clearing the selection leaves the stored gender unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public GenderItemView( Context context,  AttributeSet attrs) {
        super(context, attrs);
        this.profileStore = AppSettings.Companion.getInstance();
        this.onGenderChanged = NoOpGenderListener.INSTANCE;
        this.viewCache = new LinkedHashMap<>();
        LayoutInflater.from(context).inflate(R.layout.setting_drop_down_view, this, true);
        ((TextView)this.findCachedView(ViewIds.genderLabel)).setText(context.getString(com.selvator.water.R.string.settings_gender));
        // Runs before the selection listener is registered below.
        this.setupSpinner();
        ((AppCompatSpinner)this.findCachedView(ViewIds.genderSpinner)).setOnItemSelectedListener((AdapterView.OnItemSelectedListener)this);
        ((AppCompatSpinner)this.findCachedView(ViewIds.genderSpinner)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                // Hides the soft keyboard when the spinner is touched; returning false lets the
                // spinner still handle the touch and open.
                TimeUtils.INSTANCE.hideKeyboard(view, context);
                return false;
            }
        });
    }
}
