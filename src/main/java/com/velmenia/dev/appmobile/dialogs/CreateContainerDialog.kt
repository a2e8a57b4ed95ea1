/*
 * Shows a form for a new container: a required name, a definition and a stream picked from
 * spinners, and an optional serial number, where the name and serial can also be filled by
 * scanning. Callers should build it with getInstance, so idProducingPlace and listener are set
 * before the view exists; without them onViewCreated closes the dialog at once. On validation it
 * builds an ApiContainer, sends it to the host activity's view model for that producing place,
 * passes it to the listener, shows a toast and dismisses.
 */
package com.velmenia.dev.appmobile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.databinding.DialogCreateContainerBinding
import com.velmenia.dev.appmobile.models.container.ApiContainer
import com.velmenia.dev.appmobile.utils.ContainerDefinitionUtil
import com.velmenia.dev.appmobile.utils.LayoutUtil
import com.velmenia.dev.appmobile.utils.StreamUtil
import com.velmenia.dev.appmobile.utils.StringUtil

class CreateContainerDialog : DialogFragment() {

    private var navigationActivity: NavigationActivity? = null
    private lateinit var binding: DialogCreateContainerBinding
    lateinit var idProducingPlace: String
    lateinit var listener: (ApiContainer) -> Unit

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
        // A fragment rebuilt by the system through its no-arg constructor has neither field set,
        // so the dialog closes before any listener could touch them.
        if (!::idProducingPlace.isInitialized || !::listener.isInitialized) {
            dismiss()
            return
        }
        val supportFragmentManager = (activity as NavigationActivity).supportFragmentManager
        val dialog = this

        // The definition spinner shows only labels, so onValidate later reads the selected label
        // string back as the definition value.
        binding.definitionInput.adapter =
            ArrayAdapter(
                activity as NavigationActivity,
                R.layout.support_simple_spinner_dropdown_item,
                ContainerDefinitionUtil.getContainerDefinitions().map { it.label }
            )

        binding.streamInput.adapter =
            ArrayAdapter(
                activity as NavigationActivity,
                R.layout.support_simple_spinner_dropdown_item,
                StreamUtil.getStreams()?.map { it.label } ?: emptyList()
            )

        binding.cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        binding.validateButton.setOnClickListener {
            dialog.onValidate()
        }

        // The scanned text replaces whatever is in the name field; the serial scanner below fills
        // the serial field in the same way.
        binding.labelScannerButton.setOnClickListener {
            ScannerDialog
                .getInstance(activity as NavigationActivity, binding.root, "Scanner le nom du contenant.") {
                    binding.labelInput.setText(it)
                }
                .show(supportFragmentManager,"ScannerDialog")
        }

        binding.serialNumberScannerButton.setOnClickListener {
            ScannerDialog
                .getInstance(activity as NavigationActivity, binding.root, "Scanner le numéro de série du contenant.") {
                    binding.referenceTextInput.setText(it)
                }
                .show(supportFragmentManager,"ScannerDialog")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.labelInput.text = null
        binding.definitionInput.setSelection(0)
        binding.streamInput.setSelection(0)
        binding.referenceTextInput.text = null
    }

    /**
     * Stops with a toast and keeps the dialog open if the name is empty; otherwise it creates the
     * container once and closes.
     */
    private fun onValidate() {
        val binding = binding
        if (LayoutUtil.isEditableEmpty(binding.labelInput.text)) {
            Toast
                .makeText(requireContext(), "Le nom du contenant est requis.", Toast.LENGTH_LONG)
                .show()
            return
        }

        // An empty serial field becomes null rather than an empty string, so the container carries
        // no serial number.
        val serialNumber = if (LayoutUtil.isEditableEmpty(binding.referenceTextInput.text)) null
            else binding.referenceTextInput.text.toString()

        // Each validation gets a fresh UUID; the stream id is found by matching the selected label
        // and is null if no stream has that label.
        val container = ApiContainer(
            StringUtil.createUUID(),
            binding.labelInput.text.toString(),
            null,
            StreamUtil.getStreamByLabel(binding.streamInput.selectedItem.toString())?.id,
            binding.definitionInput.selectedItem.toString(),
            null,
            serialNumber
        )

        (activity as NavigationActivity)
            .navigationActivityViewModel
            .createContainer(idProducingPlace, container)

        // The listener gets the same object that was sent to the view model, right after that call
        // returns.
        listener(container)

        Toast
            .makeText(requireContext(), "${binding.labelInput.text} ajouté au point de collecte", Toast.LENGTH_SHORT)
            .show()
        dismiss()
    }

    companion object {
        @JvmStatic
        fun getInstance(
            navigationActivity: NavigationActivity,
            idProducingPlace: String,
            listener: (ApiContainer) -> Unit
        ) =
            CreateContainerDialog().apply {
                this.navigationActivity = navigationActivity
                this.idProducingPlace = idProducingPlace
                this.listener = listener
            }
    }
}
