/*
 * Adapts an AttachmentFragmentViewModel into an (ImageFile) -> Unit callback, so a component that
 * expects a plain function forwards each added picture to onAddPicture.
 */
package com.velmenia.dev.appmobile.presentation.shared.lib.routePartSheet

import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment.AttachmentFragmentViewModel

internal class AddPictureReference(private val viewModel: AttachmentFragmentViewModel) :
    Function1<ImageFile, Unit> {
    override fun invoke(imageFile: ImageFile) {
        viewModel.onAddPicture(imageFile)
    }
}
