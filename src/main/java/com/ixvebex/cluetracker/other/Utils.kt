/*
 * Shared helpers: shortcuts for view visibility, colour resource lookup, date formatting and day
 * differences, dp/px conversion, opening the store page and short toasts. The dp/px and toast
 * helpers read resources through App.getInstance() instead of a passed Context.
 */
package com.ixvebex.cluetracker.other

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import com.ixvebex.cluetracker.App
import com.ixvebex.cluetracker.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.absoluteValue

private const val INFO_DATE_MASK = "dd MMM yyyy"

fun View.makeVisible() {
    this.visibility = View.VISIBLE
}

fun View.makeInVisible() {
    this.visibility = View.INVISIBLE
}

fun View.makeGone() {
    this.visibility = View.GONE
}

fun TextView.setTextColorRes(@ColorRes color: Int) {
    this.setTextColor(context.getColor(color))
}

@SuppressLint("SimpleDateFormat")
fun LocalDate.formatDate(): String {
    // With an English default locale, 5 January 2024 prints as "05 Jan 2024".
    val outputFormat = DateTimeFormatter.ofPattern(INFO_DATE_MASK, Locale.getDefault())
    return this.format(outputFormat)
}

fun formatDate(date: LocalDateTime): String {
    // Produces underscore-separated file name stamps such as "03_03_2024_14_05_09" for backup
    // names.
    val outputFormat = DateTimeFormatter.ofPattern("dd_MM_yyy_HH_mm_ss")
    return date.format(outputFormat)
}

fun diffDates(firstDate: LocalDate, secondDate: LocalDate): Long {
    // The absolute value makes argument order irrelevant: 10 Jan and 1 Jan give 9 either way.
    return ChronoUnit.DAYS.between(firstDate, secondDate).absoluteValue
}

@Suppress("DEPRECATION")
fun dpToPx(dp: Float): Float {
    val metrics = App.getInstance().resources.displayMetrics
    // At density 2.0, 10 dp gives 20 px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
}

@Suppress("DEPRECATION")
fun pxToDp(px: Float): Float {
    val metrics = App.getInstance().resources.displayMetrics
    // This is the inverse of dpToPx: at density 2.0, 20 px gives 10 dp.
    return px / metrics.density
}

fun Context.launchMarket() {
    // Any exception from startActivity, such as no app handling the market: scheme, is caught and
    // shown as a toast.
    runCatching {
        val marketUri = Uri.parse("market://details?id=$packageName")
        val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
        startActivity(marketIntent)
    }.onFailure {
        Toast.makeText(this, getString(R.string.failed_to_open_app_market), Toast.LENGTH_SHORT)
            .show()
    }
}

fun showToast(message: String) {
    Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show()
}
