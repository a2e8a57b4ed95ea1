/*
 * Lists the filename of each remote file in a dialog and, when a name is tapped, opens a PDF
 * dialog for that file's url. The files arrive only through getInstance, which sets a plain field
 * that nothing saves. A dialog that the framework rebuilds therefore has no files, and closes
 * itself.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.documentsDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.RemoteFile
import com.velmenia.dev.appmobile.databinding.DialogListPdfBinding
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.pdfDialog.PdfDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class DocumentsDialog : Hilt_DocumentsDialog() {

    private lateinit var binding: DialogListPdfBinding
    /**
     * Defaults to empty, so a dialog built without getInstance shows an empty list instead of
     * failing on access.
     */
    private var documents: List<RemoteFile> = emptyList()

    companion object {
        const val TAG = "DocumentsDialog"

        fun getInstance(documents: List<RemoteFile>): DocumentsDialog {
            return DocumentsDialog().apply {
                this.documents = documents
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogListPdfBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the framework without getInstance: the documents are gone, not missing.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        binding.listPdfNamesRecycler.layoutManager = LinearLayoutManager(context)
        // Names keep the order of documents, so adapter position 2, for example, maps back to
        // documents[2] in the click handler below.
        val documentNames = documents.map { file -> file.filename }
        binding.listPdfNamesRecycler.adapter =
            DocumentAdapter(documentNames) { position ->
                val url = documents[position].url
                // Shown on the manager that holds this dialog, so the PDF dialog opens as its
                // sibling rather than as its child.
                PdfDialog.getInstance(url).show(parentFragmentManager, "ListPdfDialog")
            }
    }
}
