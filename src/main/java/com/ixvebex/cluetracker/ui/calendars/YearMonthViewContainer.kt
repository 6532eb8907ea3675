/*
 * Binds a month header in the year overview and lets the owner react to taps on the whole month
 * block.
 */
package com.ixvebex.cluetracker.ui.calendars

import android.view.View

import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.view.ViewContainer
import com.ixvebex.cluetracker.databinding.CalendarHeaderYearBinding

class YearMonthViewContainer(view: View) : ViewContainer(view) {
    val binding = CalendarHeaderYearBinding.bind(view)

    /**
     * Each call replaces the earlier listener, so a reused header reports only the month it was
     * last bound to.
     */
    fun setMonthClickListener(month: CalendarMonth, onClick: (CalendarMonth) -> Unit) {
        binding.monthContainer.setOnClickListener {
            onClick(month)
        }
    }
}
