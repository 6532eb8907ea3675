package com.ixvebex.cluetracker.data.db

import com.ixvebex.cluetracker.App
import com.ixvebex.cluetracker.data.db.models.MenstruationType
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data rules, on the database that App.onCreate sets up. */
@RunWith(RobolectricTestRunner::class)
class DatabaseClientTest {
    private val day = LocalDate.of(2026, 3, 10)

    @Test
    fun aDayIsStoredReplacedAndDeletedByNothingWithABlankNote() = runBlocking {
        DatabaseClient.setData(day, MenstruationType.LIGHT, "cramps")
        assertEquals(MenstruationType.LIGHT, DatabaseClient.getData(day)?.menstruationType)
        assertEquals("cramps", DatabaseClient.getData(day)?.note)

        DatabaseClient.setData(day, MenstruationType.HEAVY, "")
        assertEquals(MenstruationType.HEAVY, DatabaseClient.getData(day)?.menstruationType)
        assertEquals("", DatabaseClient.getData(day)?.note)

        DatabaseClient.setData(day, MenstruationType.NOTHING, "just a note")
        assertEquals(MenstruationType.NOTHING, DatabaseClient.getData(day)?.menstruationType)

        DatabaseClient.setData(day, MenstruationType.NOTHING, "  ")
        assertNull(DatabaseClient.getData(day))
    }

    @Test
    fun theRangeQueryHoldsItsBoundsAndNothingOutside() = runBlocking {
        for (offset in -1L..3L) DatabaseClient.setData(day.plusDays(offset), MenstruationType.MEDIUM, "")

        val dates = DatabaseClient.getMenstruationDataInRange(day, day.plusDays(2)).map { it.date }.sorted()

        assertEquals(listOf(day, day.plusDays(1), day.plusDays(2)), dates)
    }

    @Test
    fun theForecastStartsFromTheLastCycleWithTheStoredLengths() = runBlocking {
        App.sharedPreferencesManager!!.menstrualCycleDuration = 30
        App.sharedPreferencesManager!!.menstruationDuration = 2
        DatabaseClient.setData(day.minusDays(30), MenstruationType.HEAVY, "")
        for (offset in 0L..2L) DatabaseClient.setData(day.plusDays(offset), MenstruationType.MEDIUM, "")

        val first = DatabaseClient.getFirstDayLastCycle()

        assertEquals(day, first)
        assertEquals(
            listOf(30L, 31L, 60L, 61L, 90L, 91L).map { day.plusDays(it) },
            DatabaseClient.getForecastDates(first!!)
        )
    }

    @Test
    fun theFirstCycleDayJoinsAGapOfThreeDaysButNotOfFour() = runBlocking {
        DatabaseClient.setData(day, MenstruationType.LIGHT, "")
        DatabaseClient.setData(day.plusDays(3), MenstruationType.LIGHT, "")
        DatabaseClient.setData(day.plusDays(7), MenstruationType.LIGHT, "")

        assertEquals(day, DatabaseClient.searchFirstCycleDay(day.plusDays(5)))
        assertEquals(day.plusDays(7), DatabaseClient.searchFirstCycleDay(day.plusDays(9)))
        assertNull(DatabaseClient.searchFirstCycleDay(day.minusDays(1)))
    }
}
