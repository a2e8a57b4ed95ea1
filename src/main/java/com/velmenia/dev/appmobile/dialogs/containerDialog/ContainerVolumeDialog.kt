package com.velmenia.dev.appmobile.dialogs.containerDialog

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.models.container.NaviContainer
import com.velmenia.dev.appmobile.models.interfaces.Collectable
import com.velmenia.dev.appmobile.utils.LayoutUtil
import com.velmenia.dev.appmobile.models.interfaces.linkCheckBoxesTogetherAndWithCollectable
import com.velmenia.dev.appmobile.models.interfaces.setCheckBoxValues

import java.text.DecimalFormat

/**
 * Dialog for a volume container
 * @param rootView the view of the navigation activity fragment container
 * @param navigationActivity the navigation activity
 * @property MAX_PERCENTAGE the maximum collected percentage reachable with the plus icon
 * @property df the DecimalFormat to display the weight of collected volume
 */
class ContainerVolumeDialog(rootView: View, navigationActivity: NavigationActivity): ContainerDialog(rootView,navigationActivity){

    private val MAX_PERCENTAGE : Double = 200.0
    private val fillingRateValueTextView : TextView
    private val fillingRateValueWeightTextView : TextView
    var df = DecimalFormat("0.00")

    private val minusImageRateSeekBar: ImageView
    private val plusImageRateSeekBar: ImageView
    private val fillingRateSeekBar : SeekBar

    init{
        view.findViewById<View>(R.id.volumeMeasureLayout)!!.visibility = View.VISIBLE
        view.findViewById<View>(R.id.labelPercentage)!!.visibility = View.VISIBLE
        fillingRateValueTextView = view.findViewById(R.id.fillingRateValueTextView)!!
        fillingRateValueWeightTextView = view.findViewById(R.id.fillingRateValueWeightTextView)!!
        minusImageRateSeekBar = view.findViewById(R.id.minusImg)!!
        plusImageRateSeekBar = view.findViewById(R.id.plusImg)!!
        fillingRateSeekBar = view.findViewById(R.id.fillingRateSeekBar)!!

        //Add listener
        fillingRateSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progressValue: Int, fromUser: Boolean) {
                // Only the user's moves store a volume: show() and onCollectUpdate set the bar from
                // the stored volume, truncated to a whole percentage.
                if (!fromUser) return
                // Progress is a percentage of capacity: 40 with a capacity of 240 L stores 96.0 L.
                // Zero stores null, meaning nothing collected.
                val v = if (progressValue != 0) progressValue * container?.capacityLiter!! / 100.0 else null
                container?.setCollected(v)
                setFillingRateValue(progressValue)
                setCollectWeightValue(v)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        //10% - plus icon
        plusImageRateSeekBar.setOnClickListener {
             // Adds 10% of capacity, capped at MAX_PERCENTAGE. With a capacity of 240 L, each step
             // adds 24 L, up to 480 L.
             container?.setCollected(((container?.collectedValue ?: 0.0) + 0.1 * (container?.capacityLiter ?: 0.0)).coerceAtMost((container?.capacityLiter ?: 0.0) * MAX_PERCENTAGE / 100))
        }

        //10% - minus icon
        minusImageRateSeekBar.setOnClickListener {
            val min = (container?.collectedValue ?: 0.0) - 0.1 * (container?.capacityLiter ?: 0.0)
            // A result at or below zero stores null rather than 0 or a negative volume. For
            // example, 20 - 24 = -4 stores null.
            container?.setCollected(if (min <= 0.0) null else min)
        }
    }


    /**
     * Set the collected weight value text view
     * @param collected the new collected volume
     */
    fun setCollectWeightValue(collected: Double?){
        val weightValue = calculateWeightDisplay(collected)
        if (weightValue != null)
            fillingRateValueWeightTextView.text = weightValue
        // The text turns red once the collected volume exceeds capacity. A null volume counts as
        // 0.
        fillingRateValueWeightTextView.setTextColor(if (collected ?: 0.0 > container?.capacityLiter ?: 0.0) Color.RED else Color.BLACK)
    }

    /**
     * @return if the weight of the collected volume should be calculated
     */
    private fun shouldDisplayWeight(): Boolean{
        // Weight needs a non-zero volumic mass and a non-zero capacity. Otherwise the weight label
        // is hidden and left unchanged.
        return (container?.volumicMass != null && container?.volumicMass != 0.0F && container?.capacityLiter != null && container?.capacityLiter ?: 0.0 != 0.0)
    }

    /**
     * @return the weight of the collected volume or none if it shouldn't be displayed
     */
    private fun calculateWeightDisplay(value: Double?):String? {
        if (!shouldDisplayWeight())
            return null
        // The weight is the volume times the volumic mass: 96 × 0.5 gives "48.00 Kg". The decimal
        // separator follows the default locale.
        return df.format((value ?: 0.0) * (container?.volumicMass?.toDouble()!!)) + " Kg"
    }

    /**
     * Show a VolumeContainer
     * @param container the container to display
     */
    override fun show(container: NaviContainer){
        super.show(container)
        fillingRateValueWeightTextView.visibility = if (shouldDisplayWeight()) View.VISIBLE else View.GONE

        // The percentage is truncated to an int: 95 L of 240 L is 39.58%, which becomes 39. The
        // stored 95 L is kept.
        val collected = if (container.collectedValue != null) { (container.collectedValue!! / container.capacityLiter) * 100.0 } else 0.0
        val intCollected = collected.toInt()
        fillingRateSeekBar.progress = intCollected
        setFillingRateValue(intCollected)
        setCollectWeightValue(container.collectedValue)
    }

    override fun onCollectUpdate(collectable: Collectable){
        navigationActivity.runOnUiThread {
            if (collectable.isCollected != collectedCheckBox.isChecked)
                LayoutUtil.setCheckBoxValues(collectedCheckBox, notCollectedCheckBox, collectable.isCollected)

            val collected = ((container?.collectedValue ?: 0.0) / container?.capacityLiter!!) * 100.0
            val intCollected = collected.toInt()
            setFillingRateValue(intCollected)
            setCollectWeightValue(container?.collectedValue)

            // The thumb turns red above 100%, matching the percentage text.
            fillingRateSeekBar.thumb.setColorFilter(
                    if(intCollected > 100) Color.RED else Color.BLACK
                    , PorterDuff.Mode.SRC_IN
            )
            // Set only on change; the stored volume is kept, since onProgressChanged stores only
            // the user's moves.
            if (fillingRateSeekBar.progress != intCollected)
                fillingRateSeekBar.progress = intCollected
        }
    }

    /**
     * Set the text of the collected percentage
     * @param value the new collection percentage
     */
    private fun setFillingRateValue(value: Int){
        fillingRateValueTextView.text = "$value%"
        fillingRateValueTextView.setTextColor(if (value > 100) Color.RED else Color.BLACK)
    }
}
