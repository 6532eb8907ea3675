/*
 * Shows the settings screen from an XML preference resource, checks two numeric duration fields,
 * and offers database backup and restore through the system document picker. Backup asks the user
 * to pick a directory tree, while restore first asks for confirmation and then a single file of
 * the backup MIME type. Each picker result comes back to a launcher registered when the fragment
 * is built, and is then passed to a coroutine that calls DatabaseBackupHelper behind a shared
 * progress dialog. That dialog exists only between onViewCreated and onDestroyView, so every use
 * goes through a nullable field.
 */
package com.ixvebex.cluetracker.ui.fragments

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.ixvebex.cluetracker.R
import com.ixvebex.cluetracker.data.SharedPreferencesManager
import com.ixvebex.cluetracker.other.Constants
import com.ixvebex.cluetracker.other.DatabaseBackupHelper
import com.ixvebex.cluetracker.other.showToast
import kotlinx.coroutines.launch
import android.widget.Toast

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Launchers are registered as field initializers because registration has to happen before the
     * fragment is created. A cancelled picker or a result without a URI is ignored.
     */
    private val saveBackupLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.also { tryToSaveBackup(it) }
            }
        }
    private val restoreBackupLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.also { tryToRestoreBackup(it) }
            }
        }
    private var progressDialog: ProgressDialog? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        /* Menstrual cycle duration */
        findPreference<EditTextPreference>(SharedPreferencesManager.MENSTRUAL_CYCLE_DURATION)?.apply {
            // Returning false rejects the edit and keeps the stored value. Returning true lets the
            // preference library persist the new text itself.
            setOnPreferenceChangeListener { _, newValue ->
                validateAndSavePreference(newValue, this)
            }

            // This limits the keyboard to digits, but the change listener still checks the text it
            // receives.
            setOnBindEditTextListener { editText ->
                editText.inputType = InputType.TYPE_CLASS_NUMBER
            }
        }

        /* Backup and restore.*/
        findPreference<Preference>("restore")?.apply {
            // Returning true marks the click as handled.
            setOnPreferenceClickListener {
                showRestoreBackupDialog()
                true
            }
        }
        findPreference<Preference>("backup")?.apply {
            setOnPreferenceClickListener {
                launchSaveBackupLauncher()
                true
            }
        }

        /* Menstruation duration */
        findPreference<EditTextPreference>(SharedPreferencesManager.MENSTRUAL_DURATION)?.apply {
            setOnPreferenceChangeListener { _, newValue ->
                validateAndSavePreference(newValue, this)
            }

            setOnBindEditTextListener { editText ->
                editText.inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is built here because it needs an attached context. A new view gets a new
        // dialog.
        progressDialog = ProgressDialog(requireContext())
    }

    override fun onDestroyView() {
        // The dialog belongs to this view's activity window, so it is dismissed with the view.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    /**
     * Examples: "28" is accepted. "0" shows a toast and is rejected. "" or "abc" fails toIntOrNull
     * and is rejected. "99999999999" overflows Int, so toIntOrNull returns null and the value is
     * rejected too.
     */
    private fun validateAndSavePreference(newValue: Any, preference: EditTextPreference): Boolean {
        val newValueString = newValue.toString()
        return when {
            // Check if it's a valid integer
            newValueString.isNotEmpty() && newValueString.toIntOrNull() != null -> {
                val newValueInt = newValueString.toInt()
                // Ensure the value is not zero
                if (newValueInt == 0) {
                    Toast.makeText(context, "Please enter a valid number greater than 0", Toast.LENGTH_SHORT).show()
                    false
                } else {
                    true
                }
            }

            else -> {
                // Invalid input (not a number or empty)
                Toast.makeText(context, "Please enter a valid number greater than 0", Toast.LENGTH_SHORT).show()
                false
            }
        }
    }


    private fun showRestoreBackupDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.restore))
            .setMessage(getString(R.string.all_you_current_data_will_be_deleted))
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                launchRestoreBackupLauncher()
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun launchSaveBackupLauncher() {
        // The picker returns a directory URI, and that tree URI is what backupDatabase receives.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        saveBackupLauncher.launch(intent)
    }

    private fun launchRestoreBackupLauncher() {
        // The backup MIME type is set both as the type and as EXTRA_MIME_TYPES, so only openable
        // files of that type can be picked.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = Constants.MIME_TYPE_BIN
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(Constants.MIME_TYPE_BIN))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        restoreBackupLauncher.launch(intent)
    }

    private fun tryToSaveBackup(uri: Uri) {
        // The coroutine is tied to the fragment's lifecycle. Any exception from backupDatabase, or
        // from the success toast, ends in the failure toast. The dialog is hidden afterwards on
        // both paths, so the same instance can be shown again.
        lifecycleScope.launch {
            showProgressDialog(getString(R.string.exporting_backup))
            try {
                DatabaseBackupHelper.backupDatabase(requireContext(), uri)
                try {
                    showToast(getString(R.string.backup_successful))
                } catch (e: Exception) {
                    showToast(getString(R.string.failed_to_backup))
                }
            } catch (e: Exception) {
                showToast(getString(R.string.failed_to_backup))
            }
            progressDialog?.hide()
        }
    }

    private fun tryToRestoreBackup(uri: Uri) {
        // The flow matches the backup path, but the helper reads the chosen file back into the
        // database, which the confirmation dialog warns will delete current data.
        lifecycleScope.launch {
            showProgressDialog(getString(R.string.restoring_backup))
            try {
                DatabaseBackupHelper.restoreDatabase(requireContext(), uri)
                try {
                    showToast(getString(R.string.restore_successful))

                } catch (e: Exception) {
                    showToast(getString(R.string.failed_to_restore))
                }
            } catch (e: Exception) {
                showToast(getString(R.string.failed_to_restore))
            }
            progressDialog?.hide()
        }
    }

    private fun showProgressDialog(message: String) {
        // This does nothing outside the view's lifetime. Making the dialog non-cancelable stops
        // the user from dismissing it while the operation runs.
        progressDialog?.apply {
            setCancelable(false)
            setMessage(message)
            show()
        }
    }

}
