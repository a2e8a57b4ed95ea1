/*
 * Describes a labelled field whose list of values may be null.
 */
package com.velmenia.dev.appmobile.data.local.models

interface IField {
    val label: String
    val values: List<String>?
}
