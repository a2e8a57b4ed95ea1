/*
 * Moves a "BrilabexLib" folder under the external files directory to or from a process listening
 * on a localhost TCP port, packed as one tar archive. onCreate reads the port, chunk size and
 * direction from intent extras, connects, and passes the socket to export or import. Both
 * directions use the same framing: an 8-byte big-endian length, then that many archive bytes.
 * Export builds the archive with tar and streams it out. Import receives it, checks every entry
 * name from listArchiveEntries, replaces the folder and replies with an 8-byte zero.
 */
package com.velmenia.dev.appmobile.core.setuper

import android.os.Bundle
import android.os.Environment
import android.util.Log
import androidx.activity.ComponentActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(ComponentActivity::class)
class BrilabexFilesIoActivity : Hilt_BrilabexFilesIoActivity() {
    /**
     * Intent extra keys. SOCKET_PORT and PACKET_SIZE are read as Int, and IO_KIND is read as a
     * String expected to be "import" or "export".
     */
    companion object {
        const val SOCKET_PORT = "SOCKET_PORT"
        const val PACKET_SIZE = "PACKET_SIZE"
        const val IO_KIND = "IO_KIND"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val socketPort = intent.getIntExtra(SOCKET_PORT, -1)
        val packetSize = intent.getIntExtra(PACKET_SIZE, -1)
        val ioKind = intent.getStringExtra(IO_KIND) ?: ""

        Log.i("BrilabexFilesIo", "Entering activity with socketPort: $socketPort, packetSize: $packetSize, ioKind: $ioKind")

        // If either Int extra is left at its -1 default, no transfer starts. A missing IO_KIND
        // only surfaces later, inside the coroutine, as an unknown kind.
        if (socketPort != -1 && packetSize != -1) {

            // The scope is created here and is not cancelled when the activity is destroyed. Any
            // exception or Error thrown by export, import or the tar helpers reaches this handler
            // and is only logged.
            CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e ->
                Log.e("BrilabexFilesIo", "Files io failed for ioKind $ioKind", e)
            }) {
                // use closes the socket once the chosen branch returns or throws.
                Socket("localhost", socketPort).use { socket ->
                    // Short pause before using the socket
                    delay(100)
                    if (ioKind == "import") {
                        import(socket, packetSize)
                    } else if (ioKind == "export") {
                        export(socket, packetSize)
                    } else {
                        Log.e("BrilabexFilesIo", "Unknown ioKind $ioKind")
                    }
                }
            }
        }
    }

    private fun getBrilabexFilesDir(): String {
        // The archive, the tar working directory and the BrilabexLib folder all sit under this
        // path.
        return Environment.getExternalStorageDirectory().path + "/Android/data/com.velmenia.dev.appmobile/files"
    }

    private suspend fun export(socket: Socket, packetSize: Int) = withContext(Dispatchers.IO) {
        val brilabexFilesDir = getBrilabexFilesDir()
        val output = socket.getOutputStream()
        val tarFile = "$brilabexFilesDir/BrilabexLib.tar"

        try {
            Log.i("BrilabexFilesIo", "Starting executing tar")
            // Archive the folder using the tar program

            // Delete the tar file if it already exists
            File("BrilabexLib.tar").delete()

            // The tar runs inside brilabexFilesDir on the relative name "BrilabexLib", so every entry
            // starts with "BrilabexLib/".
            runSubprocess(arrayOf(
                "tar",
                "-cvf",
                "BrilabexLib.tar",
                "BrilabexLib"
            ), brilabexFilesDir)

            Log.i("BrilabexFilesIo", "Finished executing tar, starting writing to socket")

            // Write the file size, then the file on a loop with a buffer of packetSize
            val size = File(tarFile).length()
            // ByteBuffer is big-endian by default, matching the BIG_ENDIAN read in import. For
            // example, a 10240-byte archive is announced as 00 00 00 00 00 00 28 00.
            val sizeByte = ByteBuffer.allocate(8).putLong(size).array()
            output.write(sizeByte)

            val buffer = ByteArray(packetSize)
            FileInputStream(tarFile).use { fileStream ->
                BufferedInputStream(fileStream).use { inputStream ->
                    while (true) {
                        // A short read is forwarded as is, so chunk boundaries carry no meaning on
                        // the wire; only the 8-byte length frames the data.
                        val bytesRead = inputStream.read(buffer, 0, packetSize)
                        if (bytesRead == -1) {
                            break
                        }
                        output.write(buffer, 0, bytesRead)
                    }
                }
            }

            Log.i("BrilabexFilesIo", "Finished writing to socket, closing stream")
        }
        finally {
            // Runs whether the copy succeeded or threw, so no archive is left in the files
            // directory.
            File(tarFile).delete()

            // Closing a socket's output stream closes the socket itself, so the peer sees end of
            // stream right after the archive bytes.
            output.flush()
            output.close()
        }
    }

    private suspend fun import(socket: Socket, packetSize: Int) = withContext(Dispatchers.IO) {
        val brilabexFilesDir = getBrilabexFilesDir()
        val input = socket.getInputStream()
        val tarFile = "$brilabexFilesDir/BrilabexLib.tar"
        // Counts the archive bytes stored so far and is compared against the announced size.
        var bytesRead = 0

        try {
            Log.i("BrilabexFilesIo", "Starting reading from socket")

            // Read the file on a loop with a buffer of packetSize
            val sizeByte = ByteArray(8)
            // readFully blocks until all 8 header bytes arrive and throws EOFException if the
            // stream ends first.
            DataInputStream(input).readFully(sizeByte)
            val size = ByteBuffer.wrap(sizeByte).order(ByteOrder.BIG_ENDIAN).long
            val buffer = ByteArray(packetSize)
            FileOutputStream(tarFile).use { fileStream ->
                BufferedOutputStream(fileStream).use { outputStream ->
                    while (bytesRead < size) {
                        // Never asks for more than the bytes still owed, so anything the peer
                        // sends after the archive stays unread. For example, size 2500 with
                        // packetSize 1024 reads 1024, then 1024, then 452.
                        val bytesToRead = minOf(size - bytesRead, packetSize.toLong()).toInt()
                        val read = input.read(buffer, 0, bytesToRead)
                        // If the stream ends early, the import is aborted before anything is
                        // deleted or extracted.
                        if (read == -1) {
                            throw Error("Stream ended after $bytesRead of $size bytes")
                        }
                        bytesRead += read
                        outputStream.write(buffer, 0, read)
                    }
                }
            }

            Log.i("BrilabexFilesIo", "Finished reading from socket, starting executing tar")
            // Every archive entry has to stay inside the files directory
            val baseDir = File(brilabexFilesDir).canonicalFile
            // Entries are checked before anything is deleted or extracted. An absolute name, or
            // one like "BrilabexLib/../../x" that canonicalizes outside baseDir, aborts the import
            // and leaves the existing BrilabexLib folder untouched. An entry with others beneath it
            // must be a directory, listed with a trailing slash: otherwise it is a link, and what tar
            // writes beneath it would land wherever the link points.
            val entries = listArchiveEntries("BrilabexLib.tar", brilabexFilesDir)
            // Collects every proper path prefix of each entry. "BrilabexLib/a/b.txt" splits into
            // three parts and drops "b.txt", then runningReduce yields "BrilabexLib" and
            // "BrilabexLib/a". A single-part entry contributes nothing.
            val parents = entries.flatMapTo(HashSet()) { it.trimEnd('/').split('/').dropLast(1).runningReduce { a, b -> "$a/$b" } }
            for (entry in entries) {
                // canonicalFile resolves "." and ".." parts, and links already on disk, so the
                // prefix test compares real locations.
                val target = File(baseDir, entry).canonicalFile
                // The separator is appended so that a sibling such as "files2" does not pass as a
                // child of "files". A target equal to baseDir itself is accepted.
                if (entry.startsWith("/") ||
                    (target != baseDir && !target.path.startsWith(baseDir.path + File.separator)) ||
                    (!entry.endsWith("/") && entry in parents)) {
                    throw Error("Archive entry outside $brilabexFilesDir: $entry")
                }
            }

            // Remove BrilabexLib dir
            File("$brilabexFilesDir/BrilabexLib").deleteRecursively()

            // Extract the archive using the tar program
            runSubprocess(arrayOf(
                "tar",
                "-xvf",
                "BrilabexLib.tar"
            ), brilabexFilesDir)

            // The zero reply is sent only after extraction succeeds. Any earlier throw skips it,
            // and the finally block closes the socket instead.
            Log.i("BrilabexFilesIo", "Finished executing tar, closing stream")

            // Write an 8-byte zero value to the socket
            socket.getOutputStream().use { output ->
                output.write(ByteBuffer.allocate(8).putLong(0).array())
            }
        }
        finally {
            // Removes the received archive on success and failure alike. Closing the input stream
            // also closes the whole socket.
            File(tarFile).delete()

            input.close()
        }
    }

    /**
     * Lists archive member names with tar -tf without extracting anything. Stdout is read fully
     * before stderr. Blank lines are dropped so an empty name never reaches the checks in import.
     */
    private suspend fun listArchiveEntries(archive: String, workingDirectory: String): List<String> = withContext(Dispatchers.IO) {
        val process = ProcessBuilder("tar", "-tf", archive)
            .directory(File(workingDirectory))
            .start()

        val entries = BufferedReader(InputStreamReader(process.inputStream)).readLines()
        val errors = BufferedReader(InputStreamReader(process.errorStream)).readText()

        val exitCode = process.waitFor()
        if (exitCode != 0) {
            throw Error("Error when listing $archive, exit code: $exitCode, stderr: $errors")
        }
        entries.filter { it.isNotEmpty() }
    }

    /**
     * Runs the command in workingDirectory and waits for it to exit. Stdout is read to its end
     * first, then stderr. Both texts go into the Error thrown on a nonzero exit code, which
     * propagates to the calling coroutine.
     */
    private suspend fun runSubprocess(command: Array<String>, workingDirectory: String) = withContext(Dispatchers.IO) {
        val process = ProcessBuilder(*command)
            .directory(File(workingDirectory))
            .start()

        val errors = StringBuilder()
        val output = StringBuilder()

        val outputReader = BufferedReader(InputStreamReader(process.inputStream))
        val errorReader = BufferedReader(InputStreamReader(process.errorStream))
        while (true) {
            val line = outputReader.readLine() ?: break
            output.append(line).append("\n")
        }
        while (true) {
            val line = errorReader.readLine() ?: break
            errors.append(line).append("\n")
        }

        val exitCode = process.waitFor()
        if (exitCode != 0) {
            throw Error("Error when executing ${command[0]}, exit code: $exitCode, stdout: $output, stderr: $errors")
        }
    }
}
