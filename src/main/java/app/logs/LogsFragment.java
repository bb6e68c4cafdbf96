/*
 * Shows the logs list and an add button. Add opens a RecordEditorDialog prefilled with the current
 * time and either the most recent amount or a unit-based default; saving it dispatches
 * water_intake_updated. While its view exists the fragment is subscribed to water_intake_updated
 * and app_units_updated, and each event refreshes the list if the fragment is added. Views are
 * looked up by id through a cache that lives as long as one view.
 */
package app.logs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsAction;
import app.analytics.AnalyticsTracker;
import app.dao.WaterIntakeDao;
import app.events.EventBus;
import app.events.EventListener;
import app.format.UnitFormatter;
import app.main2.ViewIds;
import model.WaterIntake;

import com.selvator.water.R;
import com.selvator.water.ui.logs.LogsListView;

import di.AppComponent;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDateTime;

import services.AppSettings;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LogsFragment extends Fragment implements EventListener {
    private final AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
    private final WaterIntakeDao repository = AppComponent.Companion.getInstance().getWaterIntakeDao();
    /**
     * Caches views by id. onDestroyView clears it along with the event subscription.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private final void showAddDialog() {
        androidx.fragment.app.FragmentActivity context = getActivity();
        // When getActivity() gives null, nothing is logged and no dialog opens.
        if (context == null) {
            return;
        }
        this.analytics.logAction("add_water_dialog", AnalyticsAction.OPEN, "");

        // Asks for at most one latest record and takes the first, or null when there is none.
        WaterIntake latest = (WaterIntake) CollectionsKt.getOrNull(this.repository.loadLatest(1), 0);
        Integer latestAmount = latest != null ? Integer.valueOf(latest.getAmount()) : null;
        // A latest amount of 330 prefills 330; with no records the default from defaultAmount is
        // used.
        int amount = latestAmount != null ? latestAmount.intValue() : defaultAmount();
        WaterIntake record = new WaterIntake(new LocalDateTime(), amount);
        RecordEditorDialog dialog = new RecordEditorDialog(context, record);

        // Only save is wired here. Its dispatch comes back to onEvent, which refreshes the list.
        dialog.setOnSave(new AddRecordRef(this));
        dialog.show();
    }

    private final void onRecordAdded() {
        EventBus.INSTANCE.dispatch("water_intake_updated");
    }

    public static final void handleRecordAdded(LogsFragment fragment) {
        fragment.onRecordAdded();
    }

    /**
     * Imperial volume settings give the value from toDisplayVolume(7); any other setting gives
     * 200.
     */
    private final int defaultAmount() {
        AppSettings settings = AppSettings.Companion.getInstance();
        if (settings.isVolumeImperial()) {
            return UnitFormatter.INSTANCE.toDisplayVolume(7);
        } else {
            return 200;
        }
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Only found views are cached. A miss while getView() is null is retried on the next call.
     */
    public View findCachedViewById(int i) {
        View findViewById;
        // A cached hit is returned without touching the view tree.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            if (root == null || (findViewById = root.findViewById(i)) == null) {
                view = null;
            } else {
                map.put(Integer.valueOf(i), findViewById);
                view = findViewById;
            }
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.logs_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((LogsListView) findCachedViewById(ViewIds.logs_list)).refresh();
        // The lambda captures this fragment, so the click reaches showAddDialog on it.
        LogsFragment fragment = this;
        ((AppCompatButton) findCachedViewById(ViewIds.add_button)).setOnClickListener(clicked -> onAddClicked(fragment, clicked));
        // Subscribes after the first refresh. This pairs with the unsubscribe in onDestroyView.
        EventBus.INSTANCE.subscribeAll(this, "water_intake_updated", "app_units_updated");
    }

    @Override
    public void onEvent(String event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Events arriving while isAdded() is false are dropped without refreshing.
        if (!isAdded()) {
            return;
        }
        ((LogsListView) findCachedViewById(ViewIds.logs_list)).refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the onViewCreated subscription and drops cached views, so later lookups search the
        // next root view.
        EventBus.INSTANCE.unsubscribe(this);
        clearViewCache();
    }

    /**
     * Target of the add button's click lambda.
     */
    private static final void onAddClicked(LogsFragment this$0, View clicked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showAddDialog();
    }
}
