/*
 * Adapts the view model into a (Bitmap?) -> Unit callback that forwards a signature bitmap to
 * updateSignature unchanged, including null.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet

import android.graphics.Bitmap

import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentViewModel

internal class UpdateSignatureReference(private val viewModel: AttachmentFragmentViewModel) :
    Function1<Bitmap?, Unit> {
    override fun invoke(signature: Bitmap?) {
        viewModel.updateSignature(signature)
    }
}
