/*
 * A Room database of signed-in accounts, built once per process and shared through getInstance.
 * Main-thread queries are allowed, so a caller such as UserSession can read it synchronously.
 */
package app.inner.android.com.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import xxx.inner.android.com.database.AccountDao
import xxx.inner.android.com.database.DbAccount

/** The accounts database (table accounts): the signed-in account's token and sign key. */
@Database(entities = [DbAccount::class], version = 1, exportSchema = false)
abstract class AcDatabase : RoomDatabase() {
    abstract fun accountDao(): AccountDao

    override fun clearAllTables() {
        // Deletes the accounts rows with raw SQL on the writable database.
        openHelper.writableDatabase.execSQL("DELETE FROM accounts")
    }

    companion object {
        @Volatile private var instance: AcDatabase? = null

        fun getInstance(context: Context): AcDatabase = instance ?: synchronized(this) {
            // Using the application context keeps the instance from holding an activity.
            instance ?: Room.databaseBuilder(context.applicationContext, AcDatabase::class.java, "accounts.db")
                .allowMainThreadQueries().build().also { instance = it }
        }
    }
}
