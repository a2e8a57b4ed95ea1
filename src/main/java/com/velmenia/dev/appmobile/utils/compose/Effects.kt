/*
 * Provides two composable side-effect helpers. One runs a composable block inline when a key
 * changes, passing it the previous key. The other collects a flow only while the lifecycle owner
 * is at least started.
 */
package com.velmenia.dev.appmobile.utils.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Composable
fun <T> SyncedEffect(
    key: T,
    blockWithPreviousKey: @Composable (previousKey: T) -> Unit,
) {
    // This value is held across recompositions, and the first composition stores the key, so the
    // block does not run on first entry.
    val currentKey = remember {
        mutableStateOf(key)
    }

    // The block runs during composition, not in a coroutine. For example, a key going from 1 to 2
    // calls the block with 1 and then stores 2.
    if (key != currentKey.value) {
        blockWithPreviousKey(currentKey.value)
        currentKey.value = key
    }
}

@Composable
fun <T> Flow<T>.collectAsEffect(
    context: CoroutineContext = EmptyCoroutineContext,
    block: (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the flow instance, so a new flow restarts collection; repeatOnLifecycle cancels
    // collection below STARTED and relaunches it on return.
    LaunchedEffect(this) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // flowOn is placed after onEach, so block runs in the given context.
            this@collectAsEffect
                .onEach(block)
                .flowOn(context)
                .launchIn(this)
        }
    }
}
