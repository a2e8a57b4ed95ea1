/*
 * Hosts the Compose FillingRateDialogScreen in a dialog fragment and forwards its result. The
 * callback comes through getInstance and is kept in a field. When the screen reports a rate it is
 * passed on, a null result is ignored, and the dialog closes in both cases.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.suggestFillingRateDialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.containers.FillingRateDialogScreen
import com.velmenia.dev.appmobile.utils.extensions.setSizePercent
import dagger.hilt.android.AndroidEntryPoint

/**
 * Lets the user pick a filling rate among preset percents or type one. The chosen rate is handed
 * to onDismiss; cancelling, or text that is not a number, closes without a result.
 */
@AndroidEntryPoint(DialogFragment::class)
class SuggestFillingRateDialog : Hilt_SuggestFillingRateDialog() {

    /**
     * Defaults to doing nothing, so a dialog built without getInstance closes without effect.
     */
    private var onDismiss: (fillingRate: Int) -> Unit = {}

    companion object {
        fun getInstance(onDismiss: (fillingRate: Int) -> Unit): SuggestFillingRateDialog =
            SuggestFillingRateDialog().apply { this.onDismiss = onDismiss }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FillingRateDialogScreen { fillingRate ->
                    fillingRate?.let(onDismiss)
                    dismiss()
                }
            }
        }

    override fun onStart() {
        super.onStart()
        // The transparent background lets the screen draw its own shape; the window takes 60% of
        // the activity's width and 80% of its height.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setSizePercent(requireActivity(), widthPercent = 0.6, heightPercent = 0.8)
    }
}
