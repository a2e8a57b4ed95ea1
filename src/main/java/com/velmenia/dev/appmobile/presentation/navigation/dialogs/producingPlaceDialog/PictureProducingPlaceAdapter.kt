/*
 * Displays a fixed array of remote pictures, loading each URL into its row image with Glide,
 * center-cropped and with automatic disk caching. Tapping a row opens ImageDialog for the same URL
 * through the FragmentManager given at construction. The array is passed once and never replaced,
 * so the item count stays constant.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.producingPlaceDialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.RemoteFile
import com.velmenia.dev.appmobile.databinding.ItemPictureProducingPlaceBinding
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.imageDialog.ImageDialog

class PictureProducingPlaceAdapter(
    private val fragmentManager: FragmentManager,
    private val pictures: Array<RemoteFile>
): RecyclerView.Adapter<PictureProducingPlaceAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemPictureProducingPlaceBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPictureProducingPlaceBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentPicture = pictures[position]


        // The default options are set on the request manager for this view's context before
        // loading, and the image is cropped to fill the view.
        Glide.with(holder.itemView.context).setDefaultRequestOptions(RequestOptions().diskCacheStrategy(
            DiskCacheStrategy.AUTOMATIC))
            .load(currentPicture.url)
            .centerCrop()
            .into(holder.binding.pictureProducingPlace)

        holder.itemView.setOnClickListener {
            // The click uses the picture captured at bind time and shows the dialog under the tag
            // "ImageDialog".
            ImageDialog.getInstance(currentPicture.url).show(fragmentManager,"ImageDialog")
        }
    }

    override fun getItemCount(): Int {
        return pictures.size
    }
}
