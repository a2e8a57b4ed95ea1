package com.velmenia.dev.appmobile.models.interfaces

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
