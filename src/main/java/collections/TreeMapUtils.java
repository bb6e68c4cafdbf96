/*
 * Copies any map into a TreeMap, so callers can iterate its keys in ascending order.
 */
package collections;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Map helpers for the charts.
 */
public final class TreeMapUtils {

    private TreeMapUtils() {}

    /**
     * A new map with the same entries, ordered by the natural order of the keys.
     */
    public static <K extends Comparable<? super K>, V> SortedMap<K, V> toSortedMap(Map<? extends K, ? extends V> map) {
        // A null key makes the copy throw, because natural ordering cannot compare null.
        return new TreeMap<K, V>(map);
    }
}
