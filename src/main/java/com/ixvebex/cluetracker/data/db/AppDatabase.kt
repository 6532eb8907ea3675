/*
 * Room database declaration with a single entity table, plus converters that let LocalDate and
 * Instant fields be stored in it. Room generates the implementation and the two DAO accessors.
 */
package com.ixvebex.cluetracker.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ixvebex.cluetracker.data.db.converters.InstantConverters
import com.ixvebex.cluetracker.data.db.converters.LocalDateConverters
import com.ixvebex.cluetracker.data.db.models.DbDao
import com.ixvebex.cluetracker.data.db.models.MenstruationDataDao
import com.ixvebex.cluetracker.data.db.models.MenstruationDataModel

/**
 * Version 1 with schema export disabled; any change to the entity needs a version bump and a
 * migration or a destructive fallback.
 */
@Database(entities = [MenstruationDataModel::class], version = 1, exportSchema = false)
@TypeConverters(LocalDateConverters::class, InstantConverters::class)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room supplies the concrete DAO implementations.
     */
    abstract fun menstruationDataDao(): MenstruationDataDao
    abstract fun dbDao(): DbDao
}
