package com.ixvebex.cluetracker

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixvebex.cluetracker.data.db.DatabaseClient
import com.ixvebex.cluetracker.data.db.models.MenstruationType
import com.ixvebex.cluetracker.other.formatDate
import java.time.LocalDate
import java.time.Year
import java.time.YearMonth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Logging a day, the cycle day, the forecast, the year view and rate us, on the main screen as the app starts it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val today = LocalDate.now()
    /** Days 7 to 22 stand once in a month grid; these two are not today. */
    private val days = (7..22).filter { it != today.dayOfMonth }

    private fun tap(screen: MainActivity, day: Int) {
        (dayText(screen.binding.content.calendarView, day).parent.parent as View).performClick()
        awaitUntil()
    }

    private fun seed(vararg days: Pair<LocalDate, MenstruationType>, note: String = "") = runBlocking {
        for ((date, type) in days) DatabaseClient.setData(date, type, note)
    }

    private fun choose(screen: MainActivity, item: Int) {
        screen.binding.toolbar.menu.performIdentifierAction(item, 0)
        awaitUntil()
    }

    /** The header of [month] in the year calendar; its parent holds the month's days. */
    private fun yearMonthHeader(screen: MainActivity, month: String): View =
        screen.binding.content.yearCalendarView.shown(R.id.month_title).single { (it as TextView).text == month }.parent as View

    private fun yearMonthView(screen: MainActivity, month: String) = yearMonthHeader(screen, month).parent as View

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun log(button: Int, note: String) {
        val dialog = dialog()
        dialog.findViewById<ImageView>(button)!!.performClick()
        dialog.findViewById<EditText>(R.id.note_edit_text)!!.setText(note)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil { !dialog.isShowing }
    }

    @Test
    fun loggedDaysShowTheirFlowMarkerNoteDotAndNote() {
        val screen = startMain()
        val content = screen.binding.content
        val (first, second) = days
        val firstDate = today.withDayOfMonth(first)

        tap(screen, first)
        assertEquals(firstDate.formatDate(), content.infoTextView.text.toString())
        tap(screen, first)
        assertEquals(firstDate.formatDate(), dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        log(R.id.light_button, "cramps")
        tap(screen, second)
        content.editButton.performClick()
        log(R.id.heavy_button, "")

        eventually {
            val firstCell = dayText(content.calendarView, first)
            val secondCell = dayText(content.calendarView, second)
            assertEquals(R.drawable.menstrual_day_bg, resOf(firstCell.background))
            assertEquals(screen.getColor(R.color.menstrual_light), tintOf(firstCell.background))
            assertEquals(screen.getColor(R.color.menstrual_heavy), tintOf(secondCell.background))
            assertEquals(View.VISIBLE, (firstCell.parent as View).findViewById<View>(R.id.dot_view)!!.visibility)
            assertEquals(View.GONE, (secondCell.parent as View).findViewById<View>(R.id.dot_view)!!.visibility)
            assertEquals("", content.noteTextView.text.toString())
        }
        tap(screen, first)
        eventually { assertEquals("cramps", content.noteTextView.text.toString()) }

        content.editButton.performClick()
        eventually {
            val reopened = dialog()
            assertEquals("cramps", reopened.findViewById<EditText>(R.id.note_edit_text)!!.text.toString())
            assertEquals(screen.getColor(R.color.purple_500), reopened.findViewById<ImageView>(R.id.light_button)!!.imageTintList!!.defaultColor)
            assertEquals(screen.getColor(R.color.text_color_secondary), reopened.findViewById<ImageView>(R.id.heavy_button)!!.imageTintList!!.defaultColor)
        }
    }

    @Test
    fun theCycleDayCountsFromTheFirstDayOfTheLatestRun() {
        val base = if (today.dayOfMonth in 6..14) 16 else 7
        val start = today.withDayOfMonth(base)
        seed(start to MenstruationType.LIGHT, start.plusDays(1) to MenstruationType.HEAVY, start.plusDays(4) to MenstruationType.LIGHT)
        val screen = startMain()
        val cycleDay = screen.binding.content.dayOfCycleTextView

        tap(screen, base + 5)
        eventually { assertEquals("Cycle day 6", cycleDay.text.toString()) }
        tap(screen, base - 1)
        eventually { assertEquals("", cycleDay.text.toString()) }
    }

    @Test
    fun theNextPeriodsShowTheForecastInBothCalendars() {
        val year = Year.now().value
        seed(*(10..12).map { LocalDate.of(year, 1, it) to MenstruationType.LIGHT }.toTypedArray())
        val screen = startMain()
        val content = screen.binding.content
        val forecastIn = { february: View ->
            assertEquals(List(5) { R.drawable.forecast_day_bg }, (7..11).map { resOf(dayText(february, it).background) })
            assertNull(dayText(february, 12).background)
        }

        content.calendarView.scrollToMonth(YearMonth.of(year, 2))
        eventually { forecastIn(content.calendarView) }
        choose(screen, R.id.action_yearly_view)
        eventually { forecastIn(yearMonthView(screen, "February")) }
    }

    @Test
    fun theYearViewShowsALoggedYearAndLeadsBackToAMonth() {
        val year = Year.now()
        seed(year.atDay(10) to MenstruationType.LIGHT, note = "n")
        seed(year.atDay(11) to MenstruationType.HEAVY, year.plusYears(1).atDay(10) to MenstruationType.MEDIUM)
        val screen = startMain()
        val content = screen.binding.content

        choose(screen, R.id.action_yearly_view)
        assertTrue(content.yearCalendarView.isShown)
        assertFalse(content.calendarView.isShown)
        assertEquals(year.toString(), screen.supportActionBar!!.title)
        eventually {
            val january = yearMonthView(screen, "January")
            assertEquals(screen.getColor(R.color.menstrual_light), tintOf(dayText(january, 10).background))
            assertEquals(screen.getColor(R.color.menstrual_heavy), tintOf(dayText(january, 11).background))
            assertEquals(listOf(View.VISIBLE, View.GONE), (10..11).map { (dayText(january, it).parent as View).findViewById<View>(R.id.dot_view)!!.visibility })
        }

        content.yearCalendarView.scrollToYear(year.plusYears(1))
        eventually {
            assertEquals(year.plusYears(1).toString(), screen.supportActionBar!!.title)
            assertEquals(screen.getColor(R.color.menstrual_medium), tintOf(dayText(yearMonthView(screen, "January"), 10).background))
            assertNull(dayText(yearMonthView(screen, "January"), 11).background)
        }

        (dayText(yearMonthView(screen, "January"), 10).parent as View).performClick()
        awaitUntil()
        assertTrue(content.calendarView.isShown)
        assertFalse(content.yearCalendarView.isShown)
        assertEquals("Period Calendar", screen.supportActionBar!!.title)
        assertEquals(YearMonth.of(year.value + 1, 1), content.calendarView.findFirstVisibleMonth()?.yearMonth)

        choose(screen, R.id.action_yearly_view)
        yearMonthHeader(screen, "March").performClick()
        awaitUntil()
        assertTrue(content.calendarView.isShown)
        assertEquals(YearMonth.of(year.value + 1, 3), content.calendarView.findFirstVisibleMonth()?.yearMonth)

        choose(screen, R.id.action_yearly_view)
        screen.onBackPressed()
        assertTrue(content.calendarView.isShown)
        assertFalse(content.yearCalendarView.isShown)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun rateUsOpensTheStorePageOrSaysThatNothingCan() {
        val app = RuntimeEnvironment.getApplication()
        val screen = startMain()
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixvebex.cluetracker"))

        shadowOf(app).checkActivities(true)
        choose(screen, R.id.action_rate_us)
        assertEquals(app.getString(R.string.failed_to_open_app_market), ShadowToast.getTextOfLatestToast())

        shadowOf(app.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" }
        })
        choose(screen, R.id.action_rate_us)
        assertEquals(store.data, shadowOf(app).nextStartedActivity.data)
    }
}
