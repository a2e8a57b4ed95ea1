/*
 * A bottom sheet that opens fully expanded and passes the NewEventFragmentUiState from getInstance
 * into its own NewEventFragmentViewModel. It dismisses itself each time that view model's
 * eventCreated flow emits. Because viewModels() scopes the view model to this dialog, the state
 * must come in through getInstance. It is not shared with any other fragment's instance.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.eventDefinitionListDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.databinding.FragmentListDefinitionDialogBinding
import com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment.NewEventFragmentUiState
import com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment.NewEventFragmentViewModel
import com.velmenia.dev.appmobile.utils.extensions.collectFlow
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(com.google.android.material.bottomsheet.BottomSheetDialogFragment::class)
class EventDefinitionListDialog : Hilt_EventDefinitionListDialog() {

    private lateinit var binding: FragmentListDefinitionDialogBinding
    private val viewModel: NewEventFragmentViewModel by viewModels()
    /**
     * Has no default and is set only by getInstance, so onViewCreated checks isInitialized before
     * reading it.
     */
    private lateinit var newEventFragmentUiState: NewEventFragmentUiState

    companion object {
        fun getInstance(newEventFragmentUiState: NewEventFragmentUiState): EventDefinitionListDialog =
            EventDefinitionListDialog().apply {
                this.newEventFragmentUiState = newEventFragmentUiState
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentListDefinitionDialogBinding.inflate(inflater)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustSizeFragment()

        // viewModels() scopes the view model to this dialog, so the state from getInstance is
        // pushed in here. After recreation the field is unset and the retained view model keeps its state.
        if (::newEventFragmentUiState.isInitialized) {
            viewModel.setUiState(newEventFragmentUiState)
        }

        // The emitted value is ignored: any emission closes the sheet.
        collectFlow(viewModel.eventCreated) {
            dismiss()
        }
    }

    private fun adjustSizeFragment() {
        // The sheet container is this view's parent. BottomSheetBehavior.from reads the behavior
        // attached to that container.
        val bottomSheet = view?.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Expanded opens the sheet at full height rather than at its collapsed peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun getTheme(): Int {
        // The framework uses the returned style id when it builds the bottom sheet dialog.
        return R.style.BottomSheetDialogTheme
    }
}
