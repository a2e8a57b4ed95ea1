/*
 * Shows a PDF as swipeable page images in a dialog. The URL travels in the fragment arguments, and
 * onViewCreated hands it to the view model. Each byte array the view model publishes on pdfContent
 * is written to a temporary cache file and rendered page by page into bitmaps off the main thread.
 * The bitmaps then reach the view pager through PageAdapter, with the dots indicator attached.
 * View model errors appear as long toasts, and both collections run only while the view is at
 * least started.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.pdfDialog

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.velmenia.dev.appmobile.databinding.DialogDisplayPdfBinding
import com.velmenia.dev.appmobile.databinding.ItemImageBinding
import com.velmenia.dev.appmobile.utils.extensions.setSizePercent
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows a remote PDF document, one page per swipe, with dots telling the current page.
 */
@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class PdfDialog : Hilt_PdfDialog() {

    private lateinit var binding: DialogDisplayPdfBinding
    private val viewModel: PdfDialogViewModel by viewModels()

    companion object {
        private const val ARG_URL = "url"

        // Build the dialog through getInstance so the URL is kept in the arguments bundle, which
        // the fragment still has after it is recreated.
        fun getInstance(url: String): PdfDialog =
            PdfDialog().apply { arguments = Bundle().apply { putString(ARG_URL, url) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogDisplayPdfBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The size is set in onStart, once the dialog's window exists: 90% of the activity in both
        // directions.
        dialog?.window?.setSizePercent(requireActivity(), widthPercent = 0.9, heightPercent = 0.9)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no URL argument the view model is never given a URL.
        arguments?.getString(ARG_URL)?.let { viewModel.setPdfUrl(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the view stops and relaunches them
            // when it starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.pdfContent.collect { content ->
                        val pages = withContext(Dispatchers.IO) { renderPages(content) }
                        // Each new content replaces the whole adapter, and the dots are attached
                        // again so their count matches the new number of pages.
                        binding.viewPager.adapter = PageAdapter(pages)
                        binding.dotsIndicator.attachTo(binding.viewPager)
                    }
                }
                launch {
                    viewModel.error.collect { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
                }
            }
        }
    }

    /** Renders every page of the document on a white background, at twice its point size. */
    private fun renderPages(content: ByteArray): List<Bitmap> {
        // PdfRenderer reads from a file descriptor, so the bytes go to a temporary file in the
        // cache directory; the finally block deletes it whether rendering succeeds or throws.
        val file = File.createTempFile("document", ".pdf", requireContext().cacheDir)
        try {
            file.writeBytes(content)
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                PdfRenderer(descriptor).use { renderer ->
                    return (0 until renderer.pageCount).map { index ->
                        renderer.openPage(index).use { page ->
                            Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888).also {
                                // The bitmap is twice the page size in points, so a 612 x 792 page
                                // gives 1224 x 1584. A new bitmap is transparent, so it is filled
                                // white before the page is drawn on it.
                                it.eraseColor(Color.WHITE)
                                page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            }
                        }
                    }
                }
            }
        } finally {
            file.delete()
        }
    }

    /**
     * Position n shows the bitmap of page n; every page is rendered before the adapter is built.
     */
    private class PageAdapter(private val pages: List<Bitmap>) : RecyclerView.Adapter<PageAdapter.ViewHolder>() {
        class ViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = pages.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.imageViewItem.setImageBitmap(pages[position])
        }
    }
}
