package app.inner.android.com.database

import androidx.room.TypeConverter
import java.util.Date

/** Stores a Date as its epoch milliseconds. */
class DateConverter {
    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun toDate(time: Long?): Date? = time?.let { Date(it) }
}
