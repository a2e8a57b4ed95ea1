/*
 * Connects the signature, picture and comment buttons in a given view to a
 * SinglePictureAttachable, so that each button both edits its attachment and shows its current
 * state. Signatures and comments come from dialogs that write straight into the attachable. The
 * picture takes two steps: dispatchTakePictureIntent creates the target file and starts the camera
 * with request code imageCaptureId. The hosting activity must then call onPictureTaken when that
 * result arrives, so that the file is passed to the attachable. Buttons show the stored bitmap
 * when there is one, and a default drawable otherwise.
 */
package com.velmenia.dev.appmobile.components

import android.app.Activity
import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.dialogs.CommentDialog
import com.velmenia.dev.appmobile.dialogs.SignatureDialog
import com.velmenia.dev.appmobile.models.interfaces.attachables.SinglePictureAttachable
import com.velmenia.dev.appmobile.utils.FileUtil
import android.content.Intent
import java.io.File
import java.io.IOException

class AttachmentComponent( view: View, private var singlePictureAttachable: SinglePictureAttachable, var activity: NavigationActivity, var imageCaptureId: Int) {
    var view: View = view
    /**
     * Target file of the latest camera request; it is set before the camera starts and handed over
     * in onPictureTaken.
     */
    var picture: File? = null
    var signature: File? = null
    lateinit var addSignatureButton: ImageView
    lateinit var addPictureButton: ImageView
    lateinit var addCommentButton: ImageView

    init {
        addSignatureButton = view.findViewById(R.id.addSignatureButton)!!
        addSignatureButton.setOnClickListener {
            // The callback saves the bitmap as a PNG in DCIM under the attachable's signature
            // filename and stores it. It then refreshes the button through runOnUiThread, so the
            // view change runs on the UI thread whichever thread the callback uses.
            val instance: SignatureDialog = SignatureDialog.getInstance ({ signatureAttachment : Bitmap ->
                try{
                    signature = FileUtil.createExtImg(activity, Environment.DIRECTORY_DCIM, singlePictureAttachable.getSignatureFilename(), signatureAttachment,
                            Bitmap.CompressFormat.PNG )
                    singlePictureAttachable.setSignature(signature)
                    activity.runOnUiThread(Runnable kt@{
                        addSignatureButton.setImageBitmap(singlePictureAttachable.getSignature(activity))
                    })

                }catch (e: IOException){
                    e.printStackTrace()
                }
            })
            instance.show(activity.supportFragmentManager,"SignatureDialog")
        }
        addPictureButton = view.findViewById(R.id.addPictureButton)!!
        addPictureButton.setOnClickListener{
            dispatchTakePictureIntent(activity)
        }

        addCommentButton = view.findViewById(R.id.addCommentButton)!!
        addCommentButton.setOnClickListener{
            val instance: CommentDialog =
                CommentDialog.getInstance( singlePictureAttachable.getComment(), {
                singlePictureAttachable.comment = it })
            instance.show(activity.supportFragmentManager,"CommentDialog")
            // On dismiss the comment marker is rechecked, so it matches whatever the dialog
            // stored.
            instance.setOnDismissListener {
                handleCommentOnButton()
            }
        }

        // Sets all three buttons from the attachable's existing state when the component is built.
        handleCommentOnButton()
        handleImageOnButton(singlePictureAttachable.getPicture(activity), addPictureButton, R.drawable.ic_picture)
        handleImageOnButton(singlePictureAttachable.getSignature(activity), addSignatureButton, R.drawable.ic_sign)
    }

    private fun handleImageOnButton(attachment: Bitmap?, imageButton: ImageView, defaultDrawable: Int) {
        if(attachment != null){
            imageButton.setImageBitmap(attachment)
        }
        else{
            imageButton.setImageResource(defaultDrawable)
        }
    }

    internal fun handleCommentOnButton(){
        val iconCommentExist = view.findViewById<View>(R.id.iconCommentExist)
        // The marker shows only for a non-null, non-empty comment; for example, null or "" gives
        // GONE and "ok" gives VISIBLE.
        iconCommentExist!!.visibility = if (singlePictureAttachable.getComment() != null && singlePictureAttachable.getComment() != "") View.VISIBLE else View.GONE
    }


    private fun dispatchTakePictureIntent(activity: Activity) {
        try {
            // The file must exist before the intent is built, because the camera writes into it
            // through the FileProvider URI passed as EXTRA_OUTPUT.
            picture = FileUtil.createExt(activity, Environment.DIRECTORY_DCIM, singlePictureAttachable.getPictureFilename())
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getFileProviderUri(activity, picture!!))
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                activity.startActivityForResult(takePictureIntent, imageCaptureId)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                activity.getCurrentFocus()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(activity, R.string.error_event_picture, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Passes on whatever the last dispatchTakePictureIntent stored, which is null if no request
     * has been made, and then redraws the picture button on the UI thread.
     */
    fun onPictureTaken() {
        singlePictureAttachable.setPicture(picture)
        activity.runOnUiThread(Runnable kt@{
            handleImageOnButton(singlePictureAttachable.getPicture(activity), addPictureButton, R.drawable.ic_picture)
        })
    }
}
