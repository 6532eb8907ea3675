/*
 * Holds one calendar day cell, binds its layout, and passes taps on days of the shown month to a
 * callback the owner sets.
 */
package com.ixvebex.cluetracker.ui.calendars

import android.view.View

import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.ViewContainer
import com.ixvebex.cluetracker.databinding.CalendarDayBinding

import java.time.LocalDate

open class DayViewContainer(view: View) : ViewContainer(view) {
    lateinit var day: CalendarDay // Will be set when this container is bound.
    private var callback: ((LocalDate) -> Unit)? = null
    val binding = CalendarDayBinding.bind(view)

    init {
        view.setOnClickListener {
            // Days padded in from the previous or next month are ignored, and day must be assigned
            // before the first tap arrives.
            if (day.position == DayPosition.MonthDate)  {
                callback?.invoke(day.date)
            }
        }
    }

    fun setCallback(callback: (LocalDate) -> Unit) {
        this.callback = callback
    }
}
