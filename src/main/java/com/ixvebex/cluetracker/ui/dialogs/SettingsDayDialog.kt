/*
 * Shows a dialog for editing one date's flow level and note, loads any saved entry from the
 * database, and writes the choice back on OK. The chosen level is kept in selectedType. updateView
 * tints the matching button from buttonMap and greys the others. After saving, saveCallback runs
 * so the caller can refresh.
 */
package com.ixvebex.cluetracker.ui.dialogs

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixvebex.cluetracker.R
import com.ixvebex.cluetracker.data.db.DatabaseClient
import com.ixvebex.cluetracker.data.db.models.MenstruationType
import com.ixvebex.cluetracker.databinding.SettingsDayDialogBinding
import com.ixvebex.cluetracker.other.formatDate

import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsDayDialog(
    private val context: Context,
    private val date: LocalDate,
    private val saveCallback: (() -> Unit)? = null
) {
    private var binding: SettingsDayDialogBinding =
        SettingsDayDialogBinding.inflate(LayoutInflater.from(context))

    private var selectedType: MenstruationType = MenstruationType.NOTHING

    /**
     * Each level maps to the icon that selects it, and updateView relies on selectedType being a
     * key here.
     */
    private val buttonMap: HashMap<MenstruationType, ImageView> = hashMapOf(
        MenstruationType.NOTHING to binding.nothingButton,
        MenstruationType.LIGHT to binding.lightButton,
        MenstruationType.MEDIUM to binding.mediumButton,
        MenstruationType.HEAVY to binding.heavyButton
    )

    fun show() {
        // Highlights the default level at once, before the database read finishes.
        updateView()

        CoroutineScope(Dispatchers.Main).launch {
            val model = DatabaseClient.getData(date)
            // With no saved entry the dialog keeps NOTHING and an empty note.
            if (model != null) {
                selectedType = model.menstruationType
                updateView()
                binding.noteEditText.setText(model.note)
            }
        }

        buttonMap.forEach { (menstruationType, button) ->
            button.setOnClickListener {
                setSelected(menstruationType)
            }
        }

        val builder = MaterialAlertDialogBuilder(context)
        builder.setView(binding.root)
        builder.setTitle(date.formatDate())
        builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            CoroutineScope(Dispatchers.Main).launch {
                DatabaseClient.setData(date, selectedType, binding.noteEditText.text.toString())
                saveCallback?.invoke()
                dialog.dismiss()
            }
        }

        builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    // Private helpers
    private fun setSelected(menstruationType: MenstruationType) {
        selectedType = menstruationType
        updateView()
    }

    private fun updateView() {
        // Every button is reset to the secondary color first, so only the selected one keeps the
        // accent tint.
        val defaultColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_color_secondary))
        for ((_, button) in buttonMap) {
            button.imageTintList = defaultColor
        }
        val selectedColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.purple_500))
        val selectedButton = buttonMap[selectedType]
        selectedButton!!.imageTintList = selectedColor
    }
}
