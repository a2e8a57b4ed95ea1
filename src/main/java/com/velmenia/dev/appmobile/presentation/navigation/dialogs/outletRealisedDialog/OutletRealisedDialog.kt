/*
 * Shows a dialog for one outlet route part: its label and address, plus editable ticket number and
 * weight fields that are saved when the dialog closes. getInstance puts the route part id into the
 * arguments and stores a dismiss callback. onCreateView hands that id to the view model.
 * onViewCreated collects two view model flows to fill the views and to point the attachment view
 * model at the realised record's id. onStart resizes text and places the attachment container
 * beside or below the form, and onDismiss writes the fields back before running the callback.
 */
package com.velmenia.dev.appmobile.presentation.navigation.dialogs.outletRealisedDialog

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.fragment.app.viewModels
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.databinding.DialogOutletRealisedBinding
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentType
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentUiState
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentViewModel
import com.velmenia.dev.appmobile.utils.LayoutUtil
import com.velmenia.dev.appmobile.utils.extensions.collectFlow
import com.velmenia.dev.appmobile.utils.extensions.hideKeyboard
import com.velmenia.dev.appmobile.utils.extensions.isValidDouble
import com.velmenia.dev.appmobile.utils.extensions.remove
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class OutletRealisedDialog : Hilt_OutletRealisedDialog() {

    private lateinit var binding: DialogOutletRealisedBinding
    private val viewModel: OutletRealisedDialogViewModel by viewModels()
    private val attachmentFragmentViewModel by viewModels<AttachmentFragmentViewModel>()

    /**
     * Held only in memory, not in the arguments, so it stays a no-op on any instance not built by
     * getInstance.
     */
    private var onDismiss: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DialogOutletRealisedBinding.inflate(inflater)

        // If the id argument is absent, or setIdOutletRoutePart yields null, remove() is called
        // instead of loading data.
        arguments?.getString(PARAM1)?.let {
            viewModel.setIdOutletRoutePart(it) ?: run{
                remove()
            }
        } ?: run{
            remove()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        collectFlow(viewModel.outletRoutePart){ outletRoutePart ->
            binding.containerLabelTextView.text = outletRoutePart.label
            binding.containerAddressTextView.text = outletRoutePart.geoPoint.address
        }

        collectFlow(viewModel.outletRoutePartRealised){ outletRoutePartRealised ->
            attachmentFragmentViewModel.setUiState(AttachmentFragmentUiState(outletRoutePartRealised.id, AttachmentFragmentType.ROUTE_PART_REALISED))

            // The edit fields are filled only when the realised record carries meta, so a record
            // without meta leaves them as laid out.
            outletRoutePartRealised.outletRealisedMeta?.let { outletRealisedMeta ->

                binding.ticketNumEditText.setText(outletRealisedMeta.ticketNum)
                // A null weight becomes an empty field rather than the text "null".
                binding.tonnageEditText.setText(outletRealisedMeta.weightKg?.toString() ?: "")

            }
        }

        binding.validateButton.setOnClickListener {
            // Disabling the button stops further taps from calling dismiss again while the dialog
            // is closing.
            it.isClickable = false
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        applySizes()

        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val isTablet = resources.getBoolean(R.bool.isTablet)

        // Column layout is used only on a phone in portrait; a tablet in portrait, or any device
        // in landscape, gets the side-by-side layout.
        applyConstraints(isPortrait && !isTablet)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posting defers the call until the change has been handled, so onStart rereads the new
        // orientation and reapplies sizes and constraints.
        view?.post {
            onStart()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {

        // The ticket number is saved as typed; tonnage text such as "12.5" becomes 12.5, while
        // empty or non-numeric text that fails isValidDouble is saved as null.
        viewModel.updateOutletRoutePartRealised(
            binding.ticketNumEditText.text.toString(),
            binding.tonnageEditText.text.toString().takeIf { it.isValidDouble() }?.toDouble()
        )

        hideKeyboard()
        onDismiss.invoke()

        // The base class is called only after the fields are saved and the callback has run.
        super.onDismiss(dialog)
    }

    private fun applySizes(){
        // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling it a
        // second time.
        fun TextView.applyTextSize(@DimenRes value: Int) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@OutletRealisedDialog.resources.getDimension(value))
        }

        with(binding){
            containerTitleTextView.applyTextSize(R.dimen.title_text_size)
            containerLabelTextView.applyTextSize(R.dimen.body_text_size)
            containerAddressTextView.applyTextSize(R.dimen.body_text_size)
            ticketNumLabel.applyTextSize(R.dimen.body_text_size)
            ticketNumEditText.applyTextSize(R.dimen.body_text_size)
            tonnageLabel.applyTextSize(R.dimen.body_text_size)
            tonnageEditText.applyTextSize(R.dimen.body_text_size)
            validateButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.body_text_size))
            validateButton.width = resources.getDimension(R.dimen.button_width).toInt()
        }
    }

    private fun applyConstraints(goColumnDisplay:Boolean){
        val root = binding.root
        val constraintSet = ConstraintSet()
        // Cloning copies the root's current constraints, so only the attachment container's
        // anchors change below.
        constraintSet.clone(root)

        val attachmentFragmentContainer = binding.root.findViewById<View>(R.id.attachmentFragmentLayout)!!
        with(constraintSet){
            val context = binding.root.context
            // All four sides are cleared first so that anchors from the other layout do not remain
            // alongside the new ones.
            clear(attachmentFragmentContainer.id, TOP)
            clear(attachmentFragmentContainer.id, BOTTOM)
            clear(attachmentFragmentContainer.id, START)
            clear(attachmentFragmentContainer.id, END)

            // Converts 5 dp to pixels for the gap between the form and the attachment container.
            val margin = LayoutUtil.convertDipToPixel(5, context)

            // vertical
            if(goColumnDisplay){
                // Stretches the container across the root's width and places it under the form.
                connect(attachmentFragmentContainer.id, START, binding.root.id, START, 0)
                connect(attachmentFragmentContainer.id, END, binding.root.id, END, 0)
                connect(attachmentFragmentContainer.id, TOP, binding.constraintLayout.id, BOTTOM, margin)
            }
            // horizontal
            else {
                // Stretches the container over the root's full height and places it to the right
                // of the form.
                connect(attachmentFragmentContainer.id, BOTTOM, binding.root.id, BOTTOM, 0)
                connect(attachmentFragmentContainer.id, TOP, binding.root.id, TOP, 0)
                connect(attachmentFragmentContainer.id, START, binding.constraintLayout.id, END, margin)
            }

            applyTo(root)
        }
    }

    companion object {

        /**
         * The same key is used to write the id in getInstance and to read it in onCreateView.
         */
        const val PARAM1 = "idOutletRoutePart"
        const val TAG = "OutletRealisedDialog"

        fun getInstance(idOutletRoutePart: String, onDismiss: () -> Unit = {}) = OutletRealisedDialog().apply {
            arguments = Bundle().apply {
                putString(PARAM1, idOutletRoutePart)
            }
            this@apply.onDismiss = onDismiss
        }
    }
}
