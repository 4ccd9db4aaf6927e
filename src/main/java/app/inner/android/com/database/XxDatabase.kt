/*
 * A Room database that caches users at schema version 2. It opens with the v1_2 migration, so a
 * version-1 file is migrated instead of failing to open.
 */
package app.inner.android.com.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import xxx.inner.android.com.database.DbUser

/** The user cache database (table User). */
@Database(entities = [DbUser::class], version = 2, exportSchema = false)
abstract class XxDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM User")
    }

    companion object {
        @Volatile private var instance: XxDatabase? = null

        /**
         * The second null check inside the lock stops two threads that both saw null from building
         * two instances.
         */
        fun getInstance(context: Context): XxDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, XxDatabase::class.java, "xx.db")
                .addMigrations(Migrations.INSTANCE.v1_2).build().also { instance = it }
        }
    }
}
