/*
 * Shows a fixed list of document names in a RecyclerView, one name per row, and reports a tap on a
 * row's name text to the caller through onClick as that row's position in the list.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.documentsDialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velmenia.dev.appmobile.databinding.PdfNameItemBinding

class DocumentAdapter(
    private val documentNames: List<String>, val onClick: (position: Int) -> Unit
) : RecyclerView.Adapter<DocumentAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: PdfNameItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            PdfNameItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val documentName = documentNames[position]
        holder.binding.txtPdfName.text = documentName
        // The position captured here indexes the same list given to the constructor, so the caller
        // can map it back to its own list in the same order.
        holder.binding.txtPdfName.setOnClickListener { onClick(position) }
    }

    override fun getItemCount() = documentNames.size
}
