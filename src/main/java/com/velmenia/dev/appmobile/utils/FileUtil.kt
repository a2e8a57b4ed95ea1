package com.velmenia.dev.appmobile.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object FileUtil {
    fun getFileProviderUri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, "com.velmenia.dev.appmobile.fileprovider", file)

    /**
     * Convertir un ByteArray en une liste de Bitmap
     */
    fun pdfByteArrayToListOfBitmapImages(byteArray: ByteArray, context: Context): ArrayList<Bitmap> {
        val bitmapList = ArrayList<Bitmap>()

        // Créer un fichier temporaire pour le PDF
        val tempFile = File(context.cacheDir, "temp.pdf")
        // PdfRenderer needs a seekable file descriptor, so the bytes go to a fixed cache file that
        // is replaced on every call.
        tempFile.outputStream().use { fos ->
            ByteArrayInputStream(byteArray).copyTo(fos)
        }

        // Initialisation du PdfRenderer avec le fichier temporaire
        val renderer = PdfRenderer(
            ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY)
        )

        // Parcourir chaque page du PdfRenderer et créer des Bitmaps
        for (i in 0 until renderer.pageCount) {
            val page = renderer.openPage(i)

            // Calcul de la taille du Bitmap avec la densité de l'écran
            val width = context.resources.displayMetrics.densityDpi * page.width / 72
            // PDF sizes are in points of 1/72 inch, e.g. a 595-point page at 440 dpi gives
            // 595*440/72 = 3636 px.
            val height = context.resources.displayMetrics.densityDpi * page.height / 72

            // Créer le Bitmap pour la page
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            // Rendu de la page dans le Bitmap
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

            // Ajouter le Bitmap à la liste
            bitmapList.add(bitmap)

            // Fermer la page après rendu
            page.close()
        }

        // Fermer le renderer, ce qui ferme aussi son descripteur de fichier
        renderer.close()

        return bitmapList
    }

    @Throws(IOException::class)
    fun createExt(context: Context, directory: String, filename: String): File {
        // Up to Android 10 the app's own external directory is used; later versions use the shared
        // public directory.
        val extStorageDir: File =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) ContextCompat.getExternalFilesDirs(context, directory)[0]
            else Environment.getExternalStoragePublicDirectory(directory)
        // createNewFile leaves an existing file in place rather than truncating it.
        return File(extStorageDir, filename).apply { createNewFile() }
    }

    @Throws(IOException::class)
    fun createExtImg(
        context: Context,
        directory: String,
        filename: String,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
    ): File {
        val file = createExt(context, directory, filename)
        val fos = FileOutputStream(file)
        // PNG ignores the quality value; it only affects lossy formats.
        bitmap.compress(format, 100, fos)
        fos.flush()
        fos.close()
        return file
    }

    /**
     * The flow also closes the input stream, so the caller gives up ownership of it.
     */
    fun writeInputStreamToDisk(inputStream: InputStream, pathname: String, contentLength: Long): Flow<Int> = flow {
        val targetFile: File = File(pathname)
        val targetOutputStream = FileOutputStream(targetFile)
        val buf = ByteArray(4096)
        var len: Int = inputStream.read(buf)
        var progress = 0.0F
        while (len != -1) {
            targetOutputStream.write(buf, 0, len)
            // Each chunk adds its share, e.g. 4096 of 40960 bytes adds 10; a contentLength of zero
            // makes this Infinity.
            progress += (100F * len.toFloat()) / contentLength.toFloat()
            emit(progress.toInt())
            len = inputStream.read(buf)
        }
        targetOutputStream.flush()
        inputStream.close()
        targetOutputStream.close()
    }.flowOn(Dispatchers.IO)

    /**
     * Writes the body to pathname, reporting the bytes written so far; false when writing fails.
     */
    fun writeResponseBodyToDisk(body: okhttp3.ResponseBody, pathname: String, onProgress: (Long) -> Unit): Boolean = try {
        body.byteStream().use { input ->
            FileOutputStream(File(pathname)).use { output ->
                val buf = ByteArray(4096)
                var written = 0L
                var len = input.read(buf)
                while (len != -1) {
                    output.write(buf, 0, len)
                    written += len
                    onProgress(written)
                    len = input.read(buf)
                }
            }
        }
        true
    } catch (e: java.io.IOException) {
        false
    }

    fun isApkValid(apkPathname: String?, context: Context): Boolean {
        if (apkPathname === null) return false
        val pm: PackageManager = context.packageManager
        // A null PackageInfo means the file could not be parsed as a package.
        val info: PackageInfo? = pm.getPackageArchiveInfo(File(apkPathname).absolutePath, 0)
        return info !== null
    }

    fun saveBitmapToExistingFile(bitmap: Bitmap, pictureFile: File): File {
        FileOutputStream(pictureFile).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        return pictureFile
    }

    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        // Returns null when the query yields no cursor or no row.
        val cursor = context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
        return cursor?.use {
            val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            if (it.moveToFirst()) {
                it.getString(columnIndex)
            } else {
                null
            }
        }
    }

    /** The file at path as a multipart form part named name; null when there is no such file. */
    fun getMultiPartBody(path: String, name: String): okhttp3.MultipartBody.Part? {
        val file = File(path)
        if (!file.isFile) return null
        return okhttp3.MultipartBody.Part.createFormData(name, file.name, okhttp3.RequestBody.Companion.run { file.asRequestBody(null) })
    }

    /** The whole file as text. */
    @Throws(IOException::class)
    fun read(file: File): String = file.readText()

    /** Writes content to file, appended when mode is Context.MODE_APPEND, else replacing it. */
    @Throws(IOException::class)
    fun write(file: File, content: String, mode: Int) {
        if (mode and Context.MODE_APPEND != 0) file.appendText(content) else file.writeText(content)
    }
}
