/*
 * Connects the signature, picture and comment buttons of an attachment view to dialogs that write
 * into a MultiplePicturesAttachable, and keeps the buttons showing its current state. The
 * constructor needs all three button ids in the view, because the !! lookups throw otherwise. It
 * then shows the comment indicator and the current signature, or the default icon. A signature is
 * saved as a PNG file, stored on the attachable, and shown on its button. A comment is written
 * directly, and the indicator is refreshed when the dialog closes. Pictures are handled entirely
 * by PictureDialog.
 */
package com.velmenia.dev.appmobile.components

import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.widget.ImageView
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.dialogs.CommentDialog
import com.velmenia.dev.appmobile.dialogs.PictureDialog
import com.velmenia.dev.appmobile.dialogs.SignatureDialog
import com.velmenia.dev.appmobile.models.interfaces.attachables.MultiplePicturesAttachable
import com.velmenia.dev.appmobile.utils.FileUtil
import java.io.File
import java.io.IOException

class MultipleAttachmentComponent {
    var view: View
    var rootView: View?
    internal var multipleAttachable: MultiplePicturesAttachable
    var activity: NavigationActivity
    var signature: File? = null
    var picture: File? = null
    lateinit var addSignatureButton: ImageView
    lateinit var addCommentButton: ImageView

    constructor(view: View, rootView: View?, multipleAttachable: MultiplePicturesAttachable, activity: NavigationActivity) {
        this.view = view
        this.rootView = rootView
        this.multipleAttachable = multipleAttachable
        this.activity = activity

        addSignatureButton = view.findViewById(R.id.addSignatureButton)!!
        addSignatureButton.setOnClickListener { onAddSignatureButtonClick() }
        view.findViewById<ImageView>(R.id.addMultiplePictureButton)!!.setOnClickListener { onAddMultiplePictureButtonClick() }
        addCommentButton = view.findViewById(R.id.addCommentButton)!!
        addCommentButton.setOnClickListener { onAddCommentButtonClick() }
        handleCommentOnButton()
        handleImageOnButton(multipleAttachable.getSignature(activity), addSignatureButton, R.drawable.ic_sign)
    }

    private fun onAddSignatureButtonClick() {
        val dialog = SignatureDialog.getInstance { signatureAttachment: Bitmap ->
            try {
                // If writing the file throws IOException, the trace is printed and the attachable
                // and button keep their previous signature.
                signature = FileUtil.createExtImg(activity, Environment.DIRECTORY_DCIM, multipleAttachable.signatureFilename, signatureAttachment, Bitmap.CompressFormat.PNG)
                multipleAttachable.setSignature(signature)
                // Posts the thumbnail update to the UI thread, so it works on whichever thread the
                // dialog callback runs.
                activity.runOnUiThread { addSignatureButton.setImageBitmap(multipleAttachable.getSignature(activity)) }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        dialog.show(activity.supportFragmentManager, "SignatureDialog")
    }

    private fun handleImageOnButton(
            attachment: Bitmap?,
            imageButton: ImageView,
            defaultDrawable: Int) {
        if (attachment != null) {
            imageButton.setImageBitmap(attachment)
        } else {
            imageButton.setImageResource(defaultDrawable)
        }
    }

    private fun onAddCommentButtonClick() {
        val dialog = CommentDialog.getInstance(multipleAttachable.comment) { comment: String ->
            multipleAttachable.comment = comment
        }
        dialog.show(activity.supportFragmentManager, "CommentDialog")
        // Runs on every dismiss, whether or not a comment was saved, so the indicator always
        // matches the stored value.
        dialog.setOnDismissListener { handleCommentOnButton() }
    }

    internal fun handleCommentOnButton() {
        // The indicator is shown only for a non-null, non-empty comment. For example, null or ""
        // hides it.
        view.findViewById<View>(R.id.iconCommentExist)!!.visibility = if (multipleAttachable.comment != null && multipleAttachable.comment != "") View.VISIBLE else View.GONE
    }

    private fun onAddMultiplePictureButtonClick() {
        val supportFragmentManager = activity.supportFragmentManager
        // Keeps the dialog in the activity's pictureDialog field, replacing any earlier one.
        activity.pictureDialog = PictureDialog.getInstance(multipleAttachable)
        activity.pictureDialog!!.show(supportFragmentManager, "PictureDialog")
    }
}
