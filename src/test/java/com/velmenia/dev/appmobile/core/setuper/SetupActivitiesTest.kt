/*
 * Drives the two setup activities the way a provisioning tool would. IdDeviceLoggerActivity is
 * launched and closed, and its output is read back from ShadowLog. BrilabexFilesIoActivity is
 * launched twice through withTool, which opens a localhost server socket, passes its port in the
 * intent and runs the tool's side of the exchange. The first launch exports the files/BrilabexLib
 * tree as a length-prefixed tar. The second launch sends that tar back after the directory has
 * been replaced, and the test checks the restored files byte for byte.
 */
package com.velmenia.dev.appmobile.core.setuper

import android.content.Intent
import android.os.Environment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velmenia.dev.appmobile.presentation.main.deviceReady
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The setup activities an adb/provisioning tool starts: IdDeviceLoggerActivity logs the device id;
 * BrilabexFilesIoActivity exports the navigation data (a tar of files/BrilabexLib) to the tool's localhost socket
 * and imports such a tar back.
 */
@RunWith(RobolectricTestRunner::class)
class SetupActivitiesTest {
    @Test
    fun logsTheDeviceIdAndMovesTheNavDataOverTheLocalSocket() {
        // deviceReady returns the application and sets up the device id the logger activity is
        // expected to print.
        val app = deviceReady() // ANDROID_ID tablet-1
        // Launching and closing is enough, because the log line is read only after the scenario
        // ends.
        ActivityScenario.launch(IdDeviceLoggerActivity::class.java).close()
        assertEquals(listOf("tablet-1"), ShadowLog.getLogsForTag("ID_DEVICE").map { it.msg })

        val lib = File(Environment.getExternalStorageDirectory(), "Android/data/${app.packageName}/files/BrilabexLib")
        // The file is 5000 bytes, so it spans several 1024-byte packets; each byte depends on its
        // position, so a dropped or reordered packet changes the content.
        File(lib, "maps/lyon.map").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(5000) { (it % 251).toByte() }) }
        File(lib, "settings.ini").writeText("voice=fr\n")

        // In the export, the activity first writes the tar length as a long and then exactly that
        // many bytes, which readFully collects.
        val tar = withTool("export") { input, _ -> ByteArray(input.readLong().toInt()).also { input.readFully(it) } }
        // Wiping the tree and leaving a stale file lets the set check below show that the import
        // replaces the directory instead of merging into it.
        lib.deleteRecursively()
        File(lib, "stale.txt").apply { parentFile!!.mkdirs(); writeText("old") }

        // In the import, the tool sends the length and then the bytes, flushes, and then waits for
        // a long acknowledgement from the activity.
        val ack = withTool("import") { input, output -> output.writeLong(tar.size.toLong()); output.write(tar); output.flush(); input.readLong() }
        assertEquals(0L, ack)
        assertEquals(setOf("maps/lyon.map", "settings.ini"), lib.walk().filter { it.isFile }.map { it.relativeTo(lib).path }.toSet())
        assertEquals(ByteArray(5000) { (it % 251).toByte() }.toList(), File(lib, "maps/lyon.map").readBytes().toList())
        assertEquals("voice=fr\n", File(lib, "settings.ini").readText())
    }

    /** The provisioning tool: listens on localhost, starts the activity with its port, talks over the connection. */
    private fun <T> withTool(kind: String, talk: (DataInputStream, DataOutputStream) -> T): T =
        ServerSocket(0, 1, InetAddress.getByName("localhost")).use { server ->
            server.soTimeout = 30_000
            // The port, packet size and direction all travel as extras; the server was bound to
            // port 0, so localPort is the port the system picked.
            val intent = Intent(ApplicationProvider.getApplicationContext(), BrilabexFilesIoActivity::class.java)
                .putExtra(BrilabexFilesIoActivity.SOCKET_PORT, server.localPort)
                .putExtra(BrilabexFilesIoActivity.PACKET_SIZE, 1024)
                .putExtra(BrilabexFilesIoActivity.IO_KIND, kind)
            // The activity is launched before accept, and accept blocks until the activity
            // connects; the 30 s timeouts on the server and the connection make a silent activity
            // fail the test instead of hanging it.
            ActivityScenario.launch<BrilabexFilesIoActivity>(intent).use {
                server.accept().use { c -> c.soTimeout = 30_000; talk(DataInputStream(c.getInputStream()), DataOutputStream(c.getOutputStream())) }
            }
        }
}
