/*
 * Shows containers to collect, one row per group of containers. Each row shows how many containers
 * the group holds, followed by the definition and stream label of its first container.
 */
package com.velmenia.dev.appmobile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmenia.dev.appmobile.databinding.ContainerToCollectItemBinding
import com.velmenia.dev.appmobile.models.container.ApiContainer

class ContainerToCollectAdapter(private val listGroupContainers: List<List<ApiContainer>>): RecyclerView.Adapter<ContainerToCollectAdapter.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ContainerToCollectItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val groupContainer = listGroupContainers[position]

        // For a group of 3 containers whose first one has definition "240L" and stream label
        // "Glass", the row reads "3 x 240L - Glass". first() throws on an empty list, so every
        // group needs at least one container.
        holder.binding.textGroupContainer.text = "${groupContainer.size} x ${groupContainer.first().definition} - ${groupContainer.first().streamLabel}"
    }

    override fun getItemCount(): Int {
        return listGroupContainers.size
    }

    inner class ViewHolder(val binding: ContainerToCollectItemBinding): RecyclerView.ViewHolder(binding.root)

}
