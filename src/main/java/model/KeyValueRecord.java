/*
 * A stored setting whose key and value are never null; both are checked on construction and in
 * each setter.
 */
package model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One stored setting: a key and its value as text. Bits 1 and 2 of the mask leave key and value
 * empty, the way the DAO builds a record before filling it.
 */
public final class KeyValueRecord extends BaseRecord {
    private String key;
    private String value;

    public KeyValueRecord(String key, String value) {
        // A null key or value throws at once, and since only the constructor and the setters write
        // the fields, the getters never return null.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
    }

    public KeyValueRecord(String key, String value, int mask, DefaultConstructorMarker marker) {
        // Masked arguments are replaced before the check. For example, KeyValueRecord(null, null,
        // 3, null) yields key "" and value "", and the null arguments are never checked.
        this((mask & 1) != 0 ? "" : key, (mask & 2) != 0 ? "" : value);
    }

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String key) {
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}
