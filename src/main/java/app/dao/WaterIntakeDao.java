/*
 * Maps water intake entries, a timestamp plus an integer amount, to rows of the water_intake
 * table. It also supplies the date column, so DateRangeDao can sort and filter the entries by
 * time.
 */
package app.dao;

import android.content.ContentValues;
import android.database.Cursor;

import kotlin.jvm.internal.Intrinsics;
import model.WaterIntake;
import schema.WaterIntakeSchema;
import util.DateConverter;

import org.joda.time.LocalDateTime;

public final class WaterIntakeDao extends DateRangeDao<WaterIntake> {
    private String[] columns;
    private String dateColumn;
    private String tableName;

    public WaterIntakeDao() {
        this.tableName = "water_intake";
        this.columns = WaterIntakeSchema.INSTANCE.getColumns();
        this.dateColumn = "date";
    }

    @Override // app.dao.DateRangeDao
    public String getDateColumn() {
        return this.dateColumn;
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
    protected WaterIntake fromCursor(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        // The date is stored as epoch milliseconds and rebuilt with Joda's LocalDateTime(long),
        // which reads that instant in the default time zone.
        LocalDateTime localDateTime = new LocalDateTime(cursor.getLong(cursor.getColumnIndexOrThrow("date")));
        int amount = cursor.getInt(cursor.getColumnIndexOrThrow("amount"));
        WaterIntake record = new WaterIntake(localDateTime, amount);
        record.setId(cursor.getString(cursor.getColumnIndexOrThrow(Companion.getIdColumn())));
        return record;
    }

    @Override // app.dao.BaseDao
    protected ContentValues toValues(WaterIntake record) {
        Intrinsics.checkNotNullParameter(record, "record");
        ContentValues cv = new ContentValues();
        cv.put(Companion.getIdColumn(), record.getId());
        // The date column holds the long from DateConverter.toMillis, the same form the range
        // queries in DateRangeDao compare against.
        cv.put("date", Long.valueOf(DateConverter.toMillis(record.getDate())));
        cv.put("amount", Integer.valueOf(record.getAmount()));
        return cv;
    }
}
