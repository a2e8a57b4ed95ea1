/*
 * Shows a dialog where the user enters several weights in dynamically added text fields and sees
 * their running sum. getInstance seeds the values, the initial weight and the callback, and
 * onViewCreated builds one field per value and wires the add and validate buttons. Each field's
 * text listener writes its parsed number into sumCollectValues at that field's position in
 * sumElementEditTextArray, so the list and the array must stay aligned index by index. Validating
 * hands the current list to the callback and closes the dialog.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.databinding.DialogCalculatorBinding
import com.velmenia.dev.appmobile.databinding.FragmentWeightItemBinding
import com.velmenia.dev.appmobile.utils.extensions.setAfterTextChangedListener
import dagger.hilt.android.AndroidEntryPoint

/**
 * @description classe qui permet d'éffectuer un calcul mathématique dynamique
 */
@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class CalculatorDialog : Hilt_CalculatorDialog() {
    private lateinit var binding: DialogCalculatorBinding

    /**
     * Defaults to a no-op, so validating without getInstance only dismisses the dialog.
     */
    private var onValidateListener: (List<Double>) -> Unit = {}

    // Liste pour collecter les valeurs de chaque poids
    var sumCollectValues:MutableList<Double> = mutableListOf()
    var initialWeight:Double? = 0.0
    /**
     * Holds the fields in the order they were added, so field i edits sumCollectValues[i].
     */
    private var sumElementEditTextArray: Array<EditText> = arrayOf()

    companion object {
        fun getInstance(sumCollectValues: List<Double>, weight:Double?, onValidateListener: (List<Double>) -> Unit): CalculatorDialog {
            return CalculatorDialog().apply {
                this.onValidateListener = onValidateListener
                // Copies the caller's list into a new mutable list before rows are added to it.
                this.sumCollectValues = sumCollectValues.toMutableList()
                this.initialWeight = weight
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCalculatorBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears earlier rows and the field array, so recreating the view neither duplicates rows
        // nor shifts their indexes.
        removeAllWeightEditTexts()
        // Ajouter un poids initial si la liste est vide
        if (sumCollectValues.isEmpty()) {
            // A null weight yields a single row holding 0.0.
            sumCollectValues.add(initialWeight ?: 0.0)
        }

        // Ajout des champs de poids existants
        sumCollectValues.forEach { weight ->
            addWeightEditText(weight)
         }

        // Calculer la somme de toutes les valeurs et l'afficher
        binding.totalSumElement.setText("${sumCollectValues.sum()}")

        // Ajouter un nouveau poids
        binding.addSumElementImg.setOnClickListener {
            // The list entry and its field are added together to keep their indexes matched.
            sumCollectValues.add(0.0)
            addWeightEditText(0.0)
            binding.sumElementScrollView.fullScroll(View.FOCUS_DOWN)
        }

        // Valider sumCollectValues
        binding.validateCalculatorButton.setOnClickListener {
            onValidateListener(sumCollectValues)
            dismiss()
        }
    }

    private fun addWeightEditText(weightValue: Double) {
        val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val weightItemBinding = FragmentWeightItemBinding.inflate(inflater)

        weightItemBinding.weightEditText.apply {
            setBackgroundResource(R.drawable.bg_light_gray_radius3dp)
            setText(weightValue.toString())
        }

        // Cacher l'icône plus uniquement pour le premier poids
        if (sumElementEditTextArray.isEmpty()) {
            // The array is still empty only before the first row is appended, so only that row
            // hides its plus icon.
            weightItemBinding.imgPlusWeight.visibility = View.INVISIBLE
        }

        sumElementEditTextArray += weightItemBinding.weightEditText
        binding.dynamicSumElementLayout.addView(weightItemBinding.root)

        weightItemBinding.weightEditText.setAfterTextChangedListener { text ->
            try {
                val weight = text.toString().toDouble()
                // For example, with values [1.0, 0.0, 0.0], typing 2.5 in the third field gives
                // [1.0, 0.0, 2.5] and a total of 3.5.
                val index = sumElementEditTextArray.indexOf(weightItemBinding.weightEditText)
                if (index != -1) {
                    // Mettre à jour la valeur dans la liste
                    sumCollectValues = sumCollectValues.mapIndexed { i, value ->
                        if (i == index) weight else value
                    }.toMutableList()
                }
                binding.totalSumElement.setText("${sumCollectValues.sum()}")
            } catch (e: NumberFormatException) {
                // Text that cannot be parsed, such as an empty field, leaves the list and total
                // unchanged.
                e.message?.let { Log.e("error", it) }
            }
        }
    }

    private fun removeAllWeightEditTexts() {
        binding.dynamicSumElementLayout.removeAllViewsInLayout()
        sumElementEditTextArray = arrayOf()
    }
}
