/*
 * Generic SQLite data access for records keyed by a string id. Subclasses name the table and
 * columns and convert between rows and records with fromCursor and toValues. This class builds the
 * find, save, delete and count queries on top of those methods. Every query goes through getDb, so
 * setDb must be called before any other method. Reads turn each cursor row into a record and then
 * close the cursor, and save first looks the id up to choose between insert and update.
 */
package app.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import model.BaseRecord;

public abstract class BaseDao<T extends BaseRecord> {
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so every DAO in the process shares it; getIdColumnName, the Companion and
     * insertRecord all read it.
     */
    private static String idColumn = "id";
    public SQLiteDatabase db;

    protected BaseDao() {
    }

    public static final String access$getIdColumn$cp() {
        return idColumn;
    }

    public long count() {
        return DatabaseUtils.queryNumEntries(getDb(), getTableName());
    }

    public final boolean deleteById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Returns true when at least one row was removed; an unknown id gives false rather than an
        // error.
        return getDb().delete(getTableName(), Intrinsics.stringPlus(getIdColumnName(), "=?"), new String[]{id}) > 0;
    }

    public final boolean delete(T item) {
        Intrinsics.checkNotNullParameter(item, "item");
        SQLiteDatabase db = getDb();
        String tableName = getTableName();
        String idColumnName = getIdColumnName();
        String id = item.getId();
        // String.valueOf turns a null id into the text "null", so an unsaved record is bound as
        // that text and normally deletes nothing.
        return db.delete(tableName, Intrinsics.stringPlus(idColumnName, "=?"), new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * toList consumes and closes the cursor, so callers must not reuse it; an empty result gives
     * null.
     */
    public final T first(Cursor cursor) {
        List<T> list = toList(cursor);
        return list.isEmpty() ^ true ? list.get(0) : null;
    }

    public final T findById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Mask 48 is 16 | 32, so both orderBy and limit are dropped and rows come in SQLite's
        // default order.
        Cursor cursor = queryTable$default(this, getTableName(), getColumns(), Intrinsics.stringPlus(getIdColumnName(), " =?"), new String[]{id}, null, null, 48, null);
        T t = null;
        if (cursor != null) {
            cursor.moveToFirst();
            // moveToFirst on an empty cursor leaves it after the last row, so this check is what
            // yields null for an unknown id.
            if (!cursor.isAfterLast()) {
                t = fromCursor(cursor);
            }
            cursor.close();
        }
        return t;
    }

    public List<T> findAll() {
        ArrayList records = new ArrayList();
        Cursor cursor = queryTable$default(this, getTableName(), getColumns(), null, null, null, null, 48, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                records.add(fromCursor(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return records;
    }

    public final T save(T item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ContentValues values = toValues(item);
        String id = item.getId();
        // A record with no id, or with an id not yet in the table, is inserted; otherwise it is
        // updated in place. For example, id "7" with a stored row updates that row and reads it
        // back.
        if (id == null || findById(id) == null) {
            return insertRecord(getTableName(), values);
        }
        getDb().update(getTableName(), values, Intrinsics.stringPlus(getIdColumnName(), "=?"), new String[]{id});
        // Reading the row again returns what the table now holds; checkNotNull throws if the row
        // is gone by then.
        T findById = findById(id);
        Intrinsics.checkNotNull(findById);
        return findById;
    }

    private final T insertRecord(String tableName, ContentValues values) {
        long insert = getDb().insert(tableName, null, values);
        // SQLiteDatabase.insert reports failure with -1 instead of throwing, so the failure is
        // turned into an exception here.
        if (insert == -1) {
            throw new RuntimeException("Unable to insert record");
        }
        // The new row is found by filtering the id column on the returned row ID, so this relies
        // on the id column holding that row ID; a row ID of 12 gives "id = 12".
        Cursor cursor = getDb().query(tableName, getColumns(), Intrinsics.stringPlus(idColumn, Intrinsics.stringPlus(" = ", Long.valueOf(insert))), null, null, null, null);
        try {
            cursor.moveToNext();
            Intrinsics.checkNotNullExpressionValue(cursor, "cursor");
            return fromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    public final List<T> toList(Cursor cursor) {
        ArrayList records = new ArrayList();
        if (cursor != null) {
            // A fresh cursor sits before the first row, so moveToNext reaches row one; the cursor
            // is closed below, and the caller gives up ownership of it.
            cursor.moveToNext();
            while (!cursor.isAfterLast()) {
                records.add(fromCursor(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return records;
    }

    protected abstract T fromCursor(Cursor cursor);

    public String getIdColumnName() {
        return idColumn;
    }

    public abstract String getTableName();

    protected abstract ContentValues toValues(T t);

    protected final Cursor queryTable(String tableName, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit) {
        Intrinsics.checkNotNullParameter(tableName, "tableName");
        Intrinsics.checkNotNullParameter(columns, "columns");
        return getDb().query(tableName, columns, selection, selectionArgs, null, null, orderBy, limit);
    }

    protected final int updateRows(String tableName, ContentValues values, String selection) {
        Intrinsics.checkNotNullParameter(tableName, "tableName");
        Intrinsics.checkNotNullParameter(values, "values");
        Intrinsics.checkNotNullParameter(selection, "selection");
        // No selection arguments are bound, so selection must be a complete literal clause.
        return getDb().update(tableName, values, selection, null);
    }

    public final SQLiteDatabase getDb() {
        SQLiteDatabase sQLiteDatabase = this.db;
        if (sQLiteDatabase != null) {
            return sQLiteDatabase;
        }
        // Throws when setDb has not been called yet; this call always throws, so the following
        // throw null is not reached.
        Intrinsics.throwUninitializedPropertyAccessException("db");
        throw null;
    }

    public final void setDb(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "<set-?>");
        this.db = db;
    }

    public abstract String[] getColumns();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final String getIdColumn() {
            return BaseDao.idColumn;
        }
    }

    // Applies Kotlin default arguments: bit 16 drops orderBy, bit 32 drops limit.
    public static Cursor queryTable$default(BaseDao dao, String tableName, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit, int mask, Object superCall) {
        String orderByArg;
        String limitArg;
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: query");
        }
        if ((mask & 16) != 0) {
            orderByArg = null;
        } else {
            orderByArg = orderBy;
        }
        if ((mask & 32) != 0) {
            limitArg = null;
        } else {
            limitArg = limit;
        }
        return dao.queryTable(tableName, columns, selection, selectionArgs, orderByArg, limitArg);
    }
}
