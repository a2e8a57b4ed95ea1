package com.velmenia.dev.appmobile.exceptions

/** A request answered with a status other than 200; message is the server's error text. */
class ApiException(message: String, val code: Int) : Exception(message)
