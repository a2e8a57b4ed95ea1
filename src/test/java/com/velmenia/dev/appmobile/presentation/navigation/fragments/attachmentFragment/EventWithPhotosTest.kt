package com.velmenia.dev.appmobile.presentation.navigation.fragments.attachmentFragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManager
import com.velmenia.dev.appmobile.core.managers.deferredRequest.DeferredRequestManager
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.local.database.entities.core.event.eventDefinition.EventDefinitionType
import com.velmenia.dev.appmobile.data.remote.apiV2.core.dto.containerDefinition.CollectMeasureUnit
import com.velmenia.dev.appmobile.data.repositories.round.realised.NewEventRepository
import com.velmenia.dev.appmobile.databinding.TextToastBinding
import com.velmenia.dev.appmobile.presentation.main.CameraShot
import com.velmenia.dev.appmobile.presentation.main.FusedLocation
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.navigation.NavigationScreenViewModel
import com.velmenia.dev.appmobile.presentation.navigation.awaitValue
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.addMultipleAttachmentDialog.AddMultipleAttachmentDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.cameraDialog.CameraDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.commentDialog.CommentDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.containerDialog.ContainerDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog.EventState
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog.NewEventPanelDialog
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.newEventDialog.NewEventPanelDialogViewModel
import com.velmenia.dev.appmobile.presentation.navigation.dialogs.smallPicturesDialog.SmallPicturesDialog
import com.velmenia.dev.appmobile.presentation.navigation.firstWithin
import com.velmenia.dev.appmobile.presentation.navigation.fragments.eventFragment.EventFragment
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.presentation.shared.screens.notificationPopup.NotificationPopupEventListener
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService
import com.velmenia.dev.appmobile.utils.extensions.setContentWithProviders
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Job 19: during round rnd-2 the crew records two events, each with two photos through the app's camera dialog and a
 * comment in the attachment dialog: a "Bac non sorti" at the clinic pp-3 from the new-event panel, then a "Bac
 * débordant" on its container ctn-4 from the container dialog's event buttons. Both are validated; the photos go to
 * their pre-signed URLs (job 25) and the round's upload carries both events with their photos (job 24).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FusedLocation::class, CameraShot::class])
class EventWithPhotosTest {
    @Test
    fun eventsWithTwoPhotosAndACommentReachTheServer() { StandInServers().start().use { servers ->
        launchedToHome().use { scenario ->
            lateinit var activity: FragmentActivity
            lateinit var panel: NewEventPanelDialogViewModel
            lateinit var navigation: NavigationScreenViewModel
            scenario.onActivity { a ->
                activity = a
                a.roundStarted("drv-2", "rnd-2")
                navigation = ViewModelProvider(a)[NavigationScreenViewModel::class.java]
                // the navigation screen's part: its lifecycle drives the round's uploads; the engine is up
                a.lifecycle.addObserver(navigation.realisationUpdateManagerObserver)
                val engine = navigation.dep<RealisationUpdateManager>().dep<DeferredRequestManager>().dep<BrilabexEventService>()
                engine.onServiceConnected(); engine.onEvent(1010, null); runBlocking { engine.brilabexFragmentResumed() }
                panel = ViewModelProvider(a)[NewEventPanelDialogViewModel::class.java]
                // the producing place sheet's event button opens the panel for pp-3
                a.setContentWithProviders {
                    NotificationPopupEventListener()
                    NewEventPanelDialog(dismiss = {}, eventState = EventState(EventDefinitionType.PRODUCING_PLACE, "pp-3"), viewModel = hiltViewModel())
                }
            }
            val events = panel.dep<NewEventRepository>()
            fun validated(n: Int) = awaitValue("event $n validated", 30) { events.getAllWithEvent().firstWithin()?.filter { !it.newEvent.isSent }?.takeIf { it.size == n } }
            val absent = awaitValue("the place's event definitions") { panel.eventDefinitions.firstWithin()?.singleOrNull { it.id == "evd-absent" } }
            panel.onEventValidation(absent)
            val placePhotos = activity.attachTwoPhotosAndAComment("Bacs restés dans la cour")
            validated(1)

            // a client without the new producing-place dialog: the container card opens the container dialog
            scenario.onActivity { ContainerDialog.getInstance(CollectMeasureUnit.KG, "ctn-4").show(it.supportFragmentManager, "ContainerDialog") }
            activity.tapEventButton("Anomalies")
            activity.tapEventButton("Bac débordant")
            val containerPhotos = activity.attachTwoPhotosAndAComment("Couvercle arraché")
            val (place, container) = validated(2).sortedBy { it.event.idEventDefinition }
            assertEquals("evd-absent" to "pp-3", place.event.idEventDefinition to place.newEvent.idProducingPlace)
            assertEquals("evd-overflow" to "ctn-4", container.event.idEventDefinition to container.newEvent.idContainer)

            runUntil("the four photos uploaded", 30) { events.getAllWithEvent().firstWithin()!!.flatMap { it.pictures }.count { it.url != null } == 4 }
            assertTrue(runBlocking { navigation.dep<RealisationUpdateManager>().sendUpdate() })
            val sent = servers.rest.liveUpdates.last().getAsJsonArray("eventsCreated").map { it.asJsonObject }.associateBy { it.get("id").asString }
            for ((event, comment, photos) in listOf(Triple(place, "Bacs restés dans la cour", placePhotos), Triple(container, "Couvercle arraché", containerPhotos))) {
                val dto = sent.getValue(event.newEvent.id)
                assertEquals(comment, dto.get("comment").asString)
                val urls = dto.getAsJsonArray("pictures").map { it.asJsonObject.get("url").asString }
                assertEquals(photos.map { it.name }.toSet(), urls.map { it.substringAfterLast('/') }.toSet())
                photos.forEach { photo -> assertArrayEquals(photo.readBytes(), servers.rest.files.getValue(urls.single { it.endsWith("/" + photo.name) }.removePrefix(servers.rest.url))) }
            }
            assertTrue(events.getAllWithEvent().firstWithin()!!.all { it.newEvent.isSent })
        }
    } }

    /** Rule: an event whose definition requires a photo ("Bac débordant"), validated without one, says so and reopens. */
    @Test
    fun aPhotoRequiredEventValidatedWithoutOneAsksForAPhoto() { StandInServers().start().use {
        launchedToHome().use { scenario ->
            lateinit var activity: FragmentActivity
            scenario.onActivity { a ->
                activity = a
                a.roundStarted("drv-2", "rnd-2")
                a.setContentWithProviders {
                    NewEventPanelDialog(dismiss = {}, eventState = EventState(EventDefinitionType.CONTAINER, "ctn-4"), viewModel = hiltViewModel())
                }
            }
            val panel = ViewModelProvider(activity)[NewEventPanelDialogViewModel::class.java]
            panel.onEventValidation(awaitValue("the container's event definitions") { panel.eventDefinitions.firstWithin()?.singleOrNull { it.id == "evd-overflow" } })
            val dialog = awaitValue("the attachment dialog") { activity.supportFragmentManager.shown<AddMultipleAttachmentDialog>() }
            val toasts = ShadowToast.shownToastCount()
            dialog.tap(R.id.btnValidEvent)
            runUntil("the requirement message") { ShadowToast.shownToastCount() > toasts }
            val message = TextToastBinding.bind(ShadowToast.getLatestToast().view!!).toastText.text.toString()
            assertEquals("Cet évènement nécessite :\nune photo", message)
            awaitValue("the attachment dialog again") { activity.supportFragmentManager.shown<AddMultipleAttachmentDialog>()?.takeIf { it !== dialog } }
        }
    } }

    /** The crew taps the container dialog's event button labelled [label]. */
    private fun FragmentActivity.tapEventButton(label: String) {
        val list = awaitValue("the event buttons") { supportFragmentManager.shown<EventFragment>()?.view?.findViewById<RecyclerView>(R.id.event_button_recycler_view) }
        awaitValue("\"$label\"") { list.children.firstOrNull { it.findViewById<TextView>(R.id.textView)?.text == label } }.performClick()
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
    private inline fun <reified T : Fragment> FragmentManager.shown(): T? = all().filterIsInstance<T>().firstOrNull { it.isResumed }
    private fun Fragment.tap(id: Int) = requireView().findViewById<View>(id)!!.performClick()

    /** The crew's part in the attachment dialog: two photos through the camera, a comment, then "valider". Returns the photo files. */
    private fun FragmentActivity.attachTwoPhotosAndAComment(comment: String): List<File> {
        val dialog = awaitValue("the attachment dialog") { supportFragmentManager.shown<AddMultipleAttachmentDialog>() }
        val inDialog = dialog.childFragmentManager
        val attachment = ViewModelProvider(dialog)[AttachmentFragmentViewModel::class.java]
        awaitValue("its attachment fragment") { inDialog.shown<AttachmentFragment>() }.tap(R.id.addPictureButton)
        for (n in 1..2) {
            if (n == 2) {
                Thread.sleep(1000) // the crew's pace: a photo's file name is stamped to the second
                inDialog.shown<SmallPicturesDialog>()!!.tap(R.id.addPictureLayout)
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
        dialog.tap(R.id.btnValidEvent)
        return attachment.pictures.firstWithin()!!.map { File(it.path) }
    }
}
