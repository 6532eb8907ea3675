package com.ixvebex.cluetracker

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, with the database's background threads, until [done] holds (or 10 s pass). */
fun awaitUntil(done: () -> Boolean) {
    val end = System.nanoTime() + 10_000_000_000L
    while (!done() && System.nanoTime() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}

/** Every shown view under [root] with [id]. */
fun View.shown(id: Int): List<View> = when {
    !isShown -> emptyList()
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shown(id) } + listOfNotNull(takeIf { it.id == id })
    else -> listOfNotNull(takeIf { it.id == id })
}
