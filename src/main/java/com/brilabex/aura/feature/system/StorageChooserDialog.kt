/*
 * Asks the user to pick internal memory or the SD card, and blocks the calling thread until OK is
 * pressed. The dialog is built on the UI thread through runOnUiThread, while the caller waits on a
 * condition under lock. The OK handler fills res and result, sets chosen and signals. If this is
 * called on the UI thread, the wait blocks the thread that would deliver the click. If the
 * activity is finishing or destroyed, no dialog is shown and the result has an empty path and
 * false.
 */
package com.brilabex.aura.feature.system

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.brilabex.aura.R
import com.brilabex.aura.BrilabexApplication
import com.brilabex.aura.utils.FileUtils
import com.brilabex.aura.utils.FormatUtils
import com.brilabex.aura.utils.Utils
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class StorageChooserDialog(
    private val internalPath: String,
    private val externalPath: String,
    private val activity: Activity
) {
    private val lock = ReentrantLock()
    private val condition = lock.newCondition()

    class Result(val path: String, val requiresPermission: Boolean)

    fun showBlocking(): Result {
        // These defaults are returned unchanged when no dialog is shown.
        var result = Result("", false)
        // The path is built inside the OK callback on the UI thread and read after the wait, so
        // taking the lock makes the write visible here.
        val res = StringBuilder()
        // Set with the signal, so a wakeup that OK did not cause waits again.
        var chosen = false

        val internalStorageText = activity.getString(R.string.com_brilabex_choose_storage_internal_memory)
        val sdCardStorageText = activity.getString(R.string.com_brilabex_choose_storage_sd_card)

        // Free space is added to a label only when it is positive; otherwise the label has no size
        // suffix.
        val freeSpaceInternal: Long = FileUtils.getFreeDriveSpace(internalPath)
        val freeSpaceExternal: Long = FileUtils.getFreeDriveSpace(externalPath)

        val items = arrayOf<CharSequence>(
            internalStorageText + if (freeSpaceInternal > 0) " (" + FormatUtils.formatFileSize(freeSpaceInternal) + ")" else "",
            sdCardStorageText + if (freeSpaceExternal > 0) " (" + FormatUtils.formatFileSize(freeSpaceExternal) + ")" else ""
        )

        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.runOnUiThread {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.com_brilabex_choose_storage_install)
                    .setSingleChoiceItems(items, 0, null)
                    .setCancelable(false)
                    .setPositiveButton(R.string.com_brilabex_button_ok) { dialog, which ->
                        when ((dialog as AlertDialog).listView.checkedItemPosition == 0) {
                            true -> {
                                result = Result("", false); res.append(internalPath)
                            }
                            false -> {
                                // Only the SD card choice is marked as needing a permission.
                                result = Result("", true); res.append(externalPath)
                            }
                        }
                        // For example, an internal path "/data" gives "/data/" followed by the
                        // Brilabex dir name.
                        res.append(File.separatorChar).append(Utils.getBrilabexDirName())
                        lock.withLock { chosen = true; condition.signal() }
                    }
                    .show()
            }
            lock.withLock {
                try {
                    while (!chosen) condition.await()
                } catch (e: InterruptedException) {
                    BrilabexApplication.logException(e)
                }
            }
        }
        return Result(res.toString(), result.requiresPermission)

    }
}
