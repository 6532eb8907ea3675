/*
 * Holds a day cell in the year overview, where tapping a day of its own month switches the main
 * screen back to the single-month calendar scrolled to that month.
 */
package com.ixvebex.cluetracker.ui.calendars

import android.view.View

import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.yearMonth
import com.kizitonwose.calendar.view.ViewContainer
import com.ixvebex.cluetracker.MainActivity
import com.ixvebex.cluetracker.R
import com.ixvebex.cluetracker.databinding.CalendarDayYearBinding

import java.time.LocalDate
import java.time.YearMonth

class YearDayViewContainer(view: View) : ViewContainer(view) {
    lateinit var day: CalendarDay
    val binding = CalendarDayYearBinding.bind(view)

    fun setCallback(
        activity: MainActivity,
        onDateClick: (LocalDate) -> Unit,
        onMonthClick: (YearMonth) -> Unit
    ) {
        binding.root.setOnClickListener {
            if (day.position == DayPosition.MonthDate)  {
                // The month callback runs before the views switch, so it runs while the year grid
                // is still visible.
                onMonthClick(day.date.yearMonth)

                // Shows the month calendar, its layout and the edit button, and hides the year
                // grid.
                activity.binding.content.run {
                    calendarView.scrollToMonth(day.date.yearMonth)
                    calendarView.visibility = View.VISIBLE
                    yearCalendarView.visibility = View.GONE
                    constraintLayout.visibility = View.VISIBLE
                    editButton.visibility = View.VISIBLE
                }
                // Resets the title to the app name once the year view is left.
                activity.supportActionBar?.title = activity.getString(R.string.app_name)
            }
        }
    }
}
