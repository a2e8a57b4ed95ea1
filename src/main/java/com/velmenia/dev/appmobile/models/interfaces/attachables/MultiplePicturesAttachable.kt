/*
 * Extends Attachable to hold several pictures, tracked by string ids or added as files.
 */
package com.velmenia.dev.appmobile.models.interfaces.attachables

import java.io.File

interface MultiplePicturesAttachable : Attachable {
    fun getPicturesIds():ArrayList<String>

    fun addPictureId(id: String)

    fun removePictureId(id: String)

    fun addPicture(picture: File)
}
