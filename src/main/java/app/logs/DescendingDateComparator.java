package app.logs;

import java.util.Comparator;

import model.AlarmRecord;

public final class DescendingDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        // Arguments are swapped, so later dates sort first.
        return kotlin.comparisons.ComparisonsKt.compareValues(((AlarmRecord) t2).getDate(), ((AlarmRecord) t1).getDate());
    }
}
