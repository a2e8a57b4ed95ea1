package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.databinding.TextToastBinding
import com.velmenia.dev.appmobile.presentation.main.CameraShot
import com.velmenia.dev.appmobile.presentation.main.FusedLocation
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.main.tapBeside
import com.velmenia.dev.appmobile.presentation.main.touch
import com.velmenia.dev.appmobile.presentation.navigation.awaitValue
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.addMultipleAttachmentDialog.AddMultipleAttachmentDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.cameraDialog.CameraDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.commentDialog.CommentDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.smallPicturesDialog.SmallPicturesDialog
import com.velmenia.dev.appmobile.presentation.navigation.firstWithin
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * During round rnd-2 the crew records an event from the navigation screen: HUD "Événement", the category
 * "Voirie", "Voie bloquée" (a photo required: validated without one, the attachment dialog says so and reopens), two
 * photos through the app's camera dialog and a comment, then the confirmation popup. The photos go to their pre-signed
 * URLs and the round's next live update carries the event with its photos and comment. The dialogs'
 * buttons are pressed by a finger's touch at their place in their window.
 */
@RunWith(RobolectricTestRunner::class)
class EventWithPhotosTest {
    @Test
    fun anEventWithTwoPhotosAndACommentReachesTheServer() { StandInServers().start().use { servers ->
        launchedToHome().use { scenario ->
            lateinit var activity: FragmentActivity
            scenario.onActivity { activity = it; it.roundStarted("drv-2", "rnd-2") }
            runUntil("the HUD") { "Événement" in screenTexts() }
            tapBeside("Événement")
            for (label in listOf("Voirie", "Voie bloquée", "VALIDER")) {
                runUntil("\"$label\"") { label in screenTexts() }
                tap(label)
            }
            val dialog = awaitValue("the attachment dialog") { activity.supportFragmentManager.shown<AddMultipleAttachmentDialog>() }
            val toasts = ShadowToast.shownToastCount()
            dialog.tap(R.id.btnValidEvent)
            runUntil("the requirement message") { ShadowToast.shownToastCount() > toasts }
            assertEquals("Cet évènement nécessite :\nune photo", TextToastBinding.bind(ShadowToast.getLatestToast().view!!).toastText.text.toString())
            val photos = awaitValue("the attachment dialog again") { activity.supportFragmentManager.shown<AddMultipleAttachmentDialog>()?.takeIf { it !== dialog } }
                .attachTwoPhotosAndAComment("Camion de livraison en double file")
            runUntil("the confirmation popup") { "Évènement en cours d'envoi" in screenTexts() }

            val sent = awaitValue("the event in a live update", 90) {
                servers.rest.liveUpdates.flatMap { u -> u.getAsJsonArray("eventsCreated")?.map { it.asJsonObject }.orEmpty() }
                    .lastOrNull { it.get("comment")?.takeUnless { c -> c.isJsonNull }?.asString == "Camion de livraison en double file" }
            }
            val urls = sent.getAsJsonArray("pictures").map { it.asJsonObject.get("url").asString }
            assertEquals(photos.map { it.name }.toSet(), urls.map { it.substringAfterLast('/') }.toSet())
            photos.forEach { photo -> assertArrayEquals(photo.readBytes(), servers.rest.files.getValue(urls.single { it.endsWith("/" + photo.name) }.removePrefix(servers.rest.url))) }
        }
    } }

    /** A tap on the HUD's button labelled [label]: the label is set after its button. */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
    private inline fun <reified T : Fragment> FragmentManager.shown(): T? = all().filterIsInstance<T>().firstOrNull { it.isResumed }
    private fun Fragment.tap(id: Int) = touch(requireView().findViewById(id)!!)

    /** The crew's part in the attachment dialog: two photos through the camera, a comment, then "valider". Returns the photo files. */
    private fun AddMultipleAttachmentDialog.attachTwoPhotosAndAComment(comment: String): List<File> {
        val inDialog = childFragmentManager
        val attachment = ViewModelProvider(this)[AttachmentFragmentViewModel::class.java]
        // the photo button acts once the fragment has read the definition's picture count
        awaitValue("its attachment fragment") { inDialog.shown<AttachmentFragment>()?.takeIf { it.requireView().findViewById<View>(R.id.addPictureButton)?.hasOnClickListeners() == true } }
            .tap(R.id.addPictureButton)
        for (n in 1..2) {
            if (n == 2) {
                Thread.sleep(1000) // the crew's pace: a photo's file name is stamped to the second
                // the pictures dialog shows itself once it has the first photo
                awaitValue("the pictures dialog") { inDialog.shown<SmallPicturesDialog>()?.takeIf { it.requireView().visibility == View.VISIBLE } }
                    .tap(R.id.addPictureLayout)
            }
            awaitValue("the camera") { inDialog.shown<CameraDialog>() }.tap(R.id.camera_capture_button)
            runUntil("photo $n kept") { attachment.pictures.firstWithin()?.size == n && inDialog.shown<CameraDialog>() == null }
        }
        inDialog.shown<SmallPicturesDialog>()!!.tap(R.id.btnValidPictures)
        inDialog.shown<AttachmentFragment>()!!.tap(R.id.addCommentButton)
        // the comment dialog (Compose): the text typed, then its "valider" button
        val commentView = awaitValue("the comment dialog") { inDialog.shown<CommentDialog>()?.view as? ViewGroup }.getChildAt(0) as ViewRootForTest
        fun nodes(n: SemanticsNode = commentView.semanticsOwner.unmergedRootSemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(comment))
        runUntil("the comment typed") { nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == comment } }
        var validate: SemanticsNode? = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == getString(R.string.validate).uppercase() } }
        while (validate!!.config.getOrNull(SemanticsActions.OnClick) == null) validate = validate.parent
        validate.config[SemanticsActions.OnClick].action!!.invoke()
        runUntil("the comment kept") { attachment.comment.firstWithin() == comment }
        tap(R.id.btnValidEvent)
        return attachment.pictures.firstWithin()!!.map { File(it.path) }
    }
}
