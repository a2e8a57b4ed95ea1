package com.velmenia.dev.appmobile.presentation.navigation.dialogs.createContainerDialog

import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import com.velmenia.dev.appmobile.data.local.database.entities.core.container.container.Container
import com.velmenia.dev.appmobile.databinding.DialogCreateContainerBinding
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.scannerDialog.ScannerDialog
import com.velmenia.dev.appmobile.utils.extensions.ToastType
import com.velmenia.dev.appmobile.utils.extensions.collectFlow
import com.velmenia.dev.appmobile.utils.extensions.setHideKeyboardOnTouchOutside
import com.velmenia.dev.appmobile.utils.extensions.showToast
import dagger.hilt.android.AndroidEntryPoint

/**
 * DialogFragment permettant la création d'un nouveau [Container] par un producteur.
 *
 * Le formulaire de création du conteneur dispose de boutons pour scanner le nom
 * et le numéro de série d'un conteneur.
 *
 * Le viewModel gère la création de l'objet [Container] à partir des champs entrés.
 * (lance un toast si la validation du formulaire retourne une erreur)
 *
 * Un scan d'une étiquette RFID par lecture UHF fait vibrer l'appareil et renseigne le nom et la référence
 * du contenant.
 *
 * Après validation du dialog, l'objet [Container] est passé à la lambda [listener]
 *
 * @see CreateContainerDialogViewModel
 */
@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class CreateContainerDialog : Hilt_CreateContainerDialog() {

    private lateinit var binding: DialogCreateContainerBinding

    private val viewModel: CreateContainerDialogViewModel by viewModels()

    /**
     * Set only through getInstance; reading it before that throws
     * UninitializedPropertyAccessException, and onValidate depends on it.
     */
    lateinit var idProducingPlace: String
    /**
     * Set only through getInstance; it is called with the validated Container before the dialog is
     * dismissed.
     */
    lateinit var listener: (Container) -> Unit

    companion object {
        const val TAG = "CreateContainerDialog"

        fun getInstance(
            idProducingPlace: String,
            listener: (Container) -> Unit
        ): CreateContainerDialog {
            val createContainerDialog = CreateContainerDialog()
            createContainerDialog.idProducingPlace = idProducingPlace
            createContainerDialog.listener = listener
            return createContainerDialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCreateContainerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Recreated by the framework without getInstance: the listener and place id are gone.
        if (!::listener.isInitialized) {
            dismiss()
            return
        }

        dialog?.setHideKeyboardOnTouchOutside(this)

        // Fetched once here and reused for every tag that arrives through uhfTag.
        val vibrator = requireContext().getSystemService(Vibrator::class.java)

        viewModel.listenUhf()

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.validateButton.setOnClickListener {
            onValidate()
        }

        binding.labelScannerButton.setOnClickListener {

            val scannerDialog = ScannerDialog.getInstance("Scanner le nom du contenant.") {
                binding.labelInput.setText(it)
            }
            // The scanner is shown in the parent's fragment manager, but its callback writes into
            // this dialog's fields.
            scannerDialog.show(parentFragmentManager, "ScannerDialog")
        }
        binding.serialNumberScannerButton.setOnClickListener {

            val scannerDialog =
                ScannerDialog.getInstance("Scanner le numéro de série du contenant.") {
                    binding.referenceTextInput.setText(it)
                }
            scannerDialog.show(parentFragmentManager, "ScannerDialog")
        }

        collectFlow(viewModel.containerDefinitions) {
            // Each emission installs a new adapter, so the current spinner selection is not kept.
            binding.definitionInput.adapter =
                ArrayAdapter(
                    requireActivity(),
                    androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,
                    it.map { containerDefinition -> containerDefinition.label }
                )
        }
        collectFlow(viewModel.streams) {
            binding.streamInput.adapter =
                ArrayAdapter(
                    requireActivity(),
                    androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,
                    it.map { stream -> stream.label }
                )
        }
        // The emitted value is a string resource id, resolved here with getString.
        collectFlow(viewModel.validationError) { showToast(getString(it), ToastType.ERROR) }
        collectFlow(viewModel.containerValidated) {
            // The listener runs before dismiss(), while the dialog is still attached.
            listener(it)
            showToast("${it.label} ajouté au point de collecte", ToastType.INFO)
            dismiss()
        }
        collectFlow(viewModel.isListeningUhf) {
            binding.radioIcon.visibility = if (it) View.VISIBLE else View.GONE
        }
        collectFlow(viewModel.uhfTag) {
            // A null tag means no tag has been read, so nothing vibrates and no field changes.
            if (it == null) return@collectFlow
            // Vibration de 500 ms avec une amplitude de 2
            vibrator?.vibrate(VibrationEffect.createOneShot(500, 2))

            // The same tag value fills both the label and the reference fields, replacing anything
            // typed there.
            binding.labelInput.setText(it)
            binding.referenceTextInput.setText(it)
        }
    }

    /**
     * Passe les champs remplis par l'utilisateur au viewModel pour la création du container
     */
    private fun onValidate() {
        viewModel.onValidate(
            idProducingPlace = idProducingPlace,
            label = binding.labelInput.text.toString(),
            reference = binding.referenceTextInput.text.toString(),
            streamLabel = binding.streamInput.selectedItem.toString(),
            definitionLabel = binding.definitionInput.selectedItem.toString()
        )
    }
}
