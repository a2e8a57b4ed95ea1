/*
 * Flags the event-attachment associations of the given attachment ids as deleted in one call,
 * doing nothing for an empty list.
 */
package com.velmenia.dev.appmobile.viewModels

suspend fun NavigationActivityViewModel.deleteEventAttachmentAsso(attachmentIds: List<String>) {
    if (attachmentIds.isNotEmpty()) {
        eventAttachmentAssoRepository.updateIsDeletedOnEventAttachment(
            attachmentIds, true, true
        )
    }
}
