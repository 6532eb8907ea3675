/*
 * Writes the app database into a zip archive in a user-chosen document tree and restores it from
 * such an archive. The archive holds the database file plus a text entry with its SHA-256 hex
 * digest. Backup calls DatabaseClient.dbCheckPoint, hashes the database file, then streams it and
 * the digest into the zip. Restore unpacks the database entry to a temp file and reads the stored
 * digest. Only if the digest of the unpacked bytes matches does it overwrite the live database
 * file. Both directions hash through computeSHA256, so the two digests share one format.
 */
package com.ixvebex.cluetracker.other

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.ixvebex.cluetracker.R
import com.ixvebex.cluetracker.data.db.DatabaseClient
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.security.MessageDigest
import java.time.LocalDateTime
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DatabaseBackupHelper {
    private const val CHECKSUM_FILE_NAME = "checksum.txt"

    suspend fun backupDatabase(context: Context, folderUri: Uri) {
        // The document is created on the caller's dispatcher, before the switch to IO. A null tree
        // and a failed createFile both end in the RuntimeException.
        val documentFile = DocumentFile.fromTreeUri(context, folderUri)?.let { documentFile ->
            val fileDate = LocalDateTime.now()
            // A call at 14:05:09 on 3 March 2024 names the file clue_backup_03_03_2024_14_05_09
            // followed by the suffix.
            val fileName = "clue_backup_${formatDate(fileDate)}${Constants.BACKUP_FILE_SUFFIX}"
            documentFile.createFile(Constants.MIME_TYPE_BIN, fileName)
        } ?: throw RuntimeException("documentFile is null")
        withContext(Dispatchers.IO) {
            // This runs before the digest is taken, and the file is then read twice, once to hash
            // it and once to copy it. The digest therefore only matches if the file does not
            // change between those reads.
            DatabaseClient.dbCheckPoint()
            val contentResolver: ContentResolver = context.contentResolver
            val inputFile = context.getDatabasePath(DatabaseClient.DATABASE_NAME)
            val sha256Checksum = computeSHA256(inputFile)
            contentResolver.openOutputStream(documentFile.uri)?.use { outputStream ->
                ZipOutputStream(outputStream).use { zipOutputStream ->
                    // Add the database file in chunks to avoid memory overflow
                    inputFile.inputStream().use { inputStream ->
                        zipOutputStream.putNextEntry(ZipEntry(inputFile.name))
                        inputStream.copyTo(zipOutputStream)
                        zipOutputStream.closeEntry()
                    }
                    // Add checksum file
                    zipOutputStream.putNextEntry(ZipEntry(CHECKSUM_FILE_NAME))
                    // The digest is written as UTF-8 hex with no newline, which restore reads back
                    // as a single line.
                    zipOutputStream.write(sha256Checksum.toByteArray())
                    zipOutputStream.closeEntry()
                }
            } ?: throw IOException(context.getString(R.string.unable_to_open_file))
        }
    }

    suspend fun restoreDatabase(context: Context, uri: Uri) {
        withContext(Dispatchers.IO) {
            val contentResolver = context.contentResolver
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val outputFile = context.getDatabasePath(DatabaseClient.DATABASE_NAME)
            // The live database stays untouched until the unpacked copy in this temp file passes
            // the checksum check.
            val tempFile = File.createTempFile(DatabaseClient.DATABASE_NAME, Constants.BACKUP_FILE_SUFFIX)
            try {
                var sha256Checksum: String? = null
                contentResolver.openInputStream(uri)?.use { inputStream ->
                    ZipInputStream(inputStream).use { zipInputStream ->
                        var entry: ZipEntry?
                        while (zipInputStream.nextEntry.also { entry = it } != null) {
                            // Entries with any other name are skipped.
                            when (entry?.name) {
                                outputFile.name -> {
                                    // Write database file to temporary location
                                    tempFile.outputStream().use { outputStream ->
                                        zipInputStream.copyTo(outputStream)
                                    }
                                }

                                CHECKSUM_FILE_NAME -> {
                                    // Read checksum from zip
                                    sha256Checksum = BufferedReader(InputStreamReader(zipInputStream)).readLine()
                                }
                            }
                            zipInputStream.closeEntry()
                        }
                    }
                } ?: throw IOException(context.getString(R.string.unable_to_open_file))
                // An archive without a checksum entry fails here with an IllegalStateException.
                val originalSha256 = checkNotNull(sha256Checksum) {
                    context.getString(R.string.checksum_missing)
                }
                // If the archive had no database entry, the temp file is empty and its digest is
                // that of empty input.
                val restoredSha256 = computeSHA256(tempFile)
                if (restoredSha256 != originalSha256) {
                    throw IOException(context.getString(R.string.file_corrupted))
                }
                // Restore database from temporary file
                tempFile.inputStream().use { inputStream ->
                    outputFile.outputStream().use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            } finally {
                // Deleted on success and on every failure alike.
                tempFile.delete()
            }
        }
    }

    /**
     * Reads the file in 8192-byte chunks, so memory use does not grow with file size. Returns 64
     * lowercase hex characters.
     */
    private fun computeSHA256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { inputStream ->
            val buffer = ByteArray(8192)
            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }
        }
        // Bytes are signed, but %02x prints them as unsigned, so byte -1 becomes "ff" and byte 10
        // becomes "0a".
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
