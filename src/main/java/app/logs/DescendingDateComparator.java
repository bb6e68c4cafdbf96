package app.logs;

import java.util.Comparator;

import app.model.WaterIntake;

public final class DescendingDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        // Arguments are swapped, so later dates sort first.
        return za.ComparisonsKt.a(((WaterIntake) t2).getDate(), ((WaterIntake) t1).getDate());
    }
}
