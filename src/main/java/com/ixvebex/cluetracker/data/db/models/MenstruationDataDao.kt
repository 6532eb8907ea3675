/*
 * Reads, replaces and deletes per-day menstruation records keyed by date; range lookups include
 * both end dates, date lists come newest first, and inserting an existing date overwrites that
 * row.
 */
package com.ixvebex.cluetracker.data.db.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.time.LocalDate

@Dao
interface MenstruationDataDao {

    /**
     * Returns null when no row exists for that date.
     */
    @Query("SELECT * FROM menstruation_data WHERE date = :date")
    suspend fun getMenstruationData(date: LocalDate): MenstruationDataModel?

    @Query("SELECT * FROM menstruation_data WHERE date BETWEEN :startDate AND :endDate")
    suspend fun getMenstruationDataInRange(startDate: LocalDate, endDate: LocalDate): List<MenstruationDataModel>?

    @Query("SELECT date FROM menstruation_data WHERE date <= :endDate ORDER BY date DESC")
    suspend fun getLastCycleDays(endDate: LocalDate): List<LocalDate>?

    @Query("SELECT date FROM menstruation_data ORDER BY date DESC")
    suspend fun getAllCycleDays(): List<LocalDate>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMenstruationData(menstruationDataModel: MenstruationDataModel)

    /**
     * Deleting a date with no row changes nothing.
     */
    @Query("DELETE FROM menstruation_data WHERE date = :date")
    suspend fun deleteMenstruationData(date: LocalDate)
}
