/*
 * Presents a Compose depot list in a bottom sheet that opens fully expanded, and reports the
 * chosen depot id to a caller-supplied callback when the sheet closes. The screen's assignToDepot
 * callback records the id in idSelectedDepot and then dismisses. onDismiss passes that id to
 * dismissListener, or null if the sheet closed without a choice.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.listDepotForContainerDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.velmenia.dev.appmobile.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(com.google.android.material.bottomsheet.BottomSheetDialogFragment::class)
class ListDepotForContainerDialog : Hilt_ListDepotForContainerDialog() {
    /**
     * Stays null until the screen reports a choice, and is read only in onDismiss.
     */
    private var idSelectedDepot: String? = null

    companion object {
        const val TAG = "ListDepotForContainerDialog"
        fun getInstance(
            dismissListener: (String?) -> Unit = {}
        ): ListDepotForContainerDialog {
            val dialog = ListDepotForContainerDialog()
            // The listener is kept only in this field, not in arguments. If it is not set again
            // after the dialog is recreated, the default no-op listener is used.
            dialog.dismissListener = dismissListener
            return dialog
        }
    }

    var dismissListener: (String?) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // remember, keyed on this dialog instance, keeps the same lambda across
                // recompositions. Storing the id before calling dismiss matters, because onDismiss
                // reads it.
                ListDepotForContainerScreen(
                    assignToDepot = remember(this@ListDepotForContainerDialog) {
                        { id -> idSelectedDepot = id; dismiss() }
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustSizeFragment(view)
    }

    /**
     * Expande o BottomSheet por completo.
     */
    private fun adjustSizeFragment(view: View) {
        // Configura behavior para expandido
        BottomSheetBehavior.from(view.parent as View).apply {
            // BottomSheetBehavior.from throws unless view.parent's layout params carry a
            // BottomSheetBehavior.
            state = BottomSheetBehavior.STATE_EXPANDED
        }

    }

    /**
     * Supplies the style the bottom sheet dialog is built with.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Gets the recorded id, or null when the sheet was closed without choosing a depot.
        dismissListener(idSelectedDepot)
    }
}
