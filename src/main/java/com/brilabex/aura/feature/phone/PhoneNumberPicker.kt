/*
 * Lets a calling thread block until the contacts picker returns a phone number.
 * pickPhoneNumberBlocking launches the pick activity and waits on a condition. onActivityResult,
 * which the activity must forward here, reads the number from the returned URI and signals the
 * waiter. The result is shared through a volatile field, and every failure path stores an empty
 * string.
 */
package com.brilabex.aura.feature.phone

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import com.brilabex.aura.BrilabexApplication
import com.brilabex.aura.BrilabexMain
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class PhoneNumberPicker {
    @Volatile
    private var result: String = ""
    private val lock = ReentrantLock()
    private val condition = lock.newCondition()

    /**
     * The result is written before the signal so the woken waiter reads it. signal wakes at most
     * one waiting thread.
     */
    private fun setResult(res: String) {
        result = res
        lock.withLock {
            condition.signal()
        }
    }

    fun onActivityResult(resultCode: Int, intent: Intent?) {
        val activity = BrilabexMain.getActivity()
        if (resultCode != Activity.RESULT_OK || intent == null || activity == null) {
            setResult("")
            return
        }

        try {
            val uri = intent.data
            if (uri == null) {
                setResult("")
                return
            }

            val cursor = activity.contentResolver.query(uri, null, null, null, null)
            if (cursor == null) {
                setResult("")
                return
            }
            // Only the first row is read, and its number column becomes the result.
            cursor.moveToFirst()
            val column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            setResult(cursor.getString(column))
            cursor.close()
        } catch (e: Exception) {
            setResult("")
            BrilabexApplication.logException(e)
            return
        }
    }

    // Waits up to two minutes for the contact picker to deliver a number
    fun pickPhoneNumberBlocking(): String {
        val activity = BrilabexMain.getActivity() ?: return  ""

        activity.startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 228)

        // Returns after the signal or after two minutes. result is not reset beforehand, so a
        // timeout returns whatever was stored last, which is empty if nothing was ever stored.
        lock.withLock {
            condition.await(2, TimeUnit.MINUTES)
        }

        return result
    }
}
