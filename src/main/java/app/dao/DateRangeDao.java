/*
 * Adds date-ordered and date-bounded reads to BaseDao for tables whose records carry a timestamp
 * column named by getDateColumn. The range query builds its WHERE clause as text from millisecond
 * values produced by DateConverter and then reads the cursor through toList. The latest and
 * earliest reads sort by that column and cap the number of rows returned.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import model.BaseRecord;
import util.DateConverter;

import org.joda.time.LocalDateTime;

public abstract class DateRangeDao<T extends BaseRecord> extends BaseDao<T> {
    protected DateRangeDao() {
    }

    public abstract String getDateColumn();

    @Override // app.dao.BaseDao
    public List<T> findAll() {
        ArrayList records = new ArrayList();
        // Mask 32 drops only the limit, so the date column stays as orderBy and rows come back
        // ascending by date, SQL's default direction.
        Cursor cursor = BaseDao.queryTable$default(this, getTableName(), getColumns(), null, null, getDateColumn(), null, 32, null);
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

    // Applies Kotlin default arguments: start and end default to null, desc to true, limit to null.
    public static List loadBetween$default(DateRangeDao dateRangeDao, LocalDateTime start, LocalDateTime end, boolean desc, String limit, int mask, Object marker) {
        if (marker == null) {
            if ((mask & 1) != 0) {
                start = null;
            }
            if ((mask & 2) != 0) {
                end = null;
            }
            if ((mask & 4) != 0) {
                desc = true;
            }
            if ((mask & 8) != 0) {
                limit = null;
            }
            return dateRangeDao.loadBetween(start, end, desc, limit);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadAll");
    }

    public final List<T> loadBetween(LocalDateTime start, LocalDateTime end, boolean desc, String limit) {
        String where = "";
        // Start is inclusive and end exclusive; with both set the clause reads date >='S' and date
        // <'E', where S and E are millisecond values.
        if (start != null) {
            where = Intrinsics.stringPlus(getDateColumn(), " >='" + DateConverter.toMillis(start) + '\'');
        }
        if (end != null) {
            // The " and " joiner is added only when a start condition already exists, so an
            // end-only query begins directly with the end condition.
            if (where.length() != 0) {
                where = Intrinsics.stringPlus(where, " and ");
            }
            where = Intrinsics.stringPlus(where, getDateColumn() + " <'" + DateConverter.toMillis(end) + '\'');
        }
        String order = desc ? " DESC" : " ASC";
        // With both bounds null the selection stays empty and no filter applies, so every row
        // comes back sorted; a null limit means no cap.
        Cursor queryTable = queryTable(getTableName(), getColumns(), where, null, Intrinsics.stringPlus(getDateColumn(), order), limit);
        return toList(queryTable);
    }

    public final List<T> loadLatest(int limit) {
        ArrayList records = new ArrayList();
        // The limit is passed as decimal text, e.g. 5 becomes "5"; sorting descending first means
        // the newest rows are the ones kept.
        Cursor cursor = queryTable(getTableName(), getColumns(), null, null, Intrinsics.stringPlus(getDateColumn(), " DESC"), Intrinsics.stringPlus("", Integer.valueOf(limit)));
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

    public final List<T> loadEarliest(int limit) {
        ArrayList records = new ArrayList();
        // Ascending order here keeps the oldest rows instead.
        Cursor cursor = queryTable(getTableName(), getColumns(), null, null, Intrinsics.stringPlus(getDateColumn(), " ASC"), Intrinsics.stringPlus("", Integer.valueOf(limit)));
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
}
