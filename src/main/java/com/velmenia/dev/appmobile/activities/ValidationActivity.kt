/*
 * Collects the fuel level, added fuel, AdBlue, odometer, a comment and one weighing ticket per lap
 * outlet, checks the numbers and hands them to the view model. onCreate looks up the views and
 * subscribes to view-model streams that show the counts, the round duration, the event count and
 * one ticket row per outlet. Each row's two EditTexts are appended to parallel arrays whose index
 * matches the outlets array, and onValidateButtonClick reads them by that shared index. The
 * validate button is disabled during a submission and re-enabled on every early return or failure.
 */
package com.velmenia.dev.appmobile.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.brilabex.sdk.api.Api
import com.brilabex.sdk.api.exception.GeneralException
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.data.database.entities.LapOutlet
import com.velmenia.dev.appmobile.extensions.subscribeView
import com.velmenia.dev.appmobile.utils.DateUtil
import com.velmenia.dev.appmobile.utils.StringUtil
import com.velmenia.dev.appmobile.viewModels.ValidationActivityViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class ValidationActivity : Hilt_ValidationActivity() {

    /**
     * Holder that onValidateButtonClick fills and passes to viewModel.onValidation; a null numeric
     * field means the user left that input empty, and laps holds only outlets whose tonnage
     * parsed.
     */
    inner class RealisationMetadata(
        var remainingEssence: Int? = null,
        var essenceAdded: Double? = null,
        var adBlueAdded: Double? = null,
        var odometer: Double? = null,
        var comment: String? = null,
        var laps: Array<LapOutlet> = arrayOf(),
    )

    private var ticketLayout: LinearLayout? = null
    var validateButton: Button? = null

    private var commentEditText: EditText? = null
    private var scrollValidation: ScrollView? = null
    private var fillingRateEssenceSeekBar: SeekBar? = null
    private var addEssenceEditText: EditText? = null
    private var addADBlueEditText: EditText? = null
    private var addOdometerEditText: EditText? = null

    /**
     * Parallel to weighingTicketTonnageEditTextArray and to outlets: entry i belongs to the row
     * built for outlets[i]. Rows added through onAddLapClick grow both arrays without growing
     * outlets, so the validation loop reads only the first outlets.size entries.
     */
    private var weighingTicketNumEditTextArray: Array<EditText> = arrayOf()
    private var weighingTicketTonnageEditTextArray: Array<EditText> = arrayOf()
    private var layoutLapOutlet: LinearLayout? = null

    /**
     * Latest list emitted by getLapOutlets; its size bounds the validation loop.
     */
    private var outlets: Array<LapOutlet>  = arrayOf()

    val viewModel: ValidationActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validation)

        ticketLayout = findViewById(R.id.ticketLayout)

        validateButton = findViewById<Button>(R.id.validateButton)?.also { button ->
            button.setOnClickListener { onValidateButtonClick() }

        }
        viewModel.startLiveUpdateForLifecycle(lifecycle)

        // Each emission rebuilds the rows from scratch, clearing the views and both arrays first
        // so indices restart at 0 and stay aligned with this.outlets.
        viewModel.getLapOutlets().subscribeView(this) { outlets ->
            ticketLayout?.removeAllViews()

            weighingTicketNumEditTextArray = arrayOf()
            weighingTicketTonnageEditTextArray = arrayOf()
            this.outlets = outlets.toTypedArray()

            outlets.forEachIndexed { i, outlet ->
                addOneWeighingTicket(ticketLayout, outlet, i)
            }
        }

        viewModel.getCollectedCounts().subscribeView(this) { counts ->
            computeCollectedCount(counts)
        }

        // Splits minutes into hours and remainder, e.g. 135 gives 2 and 15 for the format string.
        viewModel.getRoundDurationMinutes().subscribeView(this) { minutes ->
            findViewById<TextView>(R.id.roundDurationTextView)!!.text =
                getString(R.string.hours_round).format(minutes / 60, minutes % 60)
        }

        viewModel.getEmittedEventsSize().subscribeView(this) { size ->
            findViewById<TextView>(R.id.eventCountTextView)!!.text =
                getString(R.string.events).format(size)
        }

        // A non-null id shows the lap section and makes the add-ticket button create a lap for
        // that id; null hides both the section and the button.
        viewModel.getIdOutlet().subscribeView(this) { isNewMapOutlet ->
            val addTicketButton = findViewById<TextView>(R.id.addTicket)
            layoutLapOutlet = findViewById(R.id.layoutLapOutlet)
            if (isNewMapOutlet != null) {
                layoutLapOutlet?.visibility = View.VISIBLE
                addTicketButton!!.setOnClickListener { onAddLapClick(idOutlet = isNewMapOutlet) }
            } else {
                layoutLapOutlet?.visibility = View.GONE
                addTicketButton!!.visibility = View.GONE
            }
        }


        // These fields are read only in onValidateButtonClick, so looking them up after the
        // subscriptions are registered is enough for that handler.
        commentEditText = findViewById(R.id.commentEditText)
        scrollValidation = findViewById(R.id.scrollValidation)
        fillingRateEssenceSeekBar = findViewById(R.id.fillingRateEssenceSeekBar)
        addEssenceEditText        = findViewById(R.id.addEssenceEditText)
        addADBlueEditText         = findViewById(R.id.addADBlueEditText)
        addOdometerEditText       = findViewById(R.id.addOdometerEditText)
    }

    /**
     * The new row's index is the current row count, e.g. with 3 rows it gets index 3 and is titled
     * n°4.
     */
    private fun onAddLapClick(idOutlet: String) {
        viewModel.upsertAndGetLapOutlet(idOutlet).subscribeView(this) { outlet ->
            addOneWeighingTicket(ticketLayout, outlet, weighingTicketTonnageEditTextArray.size)
        }
    }

    /**
     * Each of the three counts controls its own row: null hides it, while any value, 0 included,
     * shows it as text.
     */
    private fun computeCollectedCount(counts: ValidationActivityViewModel.CollectCounts) {
        if (counts.container != null) {
            findViewById<LinearLayout>(R.id.layoutCountContainer)!!.visibility = View.VISIBLE

            findViewById<TextView>(R.id.countContainerTextView)!!.text = counts.container.toString()
        } else {
            findViewById<LinearLayout>(R.id.layoutCountContainer)!!.visibility = View.GONE
        }
        if (counts.events != null) {
            findViewById<LinearLayout>(R.id.layoutCountEvent)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.countEventTextView)!!.text =
                counts.events.toString()
        } else {
            findViewById<LinearLayout>(R.id.layoutCountEvent)!!.visibility = View.GONE
        }
        if (counts.segments != null) {
            findViewById<LinearLayout>(R.id.layoutCountSegment)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.countSegmentTextView)!!.text =
                counts.segments.toString()
        } else {
            findViewById<LinearLayout>(R.id.layoutCountSegment)!!.visibility = View.GONE
        }
    }

    /**
     * Builds one ticket row and wires it both ways: the fields are prefilled from lapOutlet, and
     * text watchers write every edit back into the same object. With a null lapOutlet the fields
     * start empty and the watchers change nothing; i is used only for the title.
     */
    private fun addOneWeighingTicket(root: LinearLayout?, lapOutlet: LapOutlet?, i: Int) {
        val inflater = applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated without a parent and attached to root only at the end of this method.
        @SuppressLint("InflateParams")
        val view = inflater.inflate(R.layout.fragment_lap_item, null)
        val ticketNumEditText = view.findViewById<EditText>(R.id.ticketEditNum)!!
        val ticketTonnageEditText = view.findViewById<EditText>(R.id.ticketEditTonnage)!!

        // A null or empty ticket number both produce an empty field; otherwise the stored number
        // is shown.
        ticketNumEditText!!.setText(if (lapOutlet?.ticketNum?.isEmpty() == true) "" else lapOutlet?.ticketNum)
        ticketTonnageEditText!!.setText(lapOutlet?.weight?.toString() ?: "")

        // keeps the lap outlet in sync with the ticket number field
        ticketNumEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                lapOutlet?.ticketNum = s?.toString()
            }
        })
        // keeps the lap outlet in sync with the tonnage field
        ticketTonnageEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Text that does not parse sets weight to null, e.g. "12,5" gives null while
                // "12.5" gives 12.5.
                lapOutlet?.weight = s?.toString()?.toDoubleOrNull()
            }
        })

        // Appending at the end keeps each row's array position equal to the i its caller passed.
        weighingTicketNumEditTextArray += ticketNumEditText
        weighingTicketTonnageEditTextArray += ticketTonnageEditText

        view.findViewById<TextView>(R.id.ticketTitle)!!.text =
            "Ticket de pesée n°${i + 1}"

        root?.addView(view)
    }

    /**
     * Disables the button first so a second tap cannot send twice. The numeric fields are checked
     * in a fixed order; the first invalid one shows a toast, re-enables the button and returns
     * before the later fields or laps are read, and an empty field becomes null.
     */
    private fun onValidateButtonClick() {
        validateButton?.isEnabled = false

        // an object containing all modifications made in the fields
        val metadata = RealisationMetadata()
        // Progress is taken as is; its range comes from the layout.
        metadata.remainingEssence = fillingRateEssenceSeekBar?.progress

        if (addEssenceEditText?.text.toString().isEmpty()) {
            metadata.essenceAdded = null
        } else if (StringUtil.isFloat(addEssenceEditText?.text.toString())) {
            metadata.essenceAdded = addEssenceEditText?.text.toString().toDouble()
        } else {
            Toast.makeText(this, "Volume d'essence érroné.", Toast.LENGTH_SHORT).show()
            validateButton?.isEnabled = true
            return
        }

        if (addADBlueEditText?.text.toString().isEmpty()) {
            metadata.adBlueAdded = null
        } else if (StringUtil.isFloat(addADBlueEditText?.text.toString())) {
            metadata.adBlueAdded = addADBlueEditText?.text.toString().toDouble()
        } else {
            Toast.makeText(this, "Volume d'AD Blue érroné.", Toast.LENGTH_SHORT).show()
            validateButton?.isEnabled = true
            return
        }

        if (addOdometerEditText?.text.toString().isEmpty()) {
            metadata.odometer = null
        } else if (StringUtil.isFloat(addOdometerEditText?.text?.toString())) {
            metadata.odometer = addOdometerEditText!!.text.toString().toDouble()
        } else {
            Toast.makeText(this, "Kilométrage érroné.", Toast.LENGTH_SHORT).show()
            validateButton?.isEnabled = true
            return
        }

        // The loop stops at the first bad tonnage; ok then blocks the send.
        var ok = true
        var laps = arrayOf<LapOutlet>()
        for ((i, outlet) in outlets.withIndex()) {
            val num = weighingTicketNumEditTextArray[i].text.toString()
            val tonn = weighingTicketTonnageEditTextArray[i].text.toString()

            // A row with empty tonnage is skipped, not rejected, and its outlet is left out of
            // laps even if a ticket number was typed.
            if (tonn.isEmpty()) continue
            if (StringUtil.isFloat(tonn)) {
                outlet.apply {
                    ticketNum = num
                    weight = tonn.toDouble()
                    // An existing date is kept; only an outlet with no date is stamped with the
                    // current time.
                    date = date ?: DateUtil.now()
                    laps += outlet
                }
            } else {
                Toast.makeText(this, R.string.errors_lap, Toast.LENGTH_LONG).show()
                findViewById<ScrollView>(R.id.lapScrollView)!!.fullScroll(ScrollView.FOCUS_UP)
                ok = false
                // Outlets before the bad row have already had their fields overwritten, even
                // though nothing is sent.
                break
            }
        }
        metadata.laps = laps

        if (ok) {
            metadata.comment = commentEditText?.text?.toString()
            findViewById<View>(R.id.validationProgressBar)!!.visibility = View.VISIBLE
            // The completion handler of the returned job is not tied to the main thread, hence
            // runOnUiThread; a non-null error covers failure and cancellation, and the button and
            // progress bar are restored only in that case.
            viewModel.onValidation(metadata).invokeOnCompletion { error ->
                runOnUiThread {
                    if (error != null) {
                        val toast = Toast.makeText(this, R.string.error_sending_realisation_info, Toast.LENGTH_LONG)
                        toast.show()
                        findViewById<View>(R.id.validationProgressBar)!!.visibility = View.INVISIBLE
                        validateButton?.isEnabled = true
                    } else {
                        triggerRebirth()
                    }
                }
            }
        } else {
            validateButton?.isEnabled = true
        }
    }

    /**
     * Ends the SDK application if it is reported running, with any GeneralException only printed,
     * then opens ConnectActivity in a new task, finishes this activity and exits the process with
     * status 0, so nothing held in memory survives the restart.
     */
    private fun triggerRebirth() {
        try {
            if (Api.isApplicationRunning(0)) {
                Api.endApplication(0)
            }
        } catch (e: GeneralException) {
            e.printStackTrace()
        }
        val intent = Intent(this, ConnectActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
        Runtime.getRuntime().exit(0)
    }
}
