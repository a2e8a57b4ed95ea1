/*
 * Pairs a Job-launching CoroutineScope function with a mutable, initially null Job slot.
 */
package com.velmenia.dev.appmobile.core.services

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

data class Task(
    val producer: CoroutineScope.() -> Job,
    var job: Job? = null,
)
