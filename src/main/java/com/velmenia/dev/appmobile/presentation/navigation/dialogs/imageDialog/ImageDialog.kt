/*
 * Shows one image, loaded from a URL passed in the fragment arguments, inside a dialog fragment.
 * getInstance stores the URL under the "imageUrl" key. onCreateView reads it back and dismisses
 * when it is absent. onViewCreated then hands it to Glide, which center-crops it into the layout's
 * fullImageView.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.imageDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.velmenia.dev.appmobile.databinding.DialogFullPictureBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class ImageDialog: Hilt_ImageDialog(){

    companion object{
        const val TAG = "ImageDialog"

        fun getInstance(imageUrl: String): ImageDialog {
            val dialog = ImageDialog()
            val bundle = Bundle()
            // The key must match the one read in onCreateView. Keeping the URL in arguments lets
            // it survive the fragment being recreated.
            bundle.putString("imageUrl", imageUrl)
            dialog.arguments = bundle
            return dialog
        }
    }

    private lateinit var binding: DialogFullPictureBinding
    private var imageUrl: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFullPictureBinding.inflate(inflater)
        imageUrl = arguments?.getString("imageUrl")
        // When the key is missing, dismiss is called, but the view is still inflated and returned,
        // so onViewCreated still runs.
        if (imageUrl == null) {
            dismiss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Glide.with(this) ties the request to this fragment's lifecycle, so the load is cleared
        // when the fragment is destroyed.
        Glide.with(this)
            .load(imageUrl)
            .centerCrop()
            .into(binding.fullImageView)
    }


}
