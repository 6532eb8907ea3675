package com.ixvebex.cluetracker.data.db

import androidx.room.RoomDatabase
import com.ixvebex.cluetracker.data.db.models.DbDao
import com.ixvebex.cluetracker.data.db.models.MenstruationDataDao

/**
 * Room generates the implementation and the bodies of these DAO accessors.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun menstruationDataDao(): MenstruationDataDao
    abstract fun dbDao(): DbDao
}
