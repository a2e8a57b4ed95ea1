/*
 * Shows and edits a container's filling rate as a percentage, with an optional computed weight.
 * Each emission of the view model's container state redraws the seek bar, percentage label and
 * weight text, and binds the seek bar, minus, plus and suggestion controls again against that
 * state. Controls send a new progress to the view model, and its next emission redraws the view;
 * the percentage label is also updated right away.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.ContainerWithRealised
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.computedWeightFromVolume
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.progress
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.container.containerRealised.sameVolumeInput
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.suggestFillingRateDialog.SuggestFillingRateDialog
import com.velmenia.dev.appmobile.utils.extensions.collectFlow
import com.velmenia.dev.appmobile.utils.extensions.setOnProgressChangedListener
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import kotlinx.coroutines.flow.distinctUntilChanged

@AndroidEntryPoint(ContainerDialog::class)
class ContainerVolumeDialog : Hilt_ContainerVolumeDialog() {

    private val viewModel: ContainerDialogViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            volumeMeasureLayout.visibility = View.VISIBLE
            labelPercentage.visibility = View.VISIBLE

            // Emissions whose volume input matches the previous one by sameVolumeInput are
            // dropped, so other changes to the container don't reset the seek bar or rebind the
            // listeners.
            collectFlow(
                viewModel.containerWithRealised
                    .distinctUntilChanged { old: ContainerWithRealised, new: ContainerWithRealised ->
                        old.sameVolumeInput(new)
                    }
            ) {

                    // Listeners are set again on each emission so the minus and plus steps use
                    // that emission's progress. Moves that don't come from the user return early,
                    // so setting the progress further down is not sent back to the view model.
                    fillingRateSeekBar.setOnProgressChangedListener { _, progress, fromUser ->
                        if (!fromUser) return@setOnProgressChangedListener

                        viewModel.onVolumeProgressUpdate(progress)
                        setFillingRateValue(progress)
                    }

                    // Steps by 10 from the emitted progress, not from the seek bar: at 40, minus
                    // sends 30 and plus sends 50.
                    minusImg.setOnClickListener { _ ->
                        viewModel.onVolumeProgressUpdate(it.progress - 10)

                    }

                    plusImg.setOnClickListener { _ ->
                        viewModel.onVolumeProgressUpdate(it.progress + 10)
                    }

                    imgActionPlus.setOnClickListener {
                        showSuggestFillingRateDialog()
                    }

                    fillingRateSeekBar.progress = it.progress
                    setFillingRateValue(it.progress)

                    // A null weight hides the text, and a weight of 12.5 shows as "12.50 Kg".
                    if (it.computedWeightFromVolume != null) {
                        fillingRateValueWeightTextView.text =
                            DecimalFormat("0.00").format(it.computedWeightFromVolume) + " Kg"

                        fillingRateValueWeightTextView.visibility = View.VISIBLE
                    } else {
                        fillingRateValueWeightTextView.visibility = View.GONE
                    }
                }
        }
    }

    private fun showSuggestFillingRateDialog() {
        // The chosen rate goes to the view model and the label at once, as with a user move of the
        // seek bar.
        SuggestFillingRateDialog.getInstance { progress ->
            viewModel.onVolumeProgressUpdate(progress)
            setFillingRateValue(progress)
        }.show(parentFragmentManager, "SuggestFillingRateDialog")
    }

    private fun setFillingRateValue(value: Int) {
        // Only values above 100 turn both texts red: 101 is red, while 100 stays black.
        val color = if (value > 100) Color.RED else Color.BLACK
        binding.fillingRateValueTextView.text = "$value%"
        binding.fillingRateValueTextView.setTextColor(color)

        binding.fillingRateValueWeightTextView.setTextColor(color)
    }

}
