/*
 * Shows one outlet's label and address and lets the user edit its ticket number and tonnage, with
 * a single picture handled by AttachmentComponent. getInstance supplies the activity and outlet,
 * and onViewCreated fills the fields from the outlet and wires the validate button, which writes
 * the edits back into the outlet and dismisses. onDestroy then upserts the outlet through the
 * activity's view model and removes the dark filter that onViewCreated set. onPictureTaken
 * forwards to the attachment component.
 */
package com.velmenia.dev.appmobile.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.components.AttachmentComponent
import com.velmenia.dev.appmobile.databinding.DialogLapOutletBinding
import com.velmenia.dev.appmobile.models.interfaces.attachables.SinglePictureAttachable
import com.velmenia.dev.appmobile.models.outlet.NaviOutlet
import com.velmenia.dev.appmobile.utils.StringUtil

/**
 * Create it only through getInstance, because the no-argument constructor leaves both lateinit
 * fields unset.
 */
class LapOutletDialog : DialogFragment() {

    private lateinit var binding : DialogLapOutletBinding
    private lateinit var navigationActivity: NavigationActivity

    private lateinit var outlet: NaviOutlet

    var attachmentComponent: AttachmentComponent? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLapOutletBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog that the framework recreates without the factory has no activity or outlet, so
        // it closes at once instead of throwing on first use.
        if (!::navigationActivity.isInitialized || !::outlet.isInitialized) {
            dismiss()
            return
        }

        binding.validateButton.setOnClickListener {
            // The soft keyboard is hidden before dismissing so it does not stay open over the
            // activity.
            val imm: InputMethodManager =
                navigationActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                this.view?.windowToken,
                0
            )

            // The ticket number is always overwritten, even with empty text.
            outlet.ticketNum = binding.ticketNumEditText.text.toString()
            // Tonnage is only updated when the input parses as a number
            if (StringUtil.isFloat(binding.tonnageEditText.text.toString()))
            {
                outlet.tonnage = (binding.tonnageEditText.text.toString().toDouble())
            }

            dismiss()
        }

        // The cast throws ClassCastException unless the outlet implements SinglePictureAttachable.
        attachmentComponent = AttachmentComponent(view, outlet as SinglePictureAttachable, navigationActivity, REQUEST_IMAGE_CAPTURE)

        binding.containerLabelTextView.text = outlet.label
        binding.containerAddressTextView.text = outlet.address
        binding.ticketNumEditText.setText(outlet.ticketNum)
        // A null tonnage shows as an empty field.
        binding.tonnageEditText.setText(outlet.tonnage?.toString() ?: "")
        // This is paired with removeDarkFilter in onDestroy, which is skipped along with the
        // upsert when the early dismiss path ran.
        navigationActivity.setDarkFilter()
    }

    fun onPictureTaken() {
        // This throws if it is called before onViewCreated created the component, for example
        // after the early dismiss.
        attachmentComponent!!.onPictureTaken()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!::navigationActivity.isInitialized || !::outlet.isInitialized) return
        // Saving here rather than in the validate click means the outlet is upserted however the
        // dialog closes, including picture changes made without pressing validate.
        navigationActivity.navigationActivityViewModel.upsertLapOutlet(outlet)
        navigationActivity.removeDarkFilter()
    }

    companion object {

        /**
         * This differs from PictureDialog.REQUEST_IMAGE_CAPTURE, so each dialog has its own
         * request code.
         */
        const val REQUEST_IMAGE_CAPTURE = 1112

        /**
         * Use this factory to create the dialog. It is the only place navigationActivity and
         * outlet are set; a dialog recreated without them closes itself.
         */
        @JvmStatic
        fun getInstance(navigationActivity : NavigationActivity, outlet: NaviOutlet) : LapOutletDialog
        {
            val lapOutletDialog = LapOutletDialog()
            lapOutletDialog.navigationActivity = navigationActivity
            lapOutletDialog.outlet = outlet
            return lapOutletDialog
        }
    }
}
