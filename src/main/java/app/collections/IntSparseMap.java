/*
 * Maps int keys to objects using two parallel arrays kept sorted by key, so lookups are binary
 * searches and ascending inserts are appends. Slots holding DELETED keep their keys in place until
 * gc compacts the arrays, which happens only while needsGc is set. size(), indexOfValue and the
 * index accessors compact first, so the indices they use are dense. put appends when the key is
 * past the last key and otherwise hands off to insert, which shifts the tail. Both grow the arrays
 * through ArrayHelpers.idealCapacity.
 */
package app.collections;

public class IntSparseMap<E> implements Cloneable {
    /**
     * Private marker compared only by identity; a slot holding it counts as absent for lookups and
     * is dropped by gc.
     */
    private static final Object DELETED = new Object();

    private boolean needsGc = false;
    private int size;
    private int[] keys;
    private Object[] values;

    public IntSparseMap() {
        this(10);
    }

    /**
     * Two-pointer compaction where o is the next write slot and i scans. Example: keys [1,3,4]
     * with values [a, DELETED, b] end as keys [1,4], values [a, b], size 2.
     */
    private void gc() {
        int n = this.size;
        int o = 0;
        int[] keys = this.keys;
        Object[] values = this.values;

        for (int i = 0; i < n; ++i) {
            Object val = values[i];
            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    // Nulls the vacated slot so the moved value is not referenced twice.
                    values[i] = null;
                }

                ++o;
            }
        }

        needsGc = false;
        this.size = o;
    }

    public IntSparseMap(int initialCapacity) {
        // A zero capacity shares the empty arrays from ArrayHelpers; the first put sees size >=
        // length and allocates real arrays.
        if (initialCapacity == 0) {
            this.keys = ArrayHelpers.EMPTY_INTS;
            this.values = ArrayHelpers.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayHelpers.idealCapacity(initialCapacity);
            this.keys = new int[initialCapacity];
            this.values = new Object[initialCapacity];
        }
    }

    public void put(int key, E value) {
        // fast case
        if (this.size == 0 || key > this.keys[this.size - 1]) {
            // Compacting first may free room and avoid growing. gc only removes entries, so the
            // last key can only get smaller and the new key still belongs at the end.
            if (this.needsGc) {
                if (this.size >= this.keys.length) {
                    gc();
                }
            }

            if (this.size >= this.keys.length) {
                int n = ArrayHelpers.idealCapacity(this.size + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            keys[size] = key;
            values[size] = value;
            size++;
        }
        // slow case
        else {
            // Also taken when key equals the last key, so insert overwrites that value instead of
            // adding a duplicate.
            insert(key, value);
        }
    }

    public void clear() {
        int n = this.size;
        Object[] values = this.values;

        for (int i = 0; i < n; ++i) {
            // Drops value references only; keys and capacity stay and simply fall outside size.
            values[i] = null;
        }

        this.size = 0;
        needsGc = false;
    }

    @Override
    public IntSparseMap<E> clone() {
        IntSparseMap clone = null;
        try {
            clone = (IntSparseMap) super.clone();
            // Cloning an array copies references, so both maps share the stored values but change
            // their own slots independently.
            clone.keys = (int[]) this.keys.clone();
            clone.values = (Object[]) this.values.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
        return clone;
    }

    /**
     * @param value the value that corresponds to the key
     * @return index of value object, or -1 if value object is not found
     */
    public int indexOfValue(E value) {
        // Compacts first so the returned index lines up with keyAt and valueAt.
        if (this.needsGc) {
            this.gc();
        }

        for (int i = 0; i < this.size; ++i) {
            // Matches by identity (==), not equals, and returns the first hit.
            if (this.values[i] == value) {
                return i;
            }
        }

        return -1;
    }

    public E get(int key) {
        return getOrDefault(key, null);
    }

    public E getOrDefault(int key, E valueIfKeyNotFound) {
        // Searches without compacting: a DELETED slot keeps its key in sorted position, so the
        // search stays valid and the sentinel check reports it as missing.
        final int i = ArrayHelpers.binarySearch(this.keys, this.size, key);

        if (i < 0 || this.values[i] == DELETED) {
            return valueIfKeyNotFound;
        }

        return (E) this.values[i];
    }

    public int keyAt(int index) {
        if (this.needsGc) {
            this.gc();
        }

        return this.keys[index];
    }

    public void insert(int key, E value) {
        int index = ArrayHelpers.binarySearch(this.keys, this.size, key);

        // An existing key, live or DELETED, gets its value replaced in place.
        if (index >= 0) {
            this.values[index] = value;
        } else {
            index = ~index;

            // Reusing a DELETED slot at the insertion point keeps the order without shifting.
            // Example: keys [2,5,9] with 5 DELETED; inserting 4 gives [2,4,9].
            if (index < this.size && this.values[index] == DELETED) {
                this.keys[index] = key;
                this.values[index] = value;
                return;
            }

            // Compaction is tried only when full, where it may avoid growing the arrays.
            if (this.needsGc && this.size >= this.keys.length) {
                gc();

                // Search again because indices may have changed.
                index = ~ArrayHelpers.binarySearch(this.keys, this.size, key);
            }

            if (this.size >= this.keys.length) {
                int n = ArrayHelpers.idealCapacity(this.size + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);

                this.keys = nkeys;
                this.values = nvalues;
            }

            // Shifts the tail right by one. Example: keys [2,5,9], inserting 6 at index 2 gives
            // [2,5,6,9].
            if (this.size - index != 0) {
                System.arraycopy(this.keys, index, this.keys, index + 1, this.size - index);
                System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
            }

            this.keys[index] = key;
            this.values[index] = value;
            this.size++;
        }
    }

    public int size() {
        if (this.needsGc) {
            this.gc();
        }

        return this.size;
    }

    public E valueAt(int index) {
        if (this.needsGc) {
            this.gc();
        }

        return (E) this.values[index];
    }

    @Override
    public String toString() {
        // size() runs gc, so this.size is accurate for the loop below.
        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        for (int i=0; i<this.size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = this.keyAt(i);
            buffer.append(key);
            buffer.append('=');
            E value = this.valueAt(i);
            // Without this identity check, a map holding itself would recurse. Typical output is
            // {1=a, 4=b}.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

}
