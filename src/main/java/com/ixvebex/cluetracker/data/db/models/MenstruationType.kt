/*
 * Intensity levels for a day's record, listed from none to heaviest.
 */
package com.ixvebex.cluetracker.data.db.models

enum class MenstruationType {
    NOTHING,
    LIGHT,
    MEDIUM,
    HEAVY
}
