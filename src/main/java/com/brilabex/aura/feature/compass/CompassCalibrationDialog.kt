/*
 * Dialog that plays a calibration GIF and shows the compass sensor accuracy as text. Callers push
 * readings through changeAccuracy, which stores the value and redraws only while the fragment is
 * added; onViewCreated draws any value stored earlier unless it is NO_CONTACT. The view binding is
 * valid only between onCreateView and onDestroyView, and onDismissListener is called from the Done
 * button and on view destruction.
 */
package com.brilabex.aura.feature.compass

import android.app.DialogFragment
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.brilabex.aura.R
import com.brilabex.aura.databinding.DialogCompassCalibrationBinding

class CompassCalibrationDialog : DialogFragment() {

    private var _binding: DialogCompassCalibrationBinding? = null
    private val binding get() = _binding!!

    var onDismissListener: (() -> Unit)? = null

    /**
     * NO_CONTACT also means nothing has been received yet, so onViewCreated skips drawing for it.
     */
    private var accuracy = SensorManager.SENSOR_STATUS_NO_CONTACT

    private fun showAccuracy() {
        // Unknown status codes fall to the else branch and, like NO_CONTACT, put an empty message
        // into the formatted label.
        val accuracyMessage = when (accuracy) {
            SensorManager.SENSOR_STATUS_NO_CONTACT -> ""
            SensorManager.SENSOR_STATUS_UNRELIABLE -> getString(R.string.dialog_compass_calibration_accuracy_unreliable)
            SensorManager.SENSOR_STATUS_ACCURACY_LOW -> getString(R.string.dialog_compass_calibration_accuracy_low)
            SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> getString(R.string.dialog_compass_calibration_accuracy_medium)
            SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> getString(R.string.dialog_compass_calibration_accuracy_high)
            else -> ""
        }
        binding.tvAccuracy.text = getString(R.string.dialog_compass_calibration_accuracy, accuracyMessage)
    }

    fun changeAccuracy(value: Int) {
        accuracy = value
        // The isAdded check keeps getString and the binding from being used while the fragment is
        // detached.
        if (isAdded)
            showAccuracy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogCompassCalibrationBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDismissListener?.invoke()
        _binding = null
    }

    override fun onStart() {
        super.onStart();
        // This is done in onStart because the dialog window exists by then; the window is
        // stretched to full width, and its height wraps the content.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Glide.with(this)
            .asGif()
            .load(R.drawable.compass_calibration)
            .into(binding.iv)

        binding.tvDone.setOnClickListener {
            dismiss()
            onDismissListener?.invoke()
        }

        if (accuracy != SensorManager.SENSOR_STATUS_NO_CONTACT) {
            showAccuracy()
        }
    }
}
