/*
 * Shows the pictures attached to a MultiplePicturesAttachable as thumbnails, lets the user take a
 * new one with the camera and lets them delete existing ones. On construction it counts the stored
 * attachments and either draws them or clears the row. The add button counts again before each
 * capture. The camera writes into a file created beforehand and kept in picture. The host activity
 * must call onPictureTaken once the result for imageCaptureId arrives, which records the
 * attachment and redraws from the view model's attachments LiveData.
 */
package com.velmenia.dev.appmobile.components

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.UninavApplication
import com.velmenia.dev.appmobile.activities.NavigationActivity
import com.velmenia.dev.appmobile.data.database.entities.Attachment
import com.velmenia.dev.appmobile.extensions.subscribeView
import com.velmenia.dev.appmobile.models.interfaces.attachables.MultiplePicturesAttachable
import com.velmenia.dev.appmobile.utils.FileUtil
import com.velmenia.dev.appmobile.utils.StringUtil

import java.io.File
import java.io.IOException

class PictureComponent(
    var view: View,
    var multipleAttachable: MultiplePicturesAttachable,
    var activity: NavigationActivity,
    var imageCaptureId: Int
) {
    private val addPictureLayout = view.findViewById<ConstraintLayout>(R.id.addPictureLayout)
    private val pictureLayoutView = view.findViewById<LinearLayout>(R.id.pictureLayoutView)

    /**
     * Target file of the latest capture request. It keeps its previous value if FileUtil.createExt
     * throws, and onPictureTaken does nothing only while it is still null.
     */
    var picture: File? = null

    init {
        val navigationActivityViewModel = activity.navigationActivityViewModel
        // Initial render: a positive count draws the thumbnails, while zero clears any leftover
        // views in the row.
        navigationActivityViewModel.getCountAttachment(
            multipleAttachable.getPicturesIds()
        ).subscribeView(activity) { count ->
            if (count > 0) displayAttachments(multipleAttachable.getPicturesIds())
            else pictureLayoutView!!.removeAllViews()
        }

        // Each click subscribes to a fresh count query. Only a count of exactly three shows the
        // limit toast; any other count launches the camera.
        addPictureLayout!!.setOnClickListener {
            navigationActivityViewModel.getCountAttachment(
                multipleAttachable.getPicturesIds()
            ).subscribeView(activity) { count ->
                if (count == 3) {
                    Toast.makeText(
                        UninavApplication.context,
                        R.string.limit_event_picture,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    dispatchTakePictureIntent(activity)
                }
            }
        }
    }

    internal fun dispatchTakePictureIntent(activity: Activity) {
        try {
            // The file is created before the intent so the camera app has a destination, and its
            // absolute path later becomes the attachment's filePath.
            picture = FileUtil.createExt(
                activity, Environment.DIRECTORY_DCIM,
                multipleAttachable.getPictureFilename()
            )
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                // Passing a content Uri as EXTRA_OUTPUT makes the camera app write the full image
                // into picture instead of returning only a thumbnail.
                putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileUtil.getFileProviderUri(activity as Context, picture!!)
                )
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            try {
                // The result is delivered to the activity under this request code, not to this
                // component, so the activity has to forward it to onPictureTaken.
                activity.startActivityForResult(takePictureIntent, this.imageCaptureId)
            } catch (e: ActivityNotFoundException) {
                // Without a camera app the failure is only logged and no message is shown.
                e.printStackTrace()
                activity.currentFocus
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
            // If the file cannot be created the camera is not launched and the user only sees this
            // toast.
            Toast.makeText(
                activity,
                "Erreur lors de la création de l'image.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    private fun displayAttachments(
        attachmentIds: MutableList<String>
    ) {
        val navigationActivityViewModel = activity.navigationActivityViewModel
        val inflater = LayoutInflater.from(UninavApplication.context)

        // Requests a load for these ids, then rebuilds the whole row on every emission of the
        // shared attachments LiveData.
        navigationActivityViewModel.getAllAttachments(attachmentIds)
        navigationActivityViewModel.attachments.observe(activity) { attachments ->
            pictureLayoutView!!.removeAllViews()
            for (attachment in attachments) {
                val layout = inflater.inflate(R.layout.fragment_picture_item, null)
                val pictureItem = layout.findViewById<ImageView>(R.id.pictureItem)

                // Thumbnails are decoded at 250 by 200 pixels and center-cropped.
                val requestOptions = RequestOptions()
                    .override(250, 200)
                    .centerCrop()

                Glide.with(pictureItem!!)
                    .asBitmap()
                    .load(File(attachment.filePath))
                    .apply(requestOptions)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(pictureItem!!)

                pictureLayoutView!!.addView(layout)
                layout.findViewById<ImageView>(R.id.deletePicture)!!.setOnClickListener {
                    // The view model is updated while the id list still contains the attachment.
                    // Only after that is the id removed locally and the row redrawn.
                    navigationActivityViewModel.updateAttachmentForDelete(
                        attachment,
                        multipleAttachable.getPicturesIds()
                    )

                    multipleAttachable.removePictureId(attachment.id)
                    displayAttachments(multipleAttachable.getPicturesIds())
                }
            }
        }
    }


    //Add the picture to the multipleAttachable interface
    //Create the attachment and add it to the database and attachment display
    fun onPictureTaken() {
        picture?.let {
            multipleAttachable.addPicture(it)
            // A new Attachment gets a fresh UUID and the file's absolute path. Its id is added to
            // the attachable before the upsert, so the list passed along already includes it.
            val attachment = Attachment(
                StringUtil.createUUID(),
                it.absolutePath,
                false,
                true
            )
            multipleAttachable.addPictureId(attachment.id)
            activity.navigationActivityViewModel.upsertAttachment(
                attachment,
                multipleAttachable.getPicturesIds()
            )
            displayAttachments(multipleAttachable.getPicturesIds())
        }
    }
}
