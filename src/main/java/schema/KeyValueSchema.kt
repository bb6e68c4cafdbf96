/*
 * SQL and column names for the settings table that AppComponent creates.
 */
package schema

/** The "key_value" table: one stored setting per row, key and value as text. */
object KeyValueSchema {
    const val TABLE_NAME = "key_value"
    const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS key_value (id INTEGER PRIMARY KEY, key TEXT, value TEXT)"
    /**
     * The order matches the columns in CREATE_TABLE.
     */
    val columns = arrayOf("id", "key", "value")
}
