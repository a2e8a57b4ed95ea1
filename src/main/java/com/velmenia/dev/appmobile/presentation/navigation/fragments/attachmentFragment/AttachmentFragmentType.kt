package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment

/** Which realised element the attachments (pictures, signature, comment) belong to. */
enum class AttachmentFragmentType {
    ROUTE_PART_REALISED,
    CONTAINER_REALISED,
    NEW_EVENT,
}
