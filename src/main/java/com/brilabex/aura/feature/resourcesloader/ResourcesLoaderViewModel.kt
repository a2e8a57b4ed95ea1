/*
 * Copies the files named in a ClipData into local storage and reports progress through
 * fileProcess. loadExternalRes posts PROCESS and then either SUCCESS or FAILURE. When Aura is
 * loaded, each item is copied into a temp folder under the Brilabex dir, and its path is saved
 * with setCopyFiles. The source URIs are deleted only if every item was copied. When Aura is not
 * loaded, the whole ClipData is handed to copyFiles instead.
 */
package com.brilabex.aura.feature.resourcesloader

import android.app.Application
import android.content.ClipData
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brilabex.aura.BrilabexMain
import com.brilabex.aura.BrilabexPreferences
import com.brilabex.aura.utils.FileUtils
import com.brilabex.aura.utils.copyFiles
import java.io.File
import kotlinx.coroutines.launch

class ResourcesLoaderViewModel(val app: Application) : AndroidViewModel(app) {

    private val _fileProcess = MutableLiveData<FileProcessing>()
    public val fileProcess: LiveData<FileProcessing> = _fileProcess

    private fun copyFilesToLocalTemp(clipData: ClipData): Set<String> {
        // The dir path is initialized first so the getter on the next line has a value to read.
        BrilabexPreferences.initializeBrilabexDirPath(app.applicationContext)
        val tempPath =
            BrilabexPreferences.getBrilabexDirPath(app.applicationContext) + File.separator + "BrilabexTemp"
        val tempFiles = mutableSetOf<String>()
        // Canonical form resolves "..", so both sides of the prefix test below are compared after
        // resolution.
        val tempDirPath = File(tempPath).canonicalPath + File.separator
        for (index in 0 until clipData.itemCount) {
            val item = clipData.getItemAt(index)
            val uri = item.uri
            // The destination file name is taken from the item's text, not from its URI.
            val file = File(tempPath, item.text.toString())
            // Skips item text that resolves outside the temp directory, such as a name with "..".
            // The trailing separator stops a sibling like "BrilabexTemp2" from passing the prefix
            // test.
            if (!file.canonicalPath.startsWith(tempDirPath)) {
                continue
            }
            // Only items whose copy succeeds are recorded, so a failed item makes the set smaller
            // than itemCount.
            if (FileUtils.createFileFromUri(app.applicationContext, uri, file)) {
                tempFiles.add(file.absolutePath)
            }
        }
        return tempFiles
    }

    /**
     * Children are deleted first because a directory can only be deleted once it is empty.
     * Afterwards the parent is removed if it is now empty, but only one level up.
     */
    private fun removeTemp(file: File) {
        if (file.isDirectory) {
            for (child in file.listFiles().orEmpty()) {
                removeTemp(child)
            }
        }
        file.delete()

        file.parentFile?.let {
            if (it.listFiles()?.size == 0) file.parentFile?.delete()
        }
    }

    fun loadExternalRes(clipData: ClipData) {
        viewModelScope.launch {
            // postValue can be called from any thread; observers see the latest posted value.
            _fileProcess.postValue(FileProcessing.PROCESS)
            var success = false
            if (BrilabexMain.isAuraLoaded()) {
                // Two items with the same text map to one path, so the set holds fewer entries
                // than itemCount and the load counts as failed.
                val tempFiles = copyFilesToLocalTemp(clipData)
                // All-or-nothing: the originals are deleted and the paths saved only when every
                // item has a temp copy.
                if (tempFiles.size == clipData.itemCount) {
                    for (index in 0 until clipData.itemCount) {
                        FileUtils.deleteFileFromUri(
                            this@ResourcesLoaderViewModel.getApplication<Application>().applicationContext,
                            clipData.getItemAt(index).uri
                        )
                    }
                    BrilabexPreferences.setCopyFiles(
                        this@ResourcesLoaderViewModel.getApplication<Application>().applicationContext,
                        tempFiles
                    )
                    success = true
                }

            } else {
                val app = this@ResourcesLoaderViewModel.getApplication<Application>()
                // Here success depends only on what copyFiles returns.
                success = copyFiles(app.applicationContext, clipData)
            }
            _fileProcess.postValue(
                if (success) FileProcessing.SUCCESS
                else FileProcessing.FAILURE
            )
        }
    }

}
