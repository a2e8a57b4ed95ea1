/*
 * Shows an attachment bar with picture, signature and comment buttons, all driven by a view model
 * shared with the parent fragment. onViewCreated collects the view model's flows to redraw button
 * images, the picture-count badge and the comment marker, and to rebind click listeners whenever
 * values change. Each button opens a dialog whose callbacks write back into the view model, whose
 * flows then re-emit and refresh this view. Layout orientation comes from the view model's flow
 * and, on phones, also from the device configuration.
 */
package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.toBitmap
import com.velmenia.dev.appmobile.databinding.FragmentAttachmentBinding
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.cameraDialog.CameraDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.commentDialog.CommentDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.multiplePicturesDialog.MultiplePicturesDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.signatureDialog.SignatureDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.smallPicturesDialog.SmallPicturesDialog
import com.velmenia.dev.appmobile.utils.extensions.collectFlow
import com.velmenia.dev.appmobile.utils.extensions.toImageEntity
import com.velmenia.dev.appmobile.utils.extensions.toPictureFileName
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class AttachmentFragment : Hilt_AttachmentFragment() {
    private lateinit var binding: FragmentAttachmentBinding
    /**
     * Scoped to the parent fragment, so the state outlives this fragment's view and is shared with
     * the parent; requireParentFragment throws if this fragment has no parent fragment.
     */
    private val viewModel: AttachmentFragmentViewModel by viewModels(ownerProducer = { requireParentFragment() })

    companion object {
        private const val MAX_PICTURES_ONE = 1
        private const val MIN_PICTURES_SMALL = 2
        private const val MAX_PICTURES_SMALL = 3
        const val MARGIN_TO_DIALOG_DP = 5
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Assigned here because binding is lateinit, so every later access depends on onCreateView
        // having run first.
        binding = FragmentAttachmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Orientation
        collectFlow(viewModel.orientation) { orientation -> binding.root.orientation = orientation }
        // Pictures
        collectFlow(viewModel.elementMaxPictures) { maxPictures ->
            binding.addPictureButton.setOnClickListener {
                // The listener is replaced on each emission, so a click uses the latest maximum: 1
                // opens the camera, 2 or 3 open the small dialog, and 0 or 5 fall through to the
                // multiple-pictures dialog.
                when {
                    maxPictures == MAX_PICTURES_ONE -> { showCameraDialog() }
                    maxPictures in MIN_PICTURES_SMALL..MAX_PICTURES_SMALL -> { showSmallPicturesDialog() }
                    else -> { showMultiplePicturesDialog() }
                }
            }
        }
        collectFlow(viewModel.comment) { infoString ->
            binding.iconCommentExist.visibility = if (!infoString.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Rebound per emission so the dialog opens prefilled with the comment from the most
            // recent value.
            binding.addCommentButton.setOnClickListener {
                showCommentDialog(infoString)
            }
        }
        collectFlow(viewModel.signature) { signatureFile ->
            val bitmap = signatureFile?.toBitmap(requireContext())
            displayImageOnButton(bitmap, binding.addSignatureButton, R.drawable.ic_sign)
        }
        collectFlow(viewModel.pictures) { pictureList ->
            val bitmap = if (pictureList.isNotEmpty()) pictureList[0].toBitmap(requireContext()) else null
            displayImageOnButton(bitmap, binding.addPictureButton, R.drawable.ic_picture)
            // The badge appears only above one picture: with 3 pictures it reads 3, and with one
            // picture it is hidden.
            if (pictureList.size > 1) {
                binding.nbAttachment.visibility = View.VISIBLE
                binding.nbAttachment.text = pictureList.size.toString()
            } else {
                binding.nbAttachment.visibility = View.GONE
            }

        }
        
        // Click listeners
        binding.addSignatureButton.setOnClickListener { showSignatureDialog() }
        // Orientation
        view.post {
            // Posted to the view's message queue, so it runs after onViewCreated has returned.
            updateOrientation(resources.configuration.orientation)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps the phone layout in step with rotation while this view stays alive.
        updateOrientation(newConfig.orientation)
    }

    private fun updateOrientation(orientation: Int) {
        // Update orientation of cards on phone only
        if(!resources.getBoolean(R.bool.isTablet)) {
            // Phones in landscape stack the cards vertically; portrait or undefined orientation
            // lays them out horizontally.
            binding.root.orientation = when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    LinearLayout.VERTICAL
                }
                else -> {
                    LinearLayout.HORIZONTAL
                }
            }
        }

    }

    /**
     * Takes a drawable resource as fallback so one method serves both the signature and the
     * picture buttons.
     */
    private fun displayImageOnButton(bitmap: Bitmap?, imageButton: ImageView, defaultDrawable: Int) {
        if (bitmap != null) {
            // Display the bitmap in the image
            imageButton.setImageBitmap(bitmap)
        } else {
            imageButton.setImageResource(defaultDrawable)
        }
    }

    private fun showSmallPicturesDialog() {
        // Receives the pictures flow itself rather than a snapshot, so it can follow additions and
        // removals made through its callbacks; maxImages is null when uiState has no value.
        SmallPicturesDialog.getInstance(
            label = viewModel.label.value,
            maxImages = viewModel.uiState.value?.maxPictures,
            images = viewModel.pictures,
            onAddImage = { fileName -> viewModel.onAddPicture(fileName) },
            onRemoveImage = { file -> viewModel.onRemovePicture(file) }
        ).show(parentFragmentManager, "PicturesDialog")
    }

    private fun showMultiplePicturesDialog() {
        MultiplePicturesDialog.getInstance(
            label = viewModel.label.value,
            maxImages = viewModel.uiState.value?.maxPictures,
            images = viewModel.pictures,
            onAddImage = { fileName -> viewModel.onAddPicture(fileName) },
            onRemoveImage = { file -> viewModel.onRemovePicture(file) },
        ).show(parentFragmentManager, "MultiplePictureDialog")
    }

    private fun showCameraDialog() {
        // Used when only one picture is allowed: the file is named from the label, and the result
        // goes through updatePicture rather than onAddPicture.
        CameraDialog.getInstance(
            viewModel.label.value.toPictureFileName(),
            onPictureTaken = { file -> // Update the viewModel
                viewModel.updatePicture(file.toImageEntity())
            }
        ).show(parentFragmentManager, "CameraDialog")
    }

    private fun showSignatureDialog() {
        // The view model's updateSignature is handed over directly, so the signature flow re-emits
        // and redraws the button.
        SignatureDialog.getInstance(
            signatureListener = viewModel::updateSignature,
        ).show(parentFragmentManager, "SignatureDialog")
    }

    private fun showCommentDialog(comment: String?) {
        // Cancelling leaves the stored comment untouched because only a non-null result reaches
        // the view model.
        CommentDialog.getInstance(
            previousComment = comment,
            onDismiss = { it?.let(viewModel::onCommentDialogResult) } // null: cancelled
        ).show(parentFragmentManager, "CommentDialog")
    }

}
