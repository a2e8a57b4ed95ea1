/*
 * Shows the thumbnails from a Flow of images supplied by the caller, with a delete button on each
 * image and an add tile that opens CameraDialog. Each emitted list rebuilds the thumbnail row. The
 * dialog never edits the list itself: it forwards additions and removals through onAddImage and
 * onRemoveImage and waits for the flow to emit the new list. An empty list hides this dialog's
 * content and opens the camera at once. All fields come only from getInstance and are not saved,
 * so onViewCreated dismisses when they are missing.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.smallPicturesDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import com.velmenia.dev.appmobile.databinding.DialogSmallPicturesBinding
import com.velmenia.dev.appmobile.databinding.FragmentPictureItemBinding
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.cameraDialog.CameraDialog
import com.velmenia.dev.appmobile.utils.extensions.collectFlow
import com.velmenia.dev.appmobile.utils.extensions.toImageEntity
import com.velmenia.dev.appmobile.utils.extensions.toPictureFileName
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.flow.Flow

@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class SmallPicturesDialog : Hilt_SmallPicturesDialog() {

    private lateinit var binding: DialogSmallPicturesBinding

    private var label: String? = null
    private lateinit var images: Flow<List<ImageFile>>
    private lateinit var onRemoveImage: (ImageFile) -> Unit
    private lateinit var onAddImage: (ImageFile) -> Unit
    /**
     * Replaced by the value passed to getInstance.
     */
    private var maxImages: Int = 3

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSmallPicturesBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Recreated by the framework without getInstance: the images and callbacks are gone.
        if (!::images.isInitialized) {
            dismiss()
            return
        }

        with(binding) {
            collectFlow(images) { imageFiles ->
                displayPictures(imageFiles)
                // Si la liste est vide nous sommes dans le cas où nous devons
                // automatiquement afficher l'optionDialog CameraDialog
                if (imageFiles.isEmpty()) {
                    // Each empty emission opens a new camera dialog.
                    showCameraDialog()
                    // The content is hidden rather than the dialog dismissed, so collection goes
                    // on and the content reappears once a non-empty list arrives.
                    root.visibility = View.GONE
                } else {
                    root.visibility = View.VISIBLE
                }

                // With maxImages 3, two images keep the add tile visible and three hide it.
                addPictureLayout.visibility = if (imageFiles.size < maxImages) View.VISIBLE else View.GONE
            }

            addPictureLayout.setOnClickListener {
                showCameraDialog()
            }

            btnValidPictures.setOnClickListener {
                // Closing only dismisses; every change was already forwarded as it happened.
                this@SmallPicturesDialog.dismiss()
            }
        }
    }

    private fun showCameraDialog() {
        // The picture file name comes from label via toPictureFileName. The captured result is
        // converted with toImageEntity before it is passed to onAddImage.
        val cameraDialog = CameraDialog.getInstance(
            label.toPictureFileName()
        ) {
            onAddImage(it.toImageEntity())
        }
        // The camera dialog goes on the parent manager, so it is shown while this dialog's content
        // is hidden.
        cameraDialog.show(parentFragmentManager, "CameraDialog")
    }

    private fun displayPictures(imageFiles: List<ImageFile>) {
        with(binding) {
            // Clearing first is needed because each emission adds one view per image; otherwise
            // views from earlier lists would remain.
            pictureLayoutView.removeAllViews()
            imageFiles.forEach { imageFile ->
                val fragmentPictureItemBinding = FragmentPictureItemBinding.inflate(layoutInflater)

                // Each file is decoded at 250x200, center-cropped and faded in.
                val previousThumbnailRequester =
                    Glide.with(fragmentPictureItemBinding.pictureItem)
                        .asBitmap()
                        .load(File(imageFile.path))
                        .apply(
                            RequestOptions()
                                .override(250, 200) // Force thumbnail size
                                .centerCrop()
                        )
                        .transition(BitmapTransitionOptions.withCrossFade())

                previousThumbnailRequester
                    .into(fragmentPictureItemBinding.pictureItem)
                fragmentPictureItemBinding.deletePicture.setOnClickListener {
                    // Captures the imageFile of this pass. The row changes only when the flow
                    // emits the updated list.
                    onRemoveImage(imageFile)
                }
                pictureLayoutView.addView(fragmentPictureItemBinding.root)
            }
        }
    }

    companion object {

        fun getInstance(
            label: String?,
            maxImages: Int?,
            images: Flow<List<ImageFile>>,
            onAddImage: (ImageFile) -> Unit,
            onRemoveImage: (ImageFile) -> Unit
        ): SmallPicturesDialog {
            val fragment = SmallPicturesDialog()
            fragment.label = label
            // A null limit becomes 0, so the add tile stays hidden (size < 0 never holds) and new
            // pictures come only from the automatic camera prompt on an empty list.
            fragment.maxImages = maxImages ?: 0
            fragment.images = images
            fragment.onAddImage = onAddImage
            fragment.onRemoveImage = onRemoveImage
            return fragment
        }
    }
}
