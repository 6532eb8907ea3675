/*
 * Stores two integer settings in the default shared preferences: cycle length and menstruation
 * length. Each property reads and writes its value as a string under a fixed key and returns a
 * default when the key is absent. Callers share state only through the preferences file.
 */
package com.ixvebex.cluetracker.data

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class SharedPreferencesManager(context: Context) {

    private var preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    var menstrualCycleDuration: Int
        get() {
            // The value is kept as a string, not an int, so reading always goes through getString
            // and a parse; a missing key yields the default as text, for example "28", which
            // parses back to 28.
            val value = preferences.getString(
                MENSTRUAL_CYCLE_DURATION,
                MENSTRUAL_CYCLE_DURATION_DEFAULT.toString()
            )
            // toInt throws NumberFormatException if the stored text is not an integer.
            return value?.toInt() ?: MENSTRUAL_CYCLE_DURATION_DEFAULT
        }
        set(value) {
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so a following getter already sees the new value.
            preferences.edit().putString(MENSTRUAL_CYCLE_DURATION, value.toString()).apply()
        }
    var menstruationDuration: Int
        get() {
            val value = preferences.getString(
                MENSTRUAL_DURATION,
                MENSTRUAL_DURATION_DEFAULT.toString()
            )

            return value?.toInt() ?: MENSTRUAL_DURATION_DEFAULT
        }
        set(value) {
            preferences.edit().putString(MENSTRUAL_DURATION, value.toString()).apply()
        }

    companion object {
        const val MENSTRUAL_CYCLE_DURATION = "menstrual_cycle_duration"
        const val MENSTRUAL_CYCLE_DURATION_DEFAULT = 28
        const val MENSTRUAL_DURATION = "menstruation_duration"
        const val MENSTRUAL_DURATION_DEFAULT = 5
    }
}
