/*
 * Enumerates the error codes a DomainError can hold; it currently has one entry.
 */
package com.velmenia.dev.appmobile.data.remote.utils

enum class DomainErrorCode {
    BADGE_NOT_FOUND_OR_INACTIVE
}
