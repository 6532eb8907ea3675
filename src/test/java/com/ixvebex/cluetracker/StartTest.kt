package com.ixvebex.cluetracker

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.ixvebex.cluetracker.other.formatDate
import java.time.LocalDate
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start, and the start command of the README: boots App from the manifest, opens the manifest's
 * launcher activity and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun theLauncherShowsTodaysMonthWithTodaySelected() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val screen = Robolectric.buildActivity(
            Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch
        ).setup().get() as MainActivity
        val content = screen.binding.content
        val today = LocalDate.now()
        val menu = screen.binding.toolbar.menu
        val selected = { content.calendarView.shown(R.id.selected_day_image_view)
            .map { (it.parent as ViewGroup).findViewById<TextView>(R.id.day_text_view)!!.text.toString() } }

        eventually { assertEquals(listOf(today.dayOfMonth.toString()), selected()) }
        assertEquals("Period Calendar", screen.binding.toolbar.title)
        assertEquals(
            listOf(R.id.action_yearly_view, R.id.action_rate_us, R.id.action_settings),
            (0 until menu.size()).map { menu.getItem(it).itemId }
        )
        assertEquals(YearMonth.now(), content.calendarView.findFirstVisibleMonth()?.yearMonth)
        assertEquals(today.formatDate(), content.infoTextView.text.toString())

        println("${screen.binding.toolbar.title} | menu: " + (0 until menu.size()).joinToString { "${menu.getItem(it).title}" })
        println("month: ${content.calendarView.findFirstVisibleMonth()?.yearMonth}, selected day: ${selected()}")
        println("info line: ${content.infoTextView.text}")
    }
}
