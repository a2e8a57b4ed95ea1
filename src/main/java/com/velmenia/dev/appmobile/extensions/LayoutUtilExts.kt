package com.velmenia.dev.appmobile.extensions

import android.text.Editable
import android.widget.CheckBox
import com.velmenia.dev.appmobile.models.interfaces.Collectable
import com.velmenia.dev.appmobile.utils.LayoutUtil

/**
 * The done and issue boxes always show opposite states: done checked means collected.
 */
fun LayoutUtil.setCheckBoxValues(doneCheckBox: CheckBox, issueCheckBox: CheckBox, isCollected: Boolean) {
    doneCheckBox.isChecked = isCollected
    issueCheckBox.isChecked = !isCollected
}

/**
 * A tap on either box unchecks the other one and writes the new state to the collectable.
 */
fun LayoutUtil.linkCheckBoxesTogetherAndWithCollectable(doneCheckBox: CheckBox, issueCheckBox: CheckBox, collectable: Collectable) {
    doneCheckBox.setOnClickListener {
        issueCheckBox.isChecked = !doneCheckBox.isChecked
        collectable.isCollected = doneCheckBox.isChecked
    }
    issueCheckBox.setOnClickListener {
        doneCheckBox.isChecked = !issueCheckBox.isChecked
        collectable.isCollected = doneCheckBox.isChecked
    }
}

/**
 * Null, empty or only blanks count as empty.
 */
fun LayoutUtil.isEditableEmpty(editable: Editable?): Boolean = editable.isNullOrBlank()
