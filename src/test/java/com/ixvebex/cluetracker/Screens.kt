package com.ixvebex.cluetracker

import android.graphics.BlendModeColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, beside the database's background threads, until [done] holds, or else
 * until it has had nothing to run for 20 turns (10 s at most).
 */
fun awaitUntil(done: (() -> Boolean)? = null) {
    val looper = shadowOf(Looper.getMainLooper())
    val end = System.nanoTime() + 10_000_000_000L
    var quiet = 0
    while (done?.invoke() != true && (done != null || quiet < 20) && System.nanoTime() < end) {
        quiet = if (looper.isIdle) quiet + 1 else 0
        looper.idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
}

/** Runs [check] until it passes, the looper and the database's threads running between tries (10 s at most). */
fun eventually(check: () -> Unit) {
    awaitUntil { runCatching(check).isSuccess }
    check()
}

fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { screen ->
    awaitUntil { screen.binding.content.infoTextView.text.isNotEmpty() }
}

/** Every shown view under this one with [id]. */
fun View.shown(id: Int): List<View> = when {
    !isShown -> emptyList()
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shown(id) } + listOfNotNull(takeIf { it.id == id })
    else -> listOfNotNull(takeIf { it.id == id })
}

/** The day number of a calendar under [calendar] that belongs to its month (out-dates are greyed or hidden). */
fun dayText(calendar: View, day: Int): TextView = calendar.shown(R.id.day_text_view).map { it as TextView }
    .single { it.text == day.toString() && it.currentTextColor != it.context.getColor(R.color.text_color_day_out_of_range) }

/** The drawable resource that [drawable] was loaded from. */
fun resOf(drawable: Drawable?): Int? = drawable?.let { shadowOf(it).createdFromResId }

/** The tint of a marker, as drawing applies it. */
fun tintOf(drawable: Drawable?): Int? = drawable?.let {
    (BitmapDrawable::class.java.getDeclaredField("mBlendModeFilter").apply { isAccessible = true }.get(it) as BlendModeColorFilter?)?.color
}
