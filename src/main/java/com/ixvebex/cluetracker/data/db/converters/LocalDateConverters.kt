/*
 * Lets Room store LocalDate values as ISO yyyy-MM-dd text and read them back, passing null through
 * unchanged in both directions.
 */
package com.ixvebex.cluetracker.data.db.converters

import androidx.room.TypeConverter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Class for converting LocalDate to/from String in Room database.
 */

class LocalDateConverters {
    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE

    @TypeConverter
    fun fromString(value: String?): LocalDate? {
        // A stored string that is not a valid ISO date makes parse throw.
        return value?.let { LocalDate.parse(value, formatter) }
    }

    @TypeConverter
    fun toString(date: LocalDate?): String? {
        return date?.format(formatter)
    }
}
