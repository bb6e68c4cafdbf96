/*
 * Static helpers over int and Object arrays: sizing for growth, and a search limited to the used
 * prefix of an array.
 */
package app.collections;

/**
 * Array helpers for IntSparseMap: shared empty arrays, capacity rounding and binary search.
 */
final class ArrayHelpers {
    static final int[] EMPTY_INTS = new int[0];
    static final Object[] EMPTY_OBJECTS = new Object[0];

    private ArrayHelpers() {
    }

    /**
     * Rounds an int array capacity up so that the array's size in bytes is a power of two minus
     * 12 (the array header), as allocators prefer.
     */
    static int idealCapacity(int need) {
        // Multiplying by 4 turns the int count into bytes. For example, need 6 gives 24 bytes; 20
        // is too small, so 52 is chosen, and 52 / 4 gives capacity 13.
        return idealByteArraySize(need * 4) / 4;
    }

    private static int idealByteArraySize(int need) {
        // Tries block sizes 2^4, 2^5 and so on in turn, and returns the first whose size minus 12
        // still holds need.
        for (int i = 4; i < 32; i++) {
            if (need <= (1 << i) - 12) {
                return (1 << i) - 12;
            }
        }
        return need;
    }

    /**
     * Searches the first size entries of array, which are sorted ascending; returns the index of
     * value, or the complement of its insertion point when it is absent.
     */
    static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // The unsigned shift keeps the midpoint right even when lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // The complement is negative for every insertion point. Inserting 5 into [2, 4, 7] ends
        // with lo 2 and returns -3, and size 0 returns -1.
        return ~lo;
    }
}
