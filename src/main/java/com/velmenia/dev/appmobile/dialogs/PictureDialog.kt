package com.velmenia.dev.appmobile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.components.PictureComponent
import com.velmenia.dev.appmobile.databinding.DialogPictureBinding
import com.velmenia.dev.appmobile.models.interfaces.attachables.MultiplePicturesAttachable

/**
 * Hosts a PictureComponent for an object that holds several pictures. getInstance or a direct
 * assignment sets multipleAttachable, and onViewCreated builds the component from it. If
 * multipleAttachable is null, no component is created and onPictureTaken does nothing.
 */
class PictureDialog : DialogFragment() {

    /**
     * This is public, so it can also be assigned before the dialog is shown, but it has effect
     * only if set before onViewCreated.
     */
    var multipleAttachable: MultiplePicturesAttachable? = null
    private lateinit var binding : DialogPictureBinding
    private var pictureComponent: PictureComponent? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPictureBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws unless the host is a NavigationActivity.
        pictureComponent = multipleAttachable?.let { PictureComponent(view, it, activity as NavigationActivity, REQUEST_IMAGE_CAPTURE) }
    }

    fun onPictureTaken() {
        pictureComponent?.onPictureTaken()
    }

    companion object {
        /**
         * This differs from LapOutletDialog's request code, so results can be told apart.
         */
        const val REQUEST_IMAGE_CAPTURE = 1200

        fun getInstance(multipleAttachable: MultiplePicturesAttachable) : PictureDialog
        {
            val pictureDialog = PictureDialog()
            pictureDialog.multipleAttachable = multipleAttachable
            return pictureDialog
        }
    }
}
