/*
 * Shows the user's menstruation records from DatabaseClient as a scrollable monthly calendar and a
 * yearly overview, switched through the options menu or the back key. Logged days get a background
 * tinted by flow strength, forecast days get their own background, and days with a note get a dot.
 * Tapping a day selects it; tapping the selected day again opens SettingsDayDialog for editing.
 * Activity-wide state (selectedDate, firstCycleDay, forecastDates, yearData) is filled by
 * coroutines that write on IO or Main and then call notifyCalendarChanged, so the binders redraw
 * from the new values. binding must be inflated before either calendar is configured, because
 * every binder and listener reads views through it.
 */
package com.ixvebex.cluetracker

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.ixvebex.cluetracker.data.db.DatabaseClient
import com.ixvebex.cluetracker.data.db.models.MenstruationDataModel
import com.ixvebex.cluetracker.data.db.models.MenstruationType
import com.ixvebex.cluetracker.databinding.ActivityMainBinding
import com.ixvebex.cluetracker.other.diffDates
import com.ixvebex.cluetracker.other.formatDate
import com.ixvebex.cluetracker.other.launchMarket
import com.ixvebex.cluetracker.other.makeGone
import com.ixvebex.cluetracker.other.makeVisible
import com.ixvebex.cluetracker.other.setTextColorRes
import com.ixvebex.cluetracker.ui.activities.SettingsActivity
import com.ixvebex.cluetracker.ui.calendars.DayViewContainer
import com.ixvebex.cluetracker.ui.calendars.MonthViewContainer
import com.ixvebex.cluetracker.ui.calendars.YearDayViewContainer
import com.ixvebex.cluetracker.ui.calendars.YearMonthViewContainer
import com.ixvebex.cluetracker.ui.dialogs.SettingsDayDialog
import java.time.LocalDate
import java.time.Month
import java.time.Year
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *
 * Main activity of the application.
 * This activity is responsible for:
 * - Displaying a monthly calendar view.
 * - Displaying a yearly calendar view.
 * - Handling user interaction with the calendars.
 * - Showing a dialog for users to log their menstrual cycle data.
 * - Communicating with the {DatabaseClient} to fetch data.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any calendar setup, and read by both calendars' binders and
     * listeners.
     */
    lateinit var binding: ActivityMainBinding
    /** The date currently selected by the user. */
    private var selectedDate: LocalDate? = null
    /**
     * Captured once when the activity object is created; it picks the initial selection and
     * decides which cell is drawn bold.
     */
    private val today: LocalDate = LocalDate.now()
    /** A list of all dates forecasted to be menstruation days. */
    private var forecastDates: List<LocalDate> = emptyList()
    /** Menstruation data of the displayed year, keyed by date. */
    private var yearData: Map<LocalDate, MenstruationDataModel> = emptyMap()
    /**
     * The starting day of the current cycle.
     * This is used to calculate the cycle day number for the selected date.
     */
    private var firstCycleDay: LocalDate? = null

    /**
     * Registered as a field initialiser so the launcher exists before the activity starts.
     * Whatever result SettingsActivity returns, the calendars are reloaded from the database.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        updateCalendarData()
    }

    /**
     * Lifecycle method that is called when the activity is starting.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflation and setContentView come first because configCalendar, configYearCalendar and
        // updateCalendarData all reach views through binding.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val content = binding.content

        setSupportActionBar(binding.toolbar)

        // Both calendars get their binders before updateCalendarData runs, so its
        // notifyCalendarChanged calls redraw with real binders.
        configCalendar()
        configYearCalendar()
        updateCalendarData()

        // Does nothing while no date is selected; after the dialog saves, data is reloaded so
        // colours, notes and forecasts reflect the edit.
        content.editButton.setOnClickListener {
            selectedDate?.let { date ->
                SettingsDayDialog(this, date) {
                    updateCalendarData()
                }.show()
            }
        }

        // Only on a fresh start. post queues the selection on the calendar view's message queue,
        // so it runs after onCreate returns and after the setup and scroll done in configCalendar.
        if (savedInstanceState == null) {
            content.calendarView.post {
                selectDate(today)
            }
        }
    }

    /**
     * Fetches menstruation data from the database and updates the UI accordingly.
     * While maintaining the UI responsive. Data fetching is done with the help of coroutines.
     */
    private fun updateCalendarData(): Job {
        // Returns the launched Job, although the callers in this class ignore it.
        val content = binding.content
        // This starts its own coroutine and is not awaited; it redraws the calendar once
        // firstCycleDay is updated.
        updateFirstCycleDay()
        // Fields are filled on the IO dispatcher, and both calendars are redrawn on Main only
        // after the fetch has finished.
        return CoroutineScope(Dispatchers.Main).launch {
            // The year the yearly view currently shows, the same year the year scroll listener
            // loads into yearData; the calendar year until that view is first laid out.
            val currentYear = content.yearCalendarView.findFirstVisibleYear()?.year ?: Year.now()
            // With no previous cycle in the database, getFirstDayLastCycle yields null and
            // forecastDates becomes empty, so no forecast backgrounds are drawn.
            withContext(Dispatchers.IO) {
                val firstDayLastCycle = DatabaseClient.getFirstDayLastCycle()
                forecastDates = firstDayLastCycle?.let {DatabaseClient.getForecastDates(it) }?: emptyList()

                // The range spans every day of the shown year, from the first of January to the
                // thirty-first of December. This matches what the year scroll listener loads, so
                // the yearly binder can look each day up in yearData.
                val startOfYear = LocalDate.of(currentYear.value, Month.JANUARY, 1)
                val endOfYear = LocalDate.of(currentYear.value, Month.DECEMBER, 31)

                yearData = DatabaseClient.getMenstruationDataInRange(startOfYear, endOfYear)
                    .associateBy { it.date }
            }
            content.calendarView.notifyCalendarChanged()
            content.yearCalendarView.notifyCalendarChanged()
        }
    }


    private fun configCalendar() {
        val calendarView = binding.content.calendarView
        // Whenever the monthly view reports a scrolled-to month, the selection moves to that
        // month's first day. The cycle label and note therefore describe day 1 after scrolling,
        // not the day selected before.
        calendarView.monthScrollListener = {
            val firstDay = it.yearMonth.atDay(1)
            selectDate(firstDay)
        }

        // The same list orders the weekday header letters below, so the column labels line up with
        // the grid's first day of week.
        val daysOfWeek = daysOfWeek()
        val currentMonth = YearMonth.now()
        // The scrollable range is 101 months: 50 before the current month, the current month, and
        // 50 after it.
        val startMonth = currentMonth.minusMonths(50)
        val endMonth = currentMonth.plusMonths(50)

        calendarView.setup(startMonth, endMonth, daysOfWeek.first())
        calendarView.scrollToMonth(currentMonth)

        calendarView.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view).apply {
                // The callback receives the tapped date. A first tap only selects; a second tap on
                // the same date opens the edit dialog.
                setCallback { date ->
                    if (selectedDate != null) {
                        if (selectedDate == date) {
                            // The non-null check above means selectedDate cannot be null here.
                            SettingsDayDialog(this@MainActivity, selectedDate!!) {
                                updateCalendarData()
                            }.show()
                        } else {
                            selectDate(date)
                        }
                    } else selectDate(date)
                }
            }

            /**
             * Called with the data of the current day, to bind in the view.
             * Shows the selection, the cycle day, the note and the menstruation colors of the day.
             */
            override fun bind(container: DayViewContainer, data: CalendarDay) {
                // Storing the day on the container lets its click callback report the right date
                // after the view is recycled for another day.
                container.day = data
                val binding = container.binding
                binding.dayTextView.text = data.date.dayOfMonth.toString()
                // The number is shown and the selection marker hidden right away. Everything that
                // depends on the database is applied later, inside the coroutine, once getData
                // returns.
                binding.dayTextView.makeVisible()
                binding.selectedDayImageView.makeGone()
                CoroutineScope(Dispatchers.Main).launch {
                    val dbData = DatabaseClient.getData(data.date)
                    // A date with no stored record is coloured like an explicitly empty day.
                    val menstruationType = dbData?.menstruationType ?: MenstruationType.NOTHING
                    when {
                        // Only the selected cell's bind refreshes the activity-wide cycle-day and
                        // note labels below the calendar, so those labels follow each redraw of
                        // that cell.
                        data.date == selectedDate -> {
                            binding.selectedDayImageView.makeVisible()
                            // Today keeps its bold, larger text even while it is selected; any
                            // other selected day is drawn at normal size and weight.
                            if (selectedDate == today) {
                                binding.dayTextView.setTypeface(null, Typeface.BOLD)
                                binding.dayTextView.textSize = 21f
                            } else {
                                binding.dayTextView.textSize = 16f
                                binding.dayTextView.setTypeface(null, Typeface.NORMAL)
                            }
                            this@MainActivity.binding.content.dayOfCycleTextView.text = firstCycleDay?.let { firstDayCycle ->
                                    val dayCount = diffDates(firstDayCycle, data.date)
                                    if (dayCount >= 0) {
                                        calendarView.resources.getString(R.string.cycle_day, dayCount + 1L)
                                    } else ""
                                } ?: ""
                            // An empty or missing note clears the label instead of leaving the
                            // previous day's text.
                            this@MainActivity.binding.content.noteTextView.text = dbData?.note?.takeIf { it.isNotEmpty() } ?: ""
                        }
                        data.date == today -> {
                            binding.dayFrameLayout.background = null
                            binding.dayTextView.setTypeface(null, Typeface.BOLD)
                            binding.dayTextView.textSize = 21f
                        }
                        else -> {
                            binding.dayFrameLayout.background = null
                            binding.dayTextView.setTypeface(null, Typeface.NORMAL)
                                binding.dayTextView.textSize = 16f
                        }
                    }

                    // Set normal and forecast dates colors
                    when {
                        // Days with no logged flow are drawn as forecast or plain. Days outside
                        // the shown month get the out-of-range text colour and no cell background
                        // in both cases.
                        menstruationType == MenstruationType.NOTHING -> {
                            val isForecast = forecastDates.any { it == data.date }
                            if (isForecast) {
                                if (data.position != DayPosition.MonthDate) {
                                    binding.dayTextView.setTextColorRes(R.color.text_color_day_out_of_range)
                                    binding.root.background = null
                                } else {
                                    binding.dayTextView.setTextColorRes(R.color.white)
                                    binding.root.setBackgroundColor(getColor(R.color.day_background))
                                }
                                // The forecast background is set whether or not the day lies
                                // inside the shown month, so spill-over forecast days keep the
                                // marker but use dimmed text.
                                binding.dayTextView.setBackgroundResource(R.drawable.forecast_day_bg)
                            } else {
                                if (data.position != DayPosition.MonthDate) {
                                    binding.dayTextView.setTextColorRes(R.color.text_color_day_out_of_range)
                                    binding.root.background = null
                                } else {
                                    binding.dayTextView.setTextColorRes(R.color.black)
                                    binding.root.setBackgroundColor(getColor(R.color.day_background))
                                }
                                binding.dayTextView.background = null
                            }
                        }
                        else -> {
                            // Logged days always get the cell background, even outside the shown
                            // month; only their text colour is dimmed there.
                            binding.root.setBackgroundColor(getColor(R.color.day_background))
                            if (data.position != DayPosition.MonthDate) {
                                binding.dayTextView.setTextColorRes(R.color.text_color_day_out_of_range)
                            } else {
                                binding.dayTextView.setTextColorRes(R.color.white)
                            }
                            // The tint is applied to the drawable that was just set. Flow strength
                            // is shown purely by colour, with one shared shape.
                            binding.dayTextView.setBackgroundResource(R.drawable.menstrual_day_bg)
                            binding.dayTextView.background?.let { drawable ->
                                when (menstruationType) {
                                    MenstruationType.LIGHT -> {
                                        drawable.setTint(this@MainActivity.getColor(R.color.menstrual_light))
                                    }
                                    MenstruationType.MEDIUM -> {
                                        drawable.setTint(this@MainActivity.getColor(R.color.menstrual_medium))
                                    }
                                    MenstruationType.HEAVY -> {
                                        drawable.setTint(this@MainActivity.getColor(R.color.menstrual_heavy))
                                    }
                                    // The outer when has already excluded NOTHING here, so this
                                    // case only completes the when.
                                    MenstruationType.NOTHING -> Unit
                                }
                            }
                        }
                    }
                    // Both an empty string and a null note hide the dot; any other text shows it.
                    binding.dotView.visibility =  when (dbData?.note) {
                        "" -> View.GONE
                        null -> View.GONE
                        else -> View.VISIBLE
                    }
                }
            }
        }

        calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            override fun bind(container: MonthViewContainer, data: CalendarMonth) {
                val legendLayout = container.legendLayout
                // The tag marks a header view whose weekday letters are already filled in, so
                // recycled headers skip the work. Every child of legendLayout must be a TextView.
                // Child i gets the first letter of the i-th weekday's short name in the device
                // locale, for example "M" for Monday in English.
                if (legendLayout.tag == null) {
                    legendLayout.tag = data.yearMonth
                    legendLayout.children.map { it as TextView }.forEachIndexed { index, tv ->
                        tv.text = daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.getDefault())
                            .first()
                            .toString()
                        tv.setTextColorRes(R.color.black)
                    }
                }
            }
        }
    }

    private fun configYearCalendar() {
        val calendarView = binding.content.yearCalendarView
        val currentYear = Year.now()
        // Nine years can be scrolled: four before the current year, the current year, and four
        // after it.
        val startYear = currentYear.minusYears(4)
        val endYear = currentYear.plusYears(4)
        val daysOfWeek = daysOfWeek()

        calendarView.setup(startYear, endYear, daysOfWeek.first())
        calendarView.scrollToYear(currentYear)

        // Each time a year becomes visible, the toolbar shows that year and yearData is replaced
        // with that year's records. Only the yearly view is redrawn afterwards.
        calendarView.yearScrollListener = { visibleYear ->
            supportActionBar?.title = visibleYear.year.toString()
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    val year = visibleYear.year.value
                    val startOfYear = LocalDate.of(year, Month.JANUARY, 1)
                    val endOfYear = LocalDate.of(year, Month.DECEMBER, 31)
                    yearData = DatabaseClient.getMenstruationDataInRange(startOfYear, endOfYear)
                        .associateBy { it.date }
                }
                calendarView.notifyCalendarChanged()
            }
        }

        calendarView.dayBinder = object : MonthDayBinder<YearDayViewContainer> {
            override fun create(view: View) = YearDayViewContainer(view).apply {
                // A tap selects the date, which affects the monthly view shown later. The second
                // callback is a no-op.
                setCallback(this@MainActivity, { date ->
                    selectDate(date)
                }, { _ -> })
            }

            override fun bind(container: YearDayViewContainer, data: CalendarDay) {
                container.day = data
                val binding = container.binding
                // INVISIBLE rather than GONE keeps the empty cell's space, so the days of the
                // month stay in their weekday columns.
                if (data.position != DayPosition.MonthDate) {
                    binding.root.visibility = View.INVISIBLE
                } else {
                    binding.root.visibility = View.VISIBLE
                    binding.dayTextView.text = data.date.dayOfMonth.toString()
                    binding.dayTextView.makeVisible()
                    // The normal typeface is set before the today check because recycled views may
                    // still carry bold from a previous bind.
                    binding.dayTextView.setTypeface(null, Typeface.NORMAL)
                    if (data.date == today) {
                        binding.dayTextView.setTypeface(null, Typeface.BOLD)
                    }
                    // Unlike the monthly binder, this one reads the preloaded yearData map
                    // synchronously. A day of a year not yet loaded is shown as having no record.
                    val model = yearData[data.date]
                    val menstruationType = model?.menstruationType
                    // A missing record and NOTHING are treated alike: the day is checked against
                    // the forecast instead.
                    if (menstruationType == null || menstruationType == MenstruationType.NOTHING) {
                        val isForecast = forecastDates.any { it == data.date }
                        if (isForecast) {
                            binding.dayTextView.setTextColorRes(R.color.white)
                            binding.dayTextView.setBackgroundResource(R.drawable.forecast_day_bg)
                        } else {
                            binding.dayTextView.setTextColorRes(R.color.black)
                            binding.dayTextView.background = null
                        }
                    } else {
                        binding.dayTextView.setTextColorRes(R.color.white)
                        binding.dayTextView.setBackgroundResource(R.drawable.menstrual_day_bg)
                        binding.dayTextView.background?.let { drawable ->
                            when (menstruationType) {
                                MenstruationType.LIGHT -> {
                                    drawable.setTint(this@MainActivity.getColor(R.color.menstrual_light))
                                }
                                MenstruationType.MEDIUM -> {
                                    drawable.setTint(this@MainActivity.getColor(R.color.menstrual_medium))
                                }
                                MenstruationType.HEAVY -> {
                                    drawable.setTint(this@MainActivity.getColor(R.color.menstrual_heavy))
                                }
                                else -> Unit
                            }
                        }
                    }
                    // isNullOrEmpty hides the dot for both a null note and an empty one.
                    binding.dotView.visibility = if (model?.note.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
        }

        calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<YearMonthViewContainer> {
            override fun create(view: View) = YearMonthViewContainer(view)
            override fun bind(container: YearMonthViewContainer, data: CalendarMonth) {
                // Shows the full month name in the device locale.
                container.binding.monthTitle.text = data.yearMonth.month
                    .getDisplayName(TextStyle.FULL, Locale.getDefault())
                // Opens the tapped month in the monthly calendar
                container.setMonthClickListener(data) { month ->
                    val content = binding.content
                    // Jumps the monthly view to the tapped month, then applies the same visibility
                    // and title changes as leaving the yearly view in toggleYearlyView.
                    content.calendarView.scrollToMonth(month.yearMonth)
                    content.calendarView.isVisible = true
                    content.yearCalendarView.isVisible = false
                    content.constraintLayout.isVisible = true
                    content.editButton.isVisible = true
                    supportActionBar?.title = getString(R.string.app_name)
                }
            }
        }
    }

    /**
     * Reselecting the current date is ignored, so neither the lookups nor the redraws repeat.
     */
    private fun selectDate(date: LocalDate) {
        val content = binding.content
        if (selectedDate != date) {
            selectedDate = date
            // The cycle-start lookup runs in its own coroutine and redraws again once it is done.
            updateFirstCycleDay()
            // This first redraw runs before the cycle-start lookup finishes, so the label may
            // briefly use the previous firstCycleDay until updateFirstCycleDay redraws again.
            content.calendarView.notifyCalendarChanged()
            content.infoTextView.text = date.formatDate()
        }
    }

    private fun updateFirstCycleDay() {
        // With no selection, firstCycleDay becomes null and the cycle-day label is left empty.
        // Only the monthly calendar is redrawn, since only its binder uses this value.
        CoroutineScope(Dispatchers.Main).launch {
            firstCycleDay = selectedDate?.let { DatabaseClient.searchFirstCycleDay(it) }
            binding.content.calendarView.notifyCalendarChanged()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item returns true to consume the click; unknown ids go to the superclass.
        return when (item.itemId) {
            R.id.action_yearly_view -> {
                toggleYearlyView()
                true
            }
            R.id.action_rate_us -> {
                this.launchMarket()
                true
            }
            R.id.action_settings -> {
                resultLauncher.launch(Intent(this, SettingsActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun toggleYearlyView() {
        val content = binding.content
        // The visibility of the monthly calendar decides the current mode. The info block and the
        // edit button are hidden while the yearly view is shown.
        if (content.calendarView.isVisible) {
            content.calendarView.isGone = true
            content.yearCalendarView.isVisible = true
            content.constraintLayout.isGone = true
            content.editButton.isGone = true
            // The title shows the year the yearly view was last scrolled to, or the current year.
            supportActionBar?.title = (content.yearCalendarView.findFirstVisibleYear()?.year ?: Year.now()).toString()
        } else {
            content.calendarView.isVisible = true
            content.yearCalendarView.isVisible = false
            content.constraintLayout.isVisible = true
            content.editButton.isVisible = true
            supportActionBar?.title = getString(R.string.app_name)
        }
    }

    override fun onBackPressed() {
        // Back first returns from the yearly view to the monthly one; only from the monthly view
        // does it get the default behaviour.
        if (binding.content.yearCalendarView.isVisible) {
            toggleYearlyView()
        } else {
            super.onBackPressed()
        }
    }
}
