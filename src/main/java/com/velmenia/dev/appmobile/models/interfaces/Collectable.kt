package com.velmenia.dev.appmobile.models.interfaces

import android.widget.CheckBox
import com.velmenia.dev.appmobile.utils.LayoutUtil

interface Collectable {
    var isCollected: Boolean

    val collectListeners: ArrayList<OnCollectUpdateListener>?

    fun setCollected(value: Double?)

    /**
     * Keeps at most one listener per concrete class, and a new listener replaces the earlier one
     * of the same class. Does nothing when collectListeners is null.
     */
    fun addCollectUpdateListener(listenerToAdd: OnCollectUpdateListener ) {
        //Prevent duplicate with same class
        val collectUpdateListenerToRemove = collectListeners?.find { it::class==listenerToAdd::class }
        if(collectUpdateListenerToRemove!=null) collectListeners?.remove(collectUpdateListenerToRemove)

        collectListeners?.add(listenerToAdd)
    }

    fun removeCollectUpdateListener(listener: OnCollectUpdateListener?) {
        collectListeners?.remove(listener)
    }

    interface OnCollectUpdateListener {
        fun onCollectUpdate(collectable: Collectable)
    }
}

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
