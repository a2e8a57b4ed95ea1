/*
 * Adapts the view model into a (String?) -> Unit comment callback.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet

import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentViewModel

internal class CommentDialogResultReference(private val viewModel: AttachmentFragmentViewModel) :
    Function1<String?, Unit> {
    override fun invoke(comment: String?) {
        // A null comment is passed on as an empty string, so onCommentDialogResult never receives
        // null.
        viewModel.onCommentDialogResult(comment.orEmpty())
    }
}
