/*
 * Two-value enum for a fragment's state: resumed or destroyed.
 */
package com.velmenia.dev.appmobile.utils.brilabex.events.models

enum class BrilabexFragmentState {
    RESUMED,
    DESTROYED
}
