/*
 * Android application entry point that, at process start, initializes the shared preference
 * wrapper and the database client and keeps a static reference to itself.
 */
package com.ixvebex.cluetracker

import android.app.Application
import com.ixvebex.cluetracker.data.SharedPreferencesManager
import com.ixvebex.cluetracker.data.db.DatabaseClient

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        sharedPreferencesManager = SharedPreferencesManager(this.applicationContext)
        DatabaseClient.initDB(this.applicationContext)
    }

    companion object {
        /**
         * getInstance throws UninitializedPropertyAccessException if it is called before onCreate
         * has assigned this.
         */
        private lateinit var instance: App
        fun getInstance(): App = instance
        /**
         * Stays null until onCreate runs, so callers must handle null.
         */
        var sharedPreferencesManager: SharedPreferencesManager? = null
    }
}
