/*
 * Copies files picked by the user or staged on disk into the directory that BrilabexPreferences
 * reports, and unpacks ".zsa" archives as zip streams instead of copying them. Both copyFiles
 * overloads initialize the directory path before reading it. Each handles its items one by one and
 * returns false if any item failed, while still going on with the rest. Plain files are checked
 * with isInside against the canonical target directory. Zip entries get the same canonical check
 * in the private unzip, which both public unzip extensions feed once they have opened a
 * ZipInputStream. getFilesInDir separately flattens a directory tree into its regular files.
 */
package com.brilabex.aura.utils

import android.content.ClipData
import android.content.Context
import android.net.Uri
import com.brilabex.aura.BrilabexPreferences
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream
import timber.log.Timber

/**
 * Each ClipData item's uri is the source and its text is the destination file name. A ".zsa" name
 * is unpacked into the directory; any other name is copied and then deleted through its uri. The
 * uri of an unpacked archive is left in place.
 */
fun copyFiles(context: Context, clipData: ClipData): Boolean {
    var success = true
    // The path has to be initialized before getBrilabexDirPath reads it, so both overloads do this
    // first.
    BrilabexPreferences.initializeBrilabexDirPath(context)
    val brilabexPath = BrilabexPreferences.getBrilabexDirPath(context)

    for (i in 0 until clipData.itemCount) {
        val item = clipData.getItemAt(i)
        val uri = item.uri
        val fileName = item.text.toString()
        if (fileName.endsWith(".zsa")) {
            Timber.d("Unzipping file: $fileName")
            try {
                uri!!.unzip(context, File(brilabexPath))
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed item only clears the result flag; the loop carries on with the
                // remaining items.
                success = false
            }
        } else {
            Timber.i("Copying file: $fileName")
            val destFile = File(brilabexPath, fileName)
            // A name such as "../x" resolves to the directory's parent, so it is rejected without
            // being copied.
            if (!destFile.isInside(File(brilabexPath))) {
                Timber.w("File resolves outside target directory: $fileName")
                success = false
            } else if (FileUtils.createFileFromUri(context, uri, destFile)) {
                Timber.i("File successfully copied: $fileName")
                // The source is deleted only after createFileFromUri reports success, so a failed
                // copy leaves it where it was.
                FileUtils.deleteFileFromUri(context, uri)
            } else {
                success = false
            }
        }
    }
    return success
}

/**
 * Each entry is a filesystem path. Sources are deleted after they are copied or unpacked.
 */
fun copyFiles(context: Context, files: Set<String>): Boolean {
    var success = true
    BrilabexPreferences.initializeBrilabexDirPath(context)
    val brilabexDirPath = BrilabexPreferences.getBrilabexDirPath(context)

    for (filePath in files) {
        if (filePath.endsWith(".zsa")) {
            Timber.d("Unzipping file: $filePath")
            try {
                val file = File(filePath)
                file.unzip(File(brilabexDirPath))
                // The archive is deleted only when unzip throws nothing, because an exception
                // skips this line.
                file.delete()
            } catch (e: Exception) {
                e.printStackTrace()
                success = false
            }
        } else {
            val srcFile = File(filePath)
            // Keeps the part below "BrilabexTemp/" so subfolders are recreated. For example,
            // "/x/BrilabexTemp/maps/a.dat" becomes "<dir>/maps/a.dat". Without the marker, the whole
            // path is kept.
            val destFile = File(brilabexDirPath, filePath.substringAfter("BrilabexTemp/"))
            Timber.i("Copying file: $filePath")
            try {
                // check throws IllegalStateException, which the catch below handles like a copy
                // error, so the item counts as failed.
                check(destFile.isInside(File(brilabexDirPath))) { "File resolves outside target directory: $filePath" }
                // With overwrite set to true, an existing destination file is replaced. Data is
                // copied through a 512 KiB buffer.
                srcFile.copyTo(destFile, true, 512 * 1024)
                srcFile.delete()
            } catch (e: Exception) {
                e.printStackTrace()
                success = false
            }
        }
    }
    return success
}

/**
 * Canonical forms resolve ".." and symbolic links before File.startsWith, which matches whole path
 * components. If canonicalization throws, the file counts as outside.
 */
private fun File.isInside(base: File): Boolean =
    runCatching { canonicalFile.startsWith(base.canonicalFile) }.getOrDefault(false)

/**
 * Recurses depth first and keeps only non-directory entries. listFiles returns null for a path
 * that is not a readable directory, which gives an empty list here.
 */
fun getFilesInDir(path: File): ArrayList<File> {
    val listOfFiles = ArrayList<File>()
    path.listFiles()?.forEach { item ->
        if (item.isDirectory) {
            listOfFiles.addAll(getFilesInDir(item))
        } else {
            listOfFiles.add(item)
        }
    }

    return listOfFiles
}

/**
 * use closes the stream after the private unzip returns or throws.
 */
fun File.unzip(location: File) {
    ZipInputStream(BufferedInputStream(inputStream())).use { stream ->
        unzip(inStream = stream, location = location)
    }
}

fun Uri.unzip(context: Context, location: File) {
    // If openFileDescriptor returns null, nothing is unpacked and no exception is thrown, so
    // copyFiles counts the item as a success.
    context.contentResolver.openFileDescriptor(this, "r")?.use { descriptor ->
        descriptor.fileDescriptor?.let { fileDescriptor ->
            ZipInputStream(BufferedInputStream(FileInputStream(fileDescriptor))).use { stream ->
                unzip(
                    inStream = stream,
                    location = location
                )
            }
        }
    }
}

private fun unzip(inStream: ZipInputStream, location: File) {
    // Throws IllegalStateException when location is an existing regular file.
    check(!location.exists() || location.isDirectory) { "Location file must be directory or not exist" }

    if (!location.isDirectory) {
        location.mkdirs()
    }

    // The trailing separator lets entry names append as child paths, for example "/d/" +
    // "maps/a.dat".
    val path = location.absolutePath.let { if (it.endsWith(File.separator)) it else it + File.separator }
    // Entries resolving outside the target directory are skipped
    val canonicalLocation = location.canonicalFile
    while (true) {
        val entry = inStream.nextEntry ?: break

        val filePath = path + entry.name
        val file = File(filePath)
        Timber.d("Unzipping file: ${file.absolutePath}")

        // An entry named "../evil" canonicalizes outside the location and is skipped without any
        // log.
        if (!file.canonicalFile.startsWith(canonicalLocation)) {
            continue
        }

        if (entry.isDirectory) {
            if (!file.isDirectory) {
                file.mkdirs()
            }
        } else {
            // Parent directories are created here because a file entry can arrive without a
            // directory entry before it.
            file.parentFile?.takeIf { it.isDirectory.not() }?.mkdirs()
            // copyTo reads only up to the end of the current entry. use closes the output file but
            // leaves the zip stream open for the next entry.
            BufferedOutputStream(FileOutputStream(file)).use(inStream::copyTo)
        }
    }
}
