package com.ixvebex.cluetracker.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixvebex.cluetracker.databinding.ActivitySettingsBinding
import com.ixvebex.cluetracker.ui.fragments.SettingsFragment

/**
 * Hosts the SettingsFragment under the settings toolbar.
 */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.content.id, SettingsFragment())
                .commit()
        }
    }
}
