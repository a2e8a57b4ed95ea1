/*
 * Shows a dialog that signs documents for one producing place: the place id travels through the
 * fragment arguments into the view model, and the confirm button asks the view model to sign with
 * an optional numeric code. View-model flows drive the spinner, whether the code field is shown,
 * error toasts, an error popup and the final dismiss once signing succeeds. The id must reach the
 * view model in onCreateView, before any sign request.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.bsdProducingPlaceDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.databinding.DialogBsdBinding
import com.velmenia.dev.appmobile.utils.compose.DismissibleContent
import com.velmenia.dev.appmobile.utils.extensions.ToastType
import com.velmenia.dev.appmobile.utils.extensions.collectFlow
import com.velmenia.dev.appmobile.utils.extensions.showNotificationPopup
import com.velmenia.dev.appmobile.utils.extensions.showToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class BsdDialog : Hilt_BsdDialog() {
    companion object {
        const val TAG = "BsdDialog"

        /**
         * The argument key written here must match the one onCreateView reads back, or the dialog
         * dismisses itself straight away.
         */
        fun getInstance(idProducingPlace: String): BsdDialog {
            val dialog = BsdDialog()
            val bundle = Bundle()
            bundle.putString("idProducingPlace", idProducingPlace)
            dialog.arguments = bundle
            return dialog
        }
    }

    private val viewModel: BsdDialogViewModel by viewModels()
    private lateinit var binding: DialogBsdBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBsdBinding.inflate(inflater)

        // Dismisses when the argument is missing, and also when setIdProducingPlace returns null.
        arguments?.getString("idProducingPlace")?.let {
            viewModel.setIdProducingPlace(it) ?: dismiss()
        } ?: dismiss()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.returnBtn.setOnClickListener {
            dismiss()
        }
        // Both code views start hidden and appear only after isCodeNeeded emits true.
        binding.labelsignature.visibility = View.GONE
        binding.editTextSignature.visibility = View.GONE

        collectFlow(viewModel.loading) {
            binding.createBsdProgressBar.visibility = if (it) View.VISIBLE else View.GONE
            // Clicks on either button are ignored while loading, so a second tap cannot send
            // another sign request.
            binding.returnBtn.isClickable = !it
            binding.validBtnProducingPlace.isClickable = !it
        }

        collectFlow(viewModel.isCodeNeeded) {
            binding.labelsignature.visibility = if (it) View.VISIBLE else View.GONE
            binding.editTextSignature.visibility = if (it) View.VISIBLE else View.GONE
        }

        collectFlow(viewModel.error) {
            showToast(getString(it), ToastType.ERROR)
        }

        collectFlow(viewModel.trackdechetsErrorMessage) {
            // A null message falls back to the unknown_error string.
            parentFragmentManager showNotificationPopup DismissibleContent { onDismiss ->
                TrackdechetErrorNotificationPopup(it ?: stringResource(R.string.unknown_error), onClose = onDismiss)
            }
        }

        collectFlow(viewModel.bsdsSigned) {
            dismiss()
        }

        binding.validBtnProducingPlace.setOnClickListener {
            // toIntOrNull passes null for blank or non-numeric text, so "12a" gives null and
            // "0042" gives 42.
            viewModel.signBsd(binding.editTextSignature.text.toString().toIntOrNull())
        }
    }
}
