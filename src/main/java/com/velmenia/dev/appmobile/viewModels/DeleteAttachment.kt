/*
 * Marks the given attachments as deleted in one repository call, skipping the call for an empty
 * list.
 */
package com.velmenia.dev.appmobile.viewModels

suspend fun NavigationActivityViewModel.deleteAttachment(attachmentsIds: List<String>) {
    if (attachmentsIds.isNotEmpty()) {
        attachmentRepository.updateIsDeletedOnManyAttachment(
            attachmentsIds, true, false
        )
    }
}
