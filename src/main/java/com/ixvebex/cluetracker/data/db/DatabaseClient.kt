/*
 * Stores and reads per-day menstruation entries through Room DAOs, and predicts upcoming period
 * days from cycle settings. initDB must run first: it builds the database and fills the two DAO
 * fields that every database call reads. When a DAO is still null, the database methods skip their
 * work and return null or an empty list. The one exception is dbCheckPoint, which throws. Database
 * work runs on Dispatchers.IO, while the forecast is plain date arithmetic.
 */
package com.ixvebex.cluetracker.data.db

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery

import com.ixvebex.cluetracker.App
import com.ixvebex.cluetracker.data.SharedPreferencesManager
import com.ixvebex.cluetracker.data.db.models.DbDao
import com.ixvebex.cluetracker.data.db.models.MenstruationDataDao
import com.ixvebex.cluetracker.data.db.models.MenstruationDataModel
import com.ixvebex.cluetracker.data.db.models.MenstruationType
import com.ixvebex.cluetracker.other.diffDates

import java.time.Instant
import java.time.LocalDate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DatabaseClient {

    /**
     * Room uses this as the database file name.
     */
    const val DATABASE_NAME = "clue-tracker"

    private const val RANGE_MONTHS_COUNT = 3

    /**
     * Neighbouring dates at most this many days apart count as the same cycle.
     */
    private const val MINIMUM_DATE_RANGE = 3 // between  last day of last cycle and first day of next cycle

    private const val MIN_MONTHS_COUNT = 1

    private const val NEXT_DAY_RANGE = 1

    /**
     * These stay null until initDB runs.
     */
    internal var menstruationDao: MenstruationDataDao? = null
    internal var dbDao: DbDao? = null

    suspend fun setData(date: LocalDate, menstrualType: MenstruationType, note: String) {

        withContext(Dispatchers.IO) {
            val data =
                if (menstrualType == MenstruationType.NOTHING && note.isBlank()) {
                    menstruationDao?.deleteMenstruationData(date)
                    return@withContext
                } else MenstruationDataModel(
                    date,
                    Instant.now(),
                    menstrualType,
                    note
                )

            menstruationDao?.insertMenstruationData(data)
        }
    }

    suspend fun getData(date: LocalDate): MenstruationDataModel? {
        return withContext(Dispatchers.IO) {
            menstruationDao?.getMenstruationData(date)
        }
    }

    fun getForecastDates(startDate: LocalDate): List<LocalDate> {
        // Default values apply when the preferences manager is not available.
        val menstrualCycleDuration =
            App.sharedPreferencesManager?.menstrualCycleDuration ?: SharedPreferencesManager.MENSTRUAL_CYCLE_DURATION_DEFAULT
        val menstruationDuration =
            App.sharedPreferencesManager?.menstruationDuration ?: SharedPreferencesManager.MENSTRUAL_DURATION_DEFAULT

        // startDate = from which day to start forecasting
        // menstrualCycleDuration = duration between cycles
        // menstruationDuration = duration of the period itself
        return generateDateArray(
            startDate,
            menstrualCycleDuration,
            menstruationDuration
        )
    }

    /**
     * Returns a list of LocalDate objects that represent the dates of menstrual cycles.
     * @param firstCycleDate the start date of the first cycle
     * @param menstrualCycleDuration the duration of a menstrual cycle in days
     * @param menstruationDuration the duration of a menstruation in days
     */
    private fun generateDateArray(
        firstCycleDate: LocalDate,
        menstrualCycleDuration: Int,
        menstruationDuration: Int
    ): List<LocalDate> {
        val cyclesList = mutableListOf<LocalDate>()

        // Runs with i = 1, 2 and 3, giving three forecast cycles, and the start date's own cycle
        // is left out.
        for (i in 1 until RANGE_MONTHS_COUNT + NEXT_DAY_RANGE) {
            // Example: a start of Jan 1 with a 28-day cycle and 5-day periods puts the first cycle
            // at Jan 29 to Feb 2. The second starts Feb 26, for 15 dates in all.
            val startCycleDate = firstCycleDate.plusDays(i * menstrualCycleDuration.toLong())
            val endCycleDate = startCycleDate.plusDays(menstruationDuration.toLong())


            var date = startCycleDate
            // The end is exclusive, so a menstruation duration of zero or less adds no dates.
            while (date.isBefore(endCycleDate)) {
                cyclesList.add(date)
                date = date.plusDays(1)
            }
        }
        return cyclesList
    }

    suspend fun searchFirstCycleDay(date: LocalDate): LocalDate? {
        return withContext(Dispatchers.IO) {
            val lastCycle =
                menstruationDao?.getLastCycleDays(date) ?: return@withContext null
            searchFirstCycleDay(lastCycle)
        }
    }

    suspend fun getFirstDayLastCycle(): LocalDate? {
        return withContext(Dispatchers.IO) {
            val lastCycle = menstruationDao?.getAllCycleDays() ?: return@withContext null
            searchFirstCycleDay(data = lastCycle)
        }
    }

    /**
     * Walks the dates in the order given and keeps moving the result forward while each
     * neighbouring pair is close enough. It stops at the first wider gap, so it returns the last
     * date of the leading run. An empty list gives null, and a single date returns itself.
     */
    private fun searchFirstCycleDay(data: List<LocalDate>): LocalDate? {
        var result: LocalDate? = data.firstOrNull()
        // This runs size minus one times, because each step compares a date with the one after it.
        repeat(data.size - 1) { index ->
            val cur = data.getOrNull(index) ?: return@repeat
            val next = data.getOrNull(index + 1) ?: return@repeat

            if (diffDates(cur, next) <= MINIMUM_DATE_RANGE)
                result = next
            else return result
        }
        return result
    }

    fun initDB(applicationContext: Context) {
        Room.databaseBuilder(
            applicationContext,
            AppDatabase::class.java, DATABASE_NAME
        )
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
            .build().apply {
                menstruationDao = menstruationDataDao()
                dbDao = dbDao()
            }
    }


    suspend fun getMenstruationDataInRange(
        startDate: LocalDate,
        endDate: LocalDate
    ): List<MenstruationDataModel> {
        return withContext(Dispatchers.IO) {
            // A missing DAO or a null result both give an empty list.
            menstruationDao?.getMenstruationDataInRange(startDate, endDate) ?: return@withContext emptyList()
        }
    }

    suspend fun dbCheckPoint(): Int = withContext(Dispatchers.IO) {
        // Runs a full WAL checkpoint. It throws if initDB has not run or the DAO returns null.
        dbDao?.dbCheckPoint(SimpleSQLiteQuery("pragma wal_checkpoint(full)"))
            ?: throw IllegalStateException("db is not initialized")
    }
}
