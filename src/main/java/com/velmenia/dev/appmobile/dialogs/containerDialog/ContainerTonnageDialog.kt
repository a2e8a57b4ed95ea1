/*
 * Shows a container's collected weight and entity count in two text fields and keeps the fields
 * and the container in step in both directions. Text watchers parse each edit into the container,
 * storing null when the text isn't a number, while onCollectUpdate writes the container's values
 * back into the fields on the UI thread. The calculator and tare buttons react only after show,
 * since show attaches their click listeners for the given container. The tare toggle subtracts the
 * container's tare from the collected weight or adds it back, and the calculator dialog returns
 * its result through onValidate.
 */
package com.velmenia.dev.appmobile.dialogs.containerDialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.models.container.NaviContainer
import com.velmenia.dev.appmobile.models.interfaces.Collectable
import com.velmenia.dev.appmobile.utils.LayoutUtil
import com.velmenia.dev.appmobile.models.interfaces.linkCheckBoxesTogetherAndWithCollectable
import com.velmenia.dev.appmobile.models.interfaces.setCheckBoxValues
import com.velmenia.dev.appmobile.utils.ScreenSizeUtil

/**
 * Dialog for a tonnage container
 * @param rootView the view of the navigation activity fragment container
 * @param navigationActivity the navigation activity
 * @property shouldDisplayTareButton is the tare buttons are displayed
 */
class ContainerTonnageDialog(rootView: View,navigationActivity: NavigationActivity): ContainerDialog(rootView,navigationActivity),CalculatorDialog.OnValidateListener{

    private val weightMeasureEditTextView : EditText
    /**
     * Set to false in init on compact windows; when false, the tare views are never looked up, so
     * tare and nonTare stay null and show returns before wiring them.
     */
    var shouldDisplayTareButton : Boolean = true
    private var tare : TextView? = null
    private var nonTare : TextView? = null
    private val entityNumberEditTextView : EditText
    private lateinit var calculatorDialog : CalculatorDialog


    init{
        view.findViewById<View>(R.id.weightMeasureLayout)!!.visibility = View.VISIBLE
        weightMeasureEditTextView = view.findViewById(R.id.weightMeasureEditTextView)!!

        //The screen is small, cannot display tare
        if (ScreenSizeUtil.getWindowSize(navigationActivity) == ScreenSizeUtil.WindowSize.COMPACT)
            shouldDisplayTareButton = false

        if (shouldDisplayTareButton){
            tare = view.findViewById(R.id.tare)
            nonTare = view.findViewById(R.id.nonTare)
        }

        //Add text change listener
        weightMeasureEditTextView.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                try{
                    // Any text that isn't a double, including an empty field, stores null rather
                    // than keeping the previous weight; for example, clearing "12.5" sets
                    // collectedValue to null.
                    val value = s.toString().toDouble()
                    container?.setCollected(value)
                }catch(e: NumberFormatException){
                    container?.setCollected(null)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        })

        entityNumberEditTextView = view.findViewById(R.id.entityNumberEditText)!!
        //Add text change listener
        entityNumberEditTextView.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                try{
                    // Same rule as the weight field: "3" stores 3, while "" or "3.5" stores null,
                    // since toInt rejects decimals.
                    val value = s.toString().toInt()
                    container?.collectedEntityNumber = value
                }catch(e: NumberFormatException){
                    container?.collectedEntityNumber = null
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        })

        calculatorDialog = CalculatorDialog(rootView,navigationActivity,this)
    }

    /**
     * Show a TonnageContainer
     * @param container the TonnageContainer to display
     */
    override fun show(container: NaviContainer){
        super.show(container)
        // Setting the text fires the watchers, which store the same parsed values back into the
        // container.
        weightMeasureEditTextView.setText(getCollectedValueString(container))
        entityNumberEditTextView.setText(getCollectedEntityNumberString(container))
        val dialog = this
        view.findViewById<ImageView>(R.id.layoutCalculator)!!.setOnClickListener {
            // The listener captures the container passed to show, so each call to show rebinds it.
            dialog.calculatorDialog.show(container)
        }

        //The tare button is invisible
        if (!shouldDisplayTareButton){
            return
        }

        // The tare view shows while the weight is net of tare, and the non-tare view shows while
        // it is gross; clicking either one switches to the other state.
        if (container.isTare){
            tare?.visibility = View.VISIBLE
            nonTare?.visibility = View.INVISIBLE
        } else{
            tare?.visibility = View.INVISIBLE
            nonTare?.visibility = View.VISIBLE
        }

        nonTare?.setOnClickListener{dialog.onNonTareClick()}
        tare?.setOnClickListener{dialog.onTareClick()}
    }

    /**
     * Method to execute when collection has changed
     * @param collectable the Collectable that received the update
     */
    override fun onCollectUpdate(collectable: Collectable) {
        val dialog = this
        // Views are touched only inside runOnUiThread, so this method can be called from any
        // thread.
        navigationActivity.runOnUiThread {
            if (collectable.isCollected != dialog.collectedCheckBox.isChecked)
                LayoutUtil.setCheckBoxValues(dialog.collectedCheckBox, dialog.notCollectedCheckBox, collectable.isCollected)

            var value : Double? = null
            try {
                value = dialog.weightMeasureEditTextView.text.toString().toDouble()
            } catch (e: NumberFormatException) { }

            // Comparing parsed numbers instead of text keeps what the user typed: "12.50" parses
            // to 12.5 and matches a stored 12.5, so the field and its cursor are left alone. Only
            // a real difference rewrites the field, which in turn fires the watcher.
            if (value != container?.collectedValue)
                dialog.weightMeasureEditTextView.setText(getCollectedValueString(dialog.container!!))

            // The entity count is compared as strings, with null mapped to an empty string by the
            // companion helper.
            if (dialog.entityNumberEditTextView.text.toString() != getCollectedEntityNumberString(dialog.container!!))
                dialog.entityNumberEditTextView.setText(getCollectedEntityNumberString(dialog.container!!))
        }
    }

    /**
     * Method to execute when the non tare button is clicked
     */
    private fun onNonTareClick(){
        //It is impossible to set a negative value as non tare container collected value
        if (container?.collectedValue == null || container?.collectedValue!! < container?.tare!!){
            // Refuses when there is no weight or the weight is below the tare, since subtracting
            // would go negative; for example, 20 with a tare of 30 shows the error.
            Toast.makeText(navigationActivity,R.string.error_non_tare,Toast.LENGTH_LONG).show()
            return
        }

        nonTare?.visibility = View.INVISIBLE
        tare?.visibility = View.VISIBLE

        container?.isTare = true
        // Gross to net: 250 with a tare of 30 becomes 220. The container's tare must be non-null
        // here.
        container?.setCollected(container?.collectedValue!! - container?.tare!!)
        weightMeasureEditTextView.setText(container?.collectedValue.toString())
    }

    /**
     * Method to execute when the tare button is clicked
     */
    private fun onTareClick(){
        tare?.visibility = View.INVISIBLE
        nonTare?.visibility = View.VISIBLE

        container?.isTare = false

        //The collected value isn't null
        if (container?.collectedValue != null){
            // Net back to gross: 220 plus a tare of 30 gives 250; with no weight, the tare alone,
            // 30, is stored.
            container?.setCollected(container?.collectedValue!! + container?.tare!!)
            //The collected value is null
        }else {
            container?.setCollected(container?.tare)
        }
        weightMeasureEditTextView.setText(container?.collectedValue.toString())
    }

    override fun onValidate(value: Double?) {
        // The text change drives the weight watcher, which parses the value and stores it in the
        // container.
        weightMeasureEditTextView.setText(value.toString())
    }
    companion object {

        fun getCollectedValueString(container: NaviContainer): String {
            // Null maps to an empty string so the field shows nothing instead of the text "null".
            return if (container.collectedValue != null)
                container.collectedValue.toString()
            else ""
        }

        fun getCollectedEntityNumberString(container: NaviContainer): String {
            return if (container.collectedEntityNumber != null)
                container.collectedEntityNumber.toString()
            else ""
        }
    }


}
