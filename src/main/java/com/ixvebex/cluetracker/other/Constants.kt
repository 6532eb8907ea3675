/*
 * Shared string constants: a generic binary MIME type and a backup-file suffix.
 */
package com.ixvebex.cluetracker.other

object Constants {
    const val MIME_TYPE_BIN = "application/octet-stream"
    const val BACKUP_FILE_SUFFIX = ".bp"
}
