/*
 * One Room row per calendar day; since date is the primary key, each day holds at most one record.
 */
package com.ixvebex.cluetracker.data.db.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant
import java.time.LocalDate

@Entity(tableName = "menstruation_data")
data class MenstruationDataModel(
    @PrimaryKey val date: LocalDate,
    val createdDate: Instant,
    val menstruationType: MenstruationType,
    val note: String
)
