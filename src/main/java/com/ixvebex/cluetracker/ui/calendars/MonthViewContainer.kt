/*
 * Exposes the legend row of a month header so the calendar's binder can reach it.
 */
package com.ixvebex.cluetracker.ui.calendars

import android.view.View
import android.widget.LinearLayout

import com.kizitonwose.calendar.view.ViewContainer
import com.ixvebex.cluetracker.databinding.CalendarHeaderBinding

class MonthViewContainer(view: View) : ViewContainer(view) {
    val legendLayout: LinearLayout = CalendarHeaderBinding.bind(view).legendLayout.root
}
