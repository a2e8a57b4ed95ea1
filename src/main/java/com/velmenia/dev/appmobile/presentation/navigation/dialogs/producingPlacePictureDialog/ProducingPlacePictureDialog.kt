/*
 * Shows the pictures of one producing place in a dialog, with the cover on its own at the top and
 * the other pictures in a horizontal list. Callers build the dialog through getInstance, which
 * stores the place on the instance before it is shown. onCreateView inflates the binding, and
 * onViewCreated then fills it from the place. Tapping the cover opens an ImageDialog in the parent
 * fragment manager, and the list adapter gets that same manager.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.producingPlacePictureDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.RemoteFile
import com.velmenia.dev.appmobile.databinding.DialogProducingPlacePicturesBinding
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.imageDialog.ImageDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.producingPlaceDialog.PictureProducingPlaceAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Naming the base class makes this class extend the generated Hilt_ProducingPlacePictureDialog,
 * which in turn extends DialogFragment.
 */
@AndroidEntryPoint(DialogFragment::class)
class ProducingPlacePictureDialog : Hilt_ProducingPlacePictureDialog(){

    /**
     * Set in onCreateView, so onViewCreated must run after it, as the fragment lifecycle ensures.
     */
    private lateinit var binding: DialogProducingPlacePicturesBinding
    /**
     * Set only by getInstance, not read from saved state; a dialog recreated without it dismisses
     * itself.
     */
    private lateinit var producingPlace: ProducingPlace


    companion object {
        const val TAG: String = "ProducingPlacePictureDialog"
        fun getInstance(producingPlace: ProducingPlace): ProducingPlacePictureDialog {
            return ProducingPlacePictureDialog().apply {
                // apply runs on the fresh instance, so the place is set before the fragment is
                // attached or shown.
                this.producingPlace = producingPlace
            }

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root gets no layout params from a container.
        binding = DialogProducingPlacePicturesBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the framework without getInstance: the place is gone.
        if (!::producingPlace.isInitialized) {
            dismiss()
            return
        }
        // The cover is shown on its own, so it is left out of the picture list
        val pictures: Array<RemoteFile>? =
            this.producingPlace.pictures?.filter { it.id != producingPlace.cover?.id }?.toTypedArray()

        // The cover shows only when it exists and has a non-empty url; otherwise GONE frees its
        // space.
        if (producingPlace.cover != null && producingPlace.cover!!.url.isNotEmpty()) {
            // AUTOMATIC lets Glide choose disk caching per source, and centerCrop fills the view
            // by trimming the edges.
            Glide.with(this).setDefaultRequestOptions(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            ).load(producingPlace.cover!!.url).centerCrop().into(binding.coverPicture)
            binding.coverPicture.visibility = View.VISIBLE
        } else {
            binding.coverPicture.visibility = View.GONE
        }
        binding.coverPicture.setOnClickListener {
            // The cover is read at tap time, not captured when the listener is set.
            producingPlace.cover?.let {
                it.url?.let { url ->
                    ImageDialog.getInstance(url).show(
                        this.parentFragmentManager,
                        "ImageDialog"
                    )
                }
            }
        }

        binding.pictureProducingPlaceRecyclerView.apply {
            // Horizontal and not reversed, so the pictures run from start to end in list order.
            this.layoutManager = LinearLayoutManager(
                this@ProducingPlacePictureDialog.requireActivity(),
                RecyclerView.HORIZONTAL,
                false
            )
            // With pictures 1, 2 and 3 and cover 2, the list holds 1 and 3; when the place has no
            // pictures, an empty array is passed.
            this.adapter =
                PictureProducingPlaceAdapter(this@ProducingPlacePictureDialog.parentFragmentManager,
                    pictures ?: emptyArray())
        }


    }
}
