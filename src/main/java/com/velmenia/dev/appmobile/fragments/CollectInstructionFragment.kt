/*
 * Shows an optional instruction text, with a button that toggles the text panel between shown and
 * hidden and swaps its own label to match. The text arrives through getInstance, which sets
 * collectInstruction on a new instance. onSaveInstanceState writes the text to the Bundle, and
 * onViewCreated reads it back after recreation before putting it in the text view.
 */
package com.velmenia.dev.appmobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.databinding.FragmentCollectInstructionBinding

class CollectInstructionFragment : Fragment() {
    private lateinit var binding: FragmentCollectInstructionBinding
    var collectInstruction: String? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key comes from a string resource, so saving and restoring must use the same resource
        // for the value to come back.
        outState.putString(getString(R.string.collect_instruction_state_key), collectInstruction)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCollectInstructionBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only on recreation, when a saved value (even null) replaces the field; on first
        // creation the Bundle is null and the value from getInstance stays.
        savedInstanceState?.let { state ->
            collectInstruction = state.getString(getString(R.string.collect_instruction_state_key))
        }

        binding.collectInstructionTextView.text = collectInstruction

        binding.displayInstructionButton.setOnClickListener(){
            // if visible then hide and change text contents.
            if(binding.viewCollectInstruction.visibility ==View.VISIBLE && binding.scrollViewCollectInstruction.visibility ==View.VISIBLE){
                binding.viewCollectInstruction.visibility =View.GONE
                binding.scrollViewCollectInstruction.visibility =View.GONE
                binding.textInstruction.text=getString(R.string.show_instruction_msg)
            }
            else {
                binding.viewCollectInstruction.visibility = View.VISIBLE
                binding.scrollViewCollectInstruction.visibility = View.VISIBLE
                binding.textInstruction.text=getString(R.string.hide_instruction_msg)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(collectInstruction: String?): CollectInstructionFragment {
            val fragment = CollectInstructionFragment()
            // Set as a plain field rather than in arguments, so after the system recreates the
            // fragment the text returns only through onSaveInstanceState.
            fragment.collectInstruction = collectInstruction
            return fragment
        }
    }
}
