/*
 * Runs any raw SQL query passed in and returns its single integer result.
 */
package com.ixvebex.cluetracker.data.db.models

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface DbDao {

    @RawQuery
    suspend fun dbCheckPoint(query: SupportSQLiteQuery): Int

}
