package com.ixvebex.cluetracker.data.db.converters

import androidx.room.TypeConverter
import java.time.Instant

/**
 * Class for converting Instant to Long in Room database.
 */

class InstantConverters {
    /**
     * Stored as epoch milliseconds, so precision finer than a millisecond is lost on save.
     */
    @TypeConverter
    fun fromLong(value: Long?): Instant? {
        return value?.let { Instant.ofEpochMilli(it) }
    }

    @TypeConverter
    fun toLong(date: Instant?): Long? {
        return date?.toEpochMilli()
    }
}
