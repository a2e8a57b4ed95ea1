/*
 * Shows a popup calculator that edits a container's value as a list of weights and their sum.
 * show() binds the container, listens for its collect updates, rebuilds one row per sum element,
 * and wires the add and validate buttons. Each row writes its parsed weight into its element and
 * refreshes the total. Validating passes the total to the OnValidateListener and dismisses, which
 * unregisters from the container.
 */
package com.velmenia.dev.appmobile.dialogs.containerDialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.models.container.NaviContainer
import com.velmenia.dev.appmobile.models.interfaces.Collectable

class CalculatorDialog(var rootView: View, var navigationActivity: NavigationActivity, var onValidateListener: OnValidateListener) : Collectable.OnCollectUpdateListener {

    companion object{
        private const val LATERAL_DIALOG_OFFSET = 160
        private const val VERTICAL_DIALOG_OFFSET = -140
    }

    var container: NaviContainer? = null

    /**
     * Inflated once and reused by every show() call, so show() must clear old rows first.
     */
    var view: View = (rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_calculator, null)
    var popupWindow = PopupWindow(view, WRAP_CONTENT, WRAP_CONTENT, true)

    var totalSumElementEditText: EditText = view.findViewById(R.id.totalSumElement)!!
    var sumElementScrollView: ScrollView = view.findViewById(R.id.sumElementScrollView)!!
    var addSumElementImg: ImageView = view.findViewById(R.id.addSumElementImg)!!
    private var sumElementEditTextArray= arrayOf<EditText>()

    init{
        popupWindow.animationStyle = R.style.AnimationDialog
        popupWindow.elevation = 40f
    }

    fun show(container: NaviContainer){
        this.container = container

        container.addCollectUpdateListener(this)

        // Clears rows from an earlier show() so elements are not listed twice.
        view.findViewById<LinearLayout>(R.id.dynamicSumElementLayout)!!.removeAllViewsInLayout()
        sumElementEditTextArray = arrayOf()

        // An empty container gets one element seeded with its collectedValue, so the popup never
        // opens with no rows.
        if(container.sumElements.size == 0){
            addOneTrashWeightEditText(container.addSumElement(container.collectedValue))
        }
        else{
            container.sumElements.forEach {
                addOneTrashWeightEditText(it)
            }
        }
        totalSumElementEditText.setText(container.sumTotalElements().toString())

        addSumElementImg.setOnClickListener {
            // Adds a container element for a null value and a row for it, then scrolls to the
            // bottom to reveal the new row.
            addOneTrashWeightEditText(container.addSumElement(null))
            sumElementScrollView.fullScroll(ScrollView.FOCUS_DOWN)
        }

        view.findViewById<View>(R.id.validateCalculatorButton)!!.setOnClickListener {
            onValidateListener.onValidate(container.sumTotalElements())
            popupWindow.dismiss()
        }

        // Anchored to the end edge of rootView's window and shifted by the two offset constants.
        // The dismiss listener set next drops this dialog from the container's listeners.
        popupWindow.showAtLocation(this@CalculatorDialog.rootView, Gravity.END, LATERAL_DIALOG_OFFSET, VERTICAL_DIALOG_OFFSET)
        popupWindow.setOnDismissListener {
            container.removeCollectUpdateListener(this)
        }
    }

    private fun addOneTrashWeightEditText(element: NaviContainer.SumElement){

        val layout = view.findViewById<LinearLayout>(R.id.dynamicSumElementLayout)

        val layoutInflater = navigationActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val weightView = layoutInflater.inflate(R.layout.fragment_weight_item, null)

        val weightEditText = weightView.findViewById<EditText>(R.id.weightEditText)!!
        weightEditText!!.setBackgroundResource(R.drawable.bg_light_gray_radius3dp)
        weightEditText!!.setText(element.weight.toString())

        val plusImg = weightView.findViewById<ImageView>(R.id.imgPlusWeight)
        val tarreImg = weightView.findViewById<ImageView>(R.id.tarre)
        val nonTarreImg = weightView.findViewById<ImageView>(R.id.nontarre)

        // Checked before the row joins the array, so only the first row hides its plus image.
        if(sumElementEditTextArray.isEmpty()){
            plusImg!!.visibility = View.INVISIBLE
        }

        // The tarre and nontarre images are hidden on every row here.
        tarreImg!!.visibility = View.INVISIBLE
        nonTarreImg!!.visibility = View.INVISIBLE


        sumElementEditTextArray = sumElementEditTextArray.plus(weightEditText)
        layout!!.addView(weightView)

        weightEditText!!.addTextChangedListener(object : TextWatcher{

            // Text that is not a Double, such as an empty field, sets the weight to 0.0 and leaves
            // the total text unchanged. Text such as 2.5 becomes the weight, and the total is
            // recomputed from all elements.
            override fun afterTextChanged(editable: Editable) {
                try {
                    val weight = editable.toString().toDouble()
                    element.weight = weight
                    totalSumElementEditText.setText(container?.sumTotalElements().toString())
                }catch (e: NumberFormatException){
                    element.weight = 0.0
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        })

    }

    override fun onCollectUpdate(collectable: Collectable) {
        // Runs on the container's collect updates while shown and puts its collectedValue in the
        // total field.
        totalSumElementEditText.setText(container?.collectedValue.toString())
    }

    interface OnValidateListener {
        fun onValidate(value: Double?)
    }
}
