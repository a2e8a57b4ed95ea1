package com.velmenia.dev.appmobile.utils.extensions

import java.util.UUID

/** A new random UUID string, used as the default id of locally created rows. */
fun uuid(): String = UUID.randomUUID().toString()
