/*
 * Creates the database helper and hands one writable database to both DAOs. init must run before
 * getInstance, and open gives the DAOs their database; close shuts the helper's connection.
 */
package di

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.dao.KeyValueDao
import app.dao.WaterIntakeDao
import schema.KeyValueSchema
import schema.WaterIntakeSchema

/** The one holder of the app's SQLite database and its two DAOs. */
class AppComponent private constructor(context: Context) {
    val waterIntakeDao = WaterIntakeDao()
    val keyValueDao = KeyValueDao()
    /**
     * This is version 1 with an empty onUpgrade, so onCreate runs only for a new database file and
     * creates both tables there.
     */
    private val helper = object : SQLiteOpenHelper(context, "water.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(WaterIntakeSchema.CREATE_TABLE)
            db.execSQL(KeyValueSchema.CREATE_TABLE)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    fun open() {
        // Opening the writable database creates the file when needed and runs onCreate the first
        // time.
        val db = helper.writableDatabase
        // Both DAOs receive the same database object, so they share one connection.
        waterIntakeDao.setDb(db)
        keyValueDao.setDb(db)
    }

    fun close() {
        helper.close()
    }

    companion object {
        private var instance: AppComponent? = null

        fun init(context: Context): AppComponent {
            val component = AppComponent(context)
            instance = component
            return component
        }

        /**
         * Throws NullPointerException if init has not run yet.
         */
        fun getInstance(): AppComponent = instance!!
    }
}
