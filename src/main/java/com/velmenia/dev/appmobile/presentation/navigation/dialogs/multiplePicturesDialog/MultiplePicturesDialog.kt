/*
 * Shows a full-screen dialog that hosts MultiplePicturesContent, feeding it a Flow of images
 * supplied by the caller and passing add and remove actions back to the caller's callbacks.
 * getInstance must set every field before the fragment is shown. onCreateView then hands these
 * fields to the composable, and the composable's close action dismisses the dialog. onViewCreated
 * checks that images was set, and only then stretches the window to fill its parent in both
 * directions.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.multiplePicturesDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import kotlinx.coroutines.flow.Flow
import kotlin.properties.Delegates

/**
 * Create only through getInstance: a dialog recreated without its fields is dismissed.
 */
class MultiplePicturesDialog : DialogFragment() {

    private var label: String? = null
    /**
     * Delegates.notNull throws IllegalStateException if this is read before getInstance assigns
     * it.
     */
    private var maxImages by Delegates.notNull<Int>()
    private lateinit var images: Flow<List<ImageFile>>
    private lateinit var onAddImage: (ImageFile) -> Unit
    private lateinit var onRemoveImage: (ImageFile) -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            MultiplePicturesContent(
                label = label.orEmpty(),
                maxImages = maxImages,
                imagesFlow = images,
                onAddImage = { onAddImage(it) },
                onRemoveImage = { onRemoveImage(it) },
                onClose = { dismiss() }
            )
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the framework without getInstance: the images and callbacks are gone.
        if (!::images.isInitialized) {
            dismiss()
            return
        }
        // This runs only after the field check passes, so a dialog that is being dismissed is
        // never resized.
        setDialogMatchParent()
    }

    private fun setDialogMatchParent() {
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    companion object {

        const val TAG = "MultiplePicturesDialog"

        fun getInstance(label: String?, maxImages: Int?, images: Flow<List<ImageFile>>, onAddImage: (ImageFile) -> Unit, onRemoveImage: (ImageFile) -> Unit): MultiplePicturesDialog {
            return MultiplePicturesDialog().apply {
                this.label = label
                // A null limit falls back to 8, so getInstance(label, null, images, add, remove)
                // gives maxImages = 8.
                this.maxImages = maxImages ?: 8
                this.images = images
                this.onAddImage = onAddImage
                this.onRemoveImage = onRemoveImage
            }
        }
    }
}
