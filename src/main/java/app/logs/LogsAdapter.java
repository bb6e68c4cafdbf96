/*
 * Feeds a RecyclerView with water intake records, loaded page by page and kept sorted newest
 * first. Alongside the rows it keeps a per-day total map, rebuilt after every load. Rows are the
 * records plus one trailing load-more row while hasMore is set; clicking that row calls
 * appendPage, and reload restarts from offset zero. Record rows open an edit dialog through
 * EditDialogRef. The dialog's save and dismiss callbacks come back through the static handle
 * methods, and each dispatches water_intake_updated.
 */
package app.logs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsAction;
import app.analytics.AnalyticsTracker;
import app.dao.DateRangeDao;
import app.dao.WaterIntakeDao;
import app.events.EventBus;
import app.main2.ViewIds;
import model.WaterIntake;

import com.selvator.water.R;

import di.AppComponent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class LogsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    private final Activity activity;
    private final AnalyticsTracker tracker;
    private final WaterIntakeDao repository;
    private final LayoutInflater inflater;
    /**
     * Set by reload and cleared by appendPage when a page returns fewer than 15 records.
     */
    private boolean hasMore;
    /**
     * Maps each calendar day to the summed amount of the loaded records on that day. Only
     * regroupTotals writes it, and onBindViewHolder reads it for the day header.
     */
    private final Map<LocalDate, Integer> dateTotals;
    /**
     * Loaded records, newest first after each appendPage. Its size is the offset for the next
     * page.
     */
    private final ArrayList<WaterIntake> records;

    public LogsAdapter(Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.tracker = AnalyticsTracker.Companion.getInstance();
        this.repository = AppComponent.Companion.getInstance().getWaterIntakeDao();
        this.inflater = LayoutInflater.from(activity);
        // Starts true, so the load-more row shows before anything has loaded.
        this.hasMore = true;
        this.dateTotals = new LinkedHashMap();
        this.records = new ArrayList<WaterIntake>();
    }

    private final void onRecordRemoved() {
        EventBus.INSTANCE.dispatch("water_intake_updated");
    }

    private final void onRecordUpdated() {
        EventBus.INSTANCE.dispatch("water_intake_updated");
    }

    /**
     * With limit null, no limit clause is sent; otherwise the clause is "offset,limit", so offset
     * 15 and limit 15 give "15,15".
     */
    private final List<WaterIntake> loadRecords(int offset, Integer limit) {
        String limitClause = limit != null ? offset + "," + limit : null;
        List<WaterIntake> loaded = DateRangeDao.loadBetween$default(this.repository, null, null, true, limitClause, 3, null);
        if (true ^ loaded.isEmpty()) {
            // The last record's day, which the page limit may cut, is replaced by all its records.
            LocalDate highestDate = ((WaterIntake) CollectionsKt.last(loaded)).getDate().toLocalDate();
            Collection<WaterIntake> conflicting = new ArrayList<>();
            // Keeps only the records from days other than the last record's day.
            for (WaterIntake record : loaded) {
                if (!Intrinsics.areEqual(record.getDate().toLocalDate(), highestDate)) {
                    conflicting.add(record);
                }
            }
            // Covers the last day from its midnight up to the next midnight.
            LocalDateTime startAt = highestDate.toLocalDateTime(LocalTime.MIDNIGHT);
            LocalDateTime endAt = highestDate.plusDays(1).toLocalDateTime(LocalTime.MIDNIGHT);
            List<WaterIntake> sameDate = DateRangeDao.loadBetween$default(this.repository, startAt, endAt, false, null, 12, null);
            // The result can be longer than the limit. For example, a page of 15 that ends with 2
            // of a day's 5 records becomes 13 + 5 = 18.
            loaded = CollectionsKt.plus(conflicting, sameDate);
        }
        return loaded;
    }

    /**
     * Logs the open with the record's text, then shows the editor. Both save and dismiss lead to
     * the same water_intake_updated dispatch.
     */
    private final void openEditDialog(WaterIntake record) {
        this.tracker.logAction("record_editor", AnalyticsAction.OPEN, record.toString());
        RecordEditorDialog dialog = new RecordEditorDialog(this.activity, record);
        dialog.setOnSave(new RecordUpdatedRef(this));
        dialog.setOnDismiss(new RecordRemovedRef(this));
        dialog.show();
    }

    /**
     * Groups records by LocalDate in list order, then sums each group's amounts. Two records of
     * 250 and 300 on one day give that day 550.
     */
    private final void regroupTotals() {
        this.dateTotals.clear();
        Map<LocalDate, Integer> dateMap = this.dateTotals;
        Iterable recordList = this.records;
        Map byDate = new LinkedHashMap();
        for (Object element : recordList) {
            LocalDate date = ((WaterIntake) element).getDate().toLocalDate();
            Object dayRecords = byDate.get(date);
            if (dayRecords == null) {
                dayRecords = new ArrayList<>();
                byDate.put(date, dayRecords);
            }
            ((List) dayRecords).add(element);
        }
        Collection<Pair> totals = new ArrayList<>(byDate.size());
        for (Object item : byDate.entrySet()) {
            Map.Entry group = (Map.Entry) item;
            LocalDate key = (LocalDate) group.getKey();

            int sum = 0;
            for (WaterIntake it : (Iterable<WaterIntake>) group.getValue()) {
                sum += it.getAmount();
            }
            totals.add(new Pair<Object, Object>(key, sum));
        }
        // Clearing the map first means days no longer in records drop out.
        dateMap.putAll(MapsKt.toMap((Iterable) totals));
    }

    /**
     * Order matters here. Sorting must run before regroupTotals and notifyDataSetChanged(), so rows
     * and totals agree.
     */
    private final void appendPage(int offset, int limit) {
        List<WaterIntake> loaded = loadRecords(offset, limit);
        this.records.addAll(loaded);
        // Sorting is skipped for zero or one record.
        if (this.records.size() > 1) {
            CollectionsKt.sortWith(this.records, new DescendingDateComparator());
        }
        regroupTotals();
        notifyDataSetChanged();
        // Only a load shorter than 15 stops paging. Because same-day records are added in
        // loadRecords, a page of 13 + 5 = 18 keeps hasMore set.
        if (loaded.size() < 15) {
            this.hasMore = false;
        }
    }

    /**
     * Reloads as many records as are shown, at least 15: 40 loaded records reload as 0..40, and
     * none reload as 0..15. hasMore is reset before appendPage so that a short result can clear it
     * again.
     */
    public final void reload() {
        int loadedSize = Math.max(this.records.size(), 15);
        this.records.clear();
        this.hasMore = true;
        appendPage(0, loadedSize);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof RecordViewHolder) {
            WaterIntake record = this.records.get(position);
            Intrinsics.checkNotNullExpressionValue(record, "records[position]");

            Integer sumForSameDate = this.dateTotals.get(record.getDate().toLocalDate());
            int intake = sumForSameDate != null ? sumForSameDate.intValue() : 0;
            if (position > 0) {
                WaterIntake sameDate = this.records.get(position - 1);
                Intrinsics.checkNotNullExpressionValue(sameDate, "records[position - 1]");
                ((RecordViewHolder) holder).bind(record, intake, sameDate);
            } else {
                RecordViewHolder.bind$default((RecordViewHolder) holder, record, intake, null, 4, null);
            }
        } else if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).getLoadMoreButton().setVisibility(0);
            ((LoadMoreViewHolder) holder).getLoadMoreButton().setOnClickListener(new LoadMoreClickListener());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 0 is a record row and type 1 the load-more row, matching getItemViewType.
        switch (viewType) {
            case 0: {
                View view = this.inflater.inflate(R.layout.logs_item, parent, false);
                Activity activity = this.activity;
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new RecordViewHolder(activity, view, new EditDialogRef(this));
            }
            case 1: {
                View view = this.inflater.inflate(R.layout.load_more_view, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new LoadMoreViewHolder(view);
            }
            default:
                throw new IllegalStateException("Unknown type " + viewType);
        }
    }

    /**
     * The static bridges let the function-reference classes reach the private methods.
     */
    public static final void requestPage(LogsAdapter adapter, int offset, int limit) {
        adapter.appendPage(offset, limit);
    }

    public static final void handleRecordRemoved(LogsAdapter adapter) {
        adapter.onRecordRemoved();
    }

    public static final void handleRecordUpdated(LogsAdapter adapter) {
        adapter.onRecordUpdated();
    }

    public static final void handleEdit(LogsAdapter adapter, WaterIntake record) {
        adapter.openEditDialog(record);
    }

    @Override
    public int getItemCount() {
        // 15 records with hasMore set give 16 rows.
        return this.records.size() + (this.hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the records, and only while hasMore is set, is the load-more
        // row.
        return this.hasMore && position >= this.records.size() ? 1 : 0;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public final ArrayList<WaterIntake> getRecords() {
        return this.records;
    }

    /**
     * Hides the clicked button so it cannot be pressed again during the load, then asks for 15
     * more records starting at the current count.
     */
    private final class LoadMoreClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            v.setVisibility(4);
            LogsAdapter.this.appendPage(LogsAdapter.this.getRecords().size(), 15);
        }

        public LoadMoreClickListener() {
        }
    }

    private final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once, when the holder is created.
         */
        private final TextView loadMoreButton;

        public final TextView getLoadMoreButton() {
            return this.loadMoreButton;
        }

        public LoadMoreViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            TextView button = (TextView) view.findViewById(ViewIds.load_more_button);
            Intrinsics.checkNotNullExpressionValue(button, "view.load_more_button");
            this.loadMoreButton = button;
        }
    }

    /**
     * Has no members beyond its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
