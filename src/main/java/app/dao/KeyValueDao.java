/*
 * Stores string values under string keys in the key_value table. Reads go through findByKey.
 * setValue turns a write into an insert, an update or a delete, depending on whether a row exists
 * for the key and whether the new value is null.
 */
package app.dao;

import android.content.ContentValues;
import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;
import model.KeyValueRecord;
import schema.KeyValueSchema;

public final class KeyValueDao extends BaseDao<KeyValueRecord> {
    private String[] columns;
    private String tableName;

    public KeyValueDao() {
        this.tableName = "key_value";
        this.columns = KeyValueSchema.INSTANCE.getColumns();
    }

    @Override // app.dao.BaseDao
    public String getTableName() {
        return this.tableName;
    }

    @Override // app.dao.BaseDao
    public String[] getColumns() {
        return this.columns;
    }

    @Override // app.dao.BaseDao
    protected ContentValues toValues(KeyValueRecord record) {
        Intrinsics.checkNotNullParameter(record, "record");
        ContentValues cv = new ContentValues();
        cv.put(Companion.getIdColumn(), record.getId());
        cv.put("key", record.getKey());
        cv.put("value", record.getValue());
        return cv;
    }

    @Override // app.dao.BaseDao
    public KeyValueRecord fromCursor(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        KeyValueRecord keyValueRecord = new KeyValueRecord(null, null, 3, null);
        keyValueRecord.setId(cursor.getString(cursor.getColumnIndexOrThrow(Companion.getIdColumn())));
        String key = cursor.getString(cursor.getColumnIndexOrThrow("key"));
        // A SQL NULL in the key or value column makes these checks throw, so stored rows must
        // carry both.
        Intrinsics.checkNotNullExpressionValue(key, "cursor.getString(cursor.…IndexOrThrow(COLUMN_KEY))");
        keyValueRecord.setKey(key);
        String value = cursor.getString(cursor.getColumnIndexOrThrow("value"));
        Intrinsics.checkNotNullExpressionValue(value, "cursor.getString(cursor.…dexOrThrow(COLUMN_VALUE))");
        keyValueRecord.setValue(value);
        return keyValueRecord;
    }

    public final KeyValueRecord findByKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The bound key is compared with IS; first closes the cursor and returns null when nothing
        // matches.
        return first(BaseDao.queryTable$default(this, getTableName(), getColumns(), "key is ?", new String[]{key}, null, null, 48, null));
    }

    public final void setValue(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        KeyValueRecord byKey = findByKey(key);
        // Keeping the existing id makes save update that row instead of inserting another.
        String id = byKey == null ? null : byKey.getId();
        // A null value deletes the key's row if there is one and otherwise does nothing; for
        // example, setValue("k", null) with no row for "k" changes nothing.
        if (value != null) {
            KeyValueRecord keyValueRecord = byKey == null ? null : byKey;
            if (byKey == null) {
                // A new record carries no id, so save inserts it.
                keyValueRecord = new KeyValueRecord(null, null, 3, null);
                keyValueRecord.setKey(key);
            }
            KeyValueRecord keyValueRecord2 = keyValueRecord;
            keyValueRecord2.setValue(value);
            save(keyValueRecord2);
        } else if (id != null) {
            deleteById(id);
        }
    }
}
