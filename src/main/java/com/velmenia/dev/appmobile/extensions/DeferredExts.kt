/*
 * Awaits the deferred in a new IO-dispatched scope and then runs the handler on the activity's UI
 * thread; if await throws, the handler never runs.
 */
package com.velmenia.dev.appmobile.extensions

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun <T> Deferred<T>.subscribeView(activity: AppCompatActivity, handler: (T) -> Unit) {
	CoroutineScope(Dispatchers.IO).launch {
		val data = this@subscribeView.await()
		activity.runOnUiThread { handler.invoke(data) }
	}
}
