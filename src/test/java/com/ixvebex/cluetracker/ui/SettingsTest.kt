package com.ixvebex.cluetracker.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ProviderInfo
import android.net.Uri
import android.provider.DocumentsContract
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.ixvebex.cluetracker.App
import com.ixvebex.cluetracker.MainActivity
import com.ixvebex.cluetracker.R
import com.ixvebex.cluetracker.awaitUntil
import com.ixvebex.cluetracker.data.db.DatabaseClient
import com.ixvebex.cluetracker.data.db.models.MenstruationType
import com.ixvebex.cluetracker.dayText
import com.ixvebex.cluetracker.eventually
import com.ixvebex.cluetracker.resOf
import com.ixvebex.cluetracker.startMain
import com.ixvebex.cluetracker.ui.activities.SettingsActivity
import com.ixvebex.cluetracker.ui.fragments.SettingsFragment
import java.io.File
import java.security.MessageDigest
import java.time.LocalDate
import java.time.Year
import java.time.YearMonth
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.FolderDocumentsProvider

/** The lengths, backup and restore, from the main screen's settings item. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val day = Year.now().atDay(10)

    private lateinit var settingsIntent: Intent

    private fun openSettings(main: MainActivity): SettingsActivity {
        main.binding.toolbar.menu.performIdentifierAction(R.id.action_settings, 0)
        settingsIntent = shadowOf(main).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent).setup().get().also { awaitUntil() }
    }

    private fun backOnMain(main: MainActivity, settings: SettingsActivity) {
        settings.finish()
        shadowOf(main).receiveResult(settingsIntent, Activity.RESULT_CANCELED, null)
        awaitUntil()
    }

    private fun fragment(settings: SettingsActivity) =
        settings.supportFragmentManager.findFragmentById(R.id.content) as SettingsFragment

    private fun enter(settings: SettingsActivity, key: String, value: String) {
        val fragment = fragment(settings)
        fragment.findPreference<EditTextPreference>(key)!!.performClick()
        awaitUntil()
        val dialog = (fragment.parentFragmentManager.fragments.last() as DialogFragment).dialog as AlertDialog
        dialog.findViewById<EditText>(android.R.id.edit)!!.setText(value)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil()
    }

    /** Registers the stand-in provider and answers the next picker of [settings] with [uri]. */
    private fun pick(settings: SettingsActivity, key: String, uri: Uri) {
        fragment(settings).findPreference<Preference>(key)!!.performClick()
        awaitUntil()
        if (key == "restore") {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            awaitUntil()
        }
        val picker = shadowOf(settings).nextStartedActivityForResult.intent
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        awaitUntil { ShadowToast.getLatestToast() != null }
    }

    private fun provider() = Robolectric.buildContentProvider(FolderDocumentsProvider::class.java).create(ProviderInfo().apply {
        authority = FolderDocumentsProvider.AUTHORITY
        exported = true
        grantUriPermissions = true
        readPermission = android.Manifest.permission.MANAGE_DOCUMENTS
        writePermission = android.Manifest.permission.MANAGE_DOCUMENTS
    }).get()

    private fun document(file: File, provider: FolderDocumentsProvider) =
        DocumentsContract.buildDocumentUri(FolderDocumentsProvider.AUTHORITY, file.relativeTo(provider.folder).path)

    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    @Test
    fun aCycleLengthIsRefusedUnlessAPositiveNumberAndASavedOneMovesTheForecast() {
        runBlocking { DatabaseClient.setData(day, MenstruationType.LIGHT, "") }
        val main = startMain()
        val settings = openSettings(main)
        val cycle = fragment(settings).findPreference<EditTextPreference>("menstrual_cycle_duration")!!

        for (refused in listOf("0", "", "x1")) {
            ShadowToast.reset()
            enter(settings, "menstrual_cycle_duration", refused)
            assertEquals("Please enter a valid number greater than 0", ShadowToast.getTextOfLatestToast())
            assertEquals("28", cycle.text)
        }
        enter(settings, "menstrual_cycle_duration", "30")
        assertEquals(30, App.sharedPreferencesManager!!.menstrualCycleDuration)
        backOnMain(main, settings)

        val calendar = main.binding.content.calendarView
        calendar.scrollToMonth(YearMonth.from(day.plusDays(30)))
        eventually {
            assertEquals(R.drawable.forecast_day_bg, resOf(dayText(calendar, day.plusDays(30).dayOfMonth).background))
            assertNull(dayText(calendar, day.plusDays(29).dayOfMonth).background)
        }
    }

    @Test
    fun backupWritesTheDatabaseAndItsChecksumIntoThePickedFolder() {
        runBlocking { DatabaseClient.setData(day, MenstruationType.MEDIUM, "kept") }
        val provider = provider()
        val settings = openSettings(startMain())

        pick(settings, "backup", DocumentsContract.buildTreeDocumentUri(FolderDocumentsProvider.AUTHORITY, "."))

        assertEquals(app.getString(R.string.backup_successful), ShadowToast.getTextOfLatestToast())
        val backup = provider.folder.listFiles()!!.single()
        assertTrue(backup.name.endsWith(".bp"))
        ZipFile(backup).use { zip ->
            val database = zip.getInputStream(zip.getEntry("clue-tracker")).readBytes()
            assertEquals(sha256(database), zip.getInputStream(zip.getEntry("checksum.txt")).reader().readText())
            assertArrayEquals(app.getDatabasePath("clue-tracker").readBytes(), database)
        }
    }

    @Test
    fun restoreReplacesTheDaysWithTheBackupsAndRefusesABrokenOne() {
        runBlocking { DatabaseClient.setData(day, MenstruationType.HEAVY, "backed up") }
        val provider = provider()
        val main = startMain()
        val settings = openSettings(main)
        pick(settings, "backup", DocumentsContract.buildTreeDocumentUri(FolderDocumentsProvider.AUTHORITY, "."))
        val backup = provider.folder.listFiles()!!.single()
        val database = ZipFile(backup).use { it.getInputStream(it.getEntry("clue-tracker")).readBytes() }
        val altered = File(provider.folder, "altered.bp")
        val unchecked = File(provider.folder, "unchecked.bp")
        for ((file, entries) in listOf(
            altered to mapOf("clue-tracker" to database.copyOf().also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }, "checksum.txt" to sha256(database).toByteArray()),
            unchecked to mapOf("clue-tracker" to database)
        )) ZipOutputStream(file.outputStream()).use { zip ->
            for ((name, bytes) in entries) { zip.putNextEntry(ZipEntry(name)); zip.write(bytes); zip.closeEntry() }
        }
        runBlocking {
            DatabaseClient.setData(day, MenstruationType.NOTHING, "")
            DatabaseClient.setData(day.plusDays(1), MenstruationType.LIGHT, "after the backup")
        }

        for (broken in listOf(altered, unchecked)) {
            ShadowToast.reset()
            pick(settings, "restore", document(broken, provider))
            assertEquals(app.getString(R.string.failed_to_restore), ShadowToast.getTextOfLatestToast())
            assertEquals("after the backup", runBlocking { DatabaseClient.getData(day.plusDays(1)) }?.note)
        }
        ShadowToast.reset()
        pick(settings, "restore", document(backup, provider))
        assertEquals(app.getString(R.string.restore_successful), ShadowToast.getTextOfLatestToast())
        backOnMain(main, settings)

        val calendar = main.binding.content.calendarView
        calendar.scrollToMonth(YearMonth.from(day))
        eventually {
            assertEquals(R.drawable.menstrual_day_bg, resOf(dayText(calendar, day.dayOfMonth).background))
            assertNull(dayText(calendar, day.dayOfMonth + 1).background)
        }
    }
}
