/*
 * Lets the user enter a container's weight and entity number, sending each edit to the view model
 * and writing the view model's state back into the fields. Field edits are parsed and passed on
 * through the listener extension. The container flow, filtered to changes in weight input, refills
 * any field that is not focused and rebinds the calculator button. On tablets, tare and non-tare
 * buttons switch a mode whose flow decides which button shows. On dismissal the final field
 * contents are sent once more.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.sameWeightInput
import com.velmenia.dev.appmobile.utils.extensions.collectFlow
import com.velmenia.dev.appmobile.utils.extensions.setOnFocusAndTextChangedListener
import kotlinx.coroutines.flow.distinctUntilChanged

class ContainerTonnageDialog : ContainerDialog() {

    private val viewModel: ContainerDialogViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.weightMeasureLayout.visibility = View.VISIBLE

        binding.weightMeasureEditTextView.setOnFocusAndTextChangedListener {
            // Blank or non-numeric text becomes null: "12.5" gives 12.5, while "12,5" gives null.
            viewModel.onWeightUpdate(it.toDoubleOrNull())
        }

        binding.entityNumberEditText.setOnFocusAndTextChangedListener {
            viewModel.onEntityNumberUpdate(it.toIntOrNull())
        }

        // Only refresh the inputs when the weight-related data actually changes
        collectFlow(
            viewModel.containerWithRealised
                .distinctUntilChanged { old, new ->
                    old.sameWeightInput(new)
                }
        ) { (realised) ->

            if (realised.weight == null && !binding.weightMeasureEditTextView.hasFocus()) binding.weightMeasureEditTextView.setText("")

            // Focused fields are skipped so the user's text in progress is not overwritten by the
            // value it just produced.
            if (!binding.weightMeasureEditTextView.hasFocus()) {
                binding.weightMeasureEditTextView.setText(realised.weight?.toString() ?: "")
            }
            if (!binding.entityNumberEditText.hasFocus()) {
                binding.entityNumberEditText.setText(realised.entityNumber?.toString() ?: "")
            }

            // The listener is set again on each emission, so the calculator opens with the latest
            // realised values.
            binding.layoutCalculator.setOnClickListener {
                showCalculatorDialog(realised)
            }
        }

        // Tare buttons get listeners only when the resource flag is true.
        if (resources.getBoolean(R.bool.isTablet)) {
            enableTare()
        }
    }

    private fun enableTare() {

        with(binding) {
            tare.setOnClickListener {
                // Clearing focus lets the next emission rewrite the weight field, since focused
                // fields are skipped.
                weightMeasureEditTextView.clearFocus()
                viewModel.onTareClick()
            }

            nonTare.setOnClickListener {
                weightMeasureEditTextView.clearFocus()
                viewModel.onNonTareClick()
            }
        }

        collectFlow(viewModel.isTare) { isTare ->
            binding.tare.isInvisible = !isTare
            // Exactly one button is visible: when isTare is true, the tare button shows and the
            // non-tare button is hidden but keeps its space.
            binding.nonTare.isInvisible = isTare
        }
    }

    private fun showCalculatorDialog(containerRealised: ContainerRealised) {
        val weights = containerRealised.calculatorValues
        val calculatorDialog = CalculatorDialog.getInstance(weights, containerRealised.weight) {
            // The calculator's result goes to the view model.
            viewModel.onUpdateCalculatorValues(it)
        }

        calculatorDialog.show(parentFragmentManager, "CalculatorDialog")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The fields are read again at close, so the view model ends with whatever the fields
        // show.
        viewModel.onWeightUpdate(binding.weightMeasureEditTextView.text.toString().toDoubleOrNull())
        viewModel.onEntityNumberUpdate(binding.entityNumberEditText.text.toString().toIntOrNull())
    }
}
