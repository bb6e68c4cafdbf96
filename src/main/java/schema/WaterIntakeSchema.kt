/*
 * Table name, creation SQL and column list for the drinks table.
 */
package schema

/** The "water_intake" table: one row per drink, its date in epoch millis and its amount in ml. */
object WaterIntakeSchema {
    const val TABLE_NAME = "water_intake"
    /**
     * IF NOT EXISTS keeps a repeated run from failing when the table is already present.
     */
    const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS water_intake (id INTEGER PRIMARY KEY, date INTEGER, amount INTEGER)"
    val columns = arrayOf("id", "date", "amount")
}
