/*
 * Orders WaterIntake records newest first by comparing the second argument's date with the
 * first's.
 */
package app.logs;

import java.util.Comparator;

import model.WaterIntake;

public final class DescendingDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((WaterIntake) t2).getDate(), ((WaterIntake) t1).getDate());
    }
}
