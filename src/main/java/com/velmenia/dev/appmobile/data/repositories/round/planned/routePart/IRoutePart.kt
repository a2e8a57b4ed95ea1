/*
 * Sealed base for route parts: identifier, label, position order and an optional instruction.
 */
package com.velmenia.dev.appmobile.data.repositories.round.planned.routePart

sealed interface IRoutePart {
    val id: String
    val label: String
    val order: Int
    val instruction: String?
}
