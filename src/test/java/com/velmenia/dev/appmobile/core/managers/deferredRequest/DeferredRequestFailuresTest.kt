package com.velmenia.dev.appmobile.core.managers.deferredRequest

import androidx.lifecycle.ViewModelProvider
import com.velmenia.dev.appmobile.core.managers.RealisationUpdateManager
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import com.velmenia.dev.appmobile.data.repositories.deferredRequest.DeferredRequestRepository
import com.velmenia.dev.appmobile.data.repositories.round.realised.ImageFileRepository
import com.velmenia.dev.appmobile.presentation.splash.SplashScreenViewModel
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import com.velmenia.dev.appmobile.utils.brilabex.events.BrilabexEventService
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The deferred requests' error paths: a failed container assignment is marked FAILURE with the error's message as
 * output; a failed upload is marked FAILURE and the same file queued again as a new pending request.
 */
@RunWith(RobolectricTestRunner::class)
class DeferredRequestFailuresTest {
    @Test
    fun failedRequestsAreMarkedFailedAndAFailedUploadIsQueuedAgain() {
        StandInServers().start().use { servers -> launchedToHome().use { scenario ->
            lateinit var splash: SplashScreenViewModel
            scenario.onActivity { splash = ViewModelProvider(it)[SplashScreenViewModel::class.java] }
            val deferred = splash.dep<RealisationUpdateManager>().dep<DeferredRequestManager>()
            val requests = splash.dep<DeferredRequestRepository>()
            val images = splash.dep<ImageFileRepository>()
            scenario.onActivity { a ->
                runBlocking {
                    // a container reference the server does not know, and a photo whose file is gone
                    deferred.byDeferred(AssignContainerToProducingPlaceInput(reference = "NO-SUCH-SERIAL", idProducingPlace = "pp-1"))
                    val assign = requests.getAll().first().single()
                    val image = ImageFile(path = File(a.filesDir, "lost-photo.jpg").path).also { images.upsert(it) }
                    deferred.byDeferred(UploadFileInput(image))
                    val upload = requests.getAll().first().single { it.id != assign.id }

                    val engine = deferred.dep<BrilabexEventService>()
                    engine.onServiceConnected(); engine.onEvent(1010, null); engine.brilabexFragmentResumed()

                    val all = withTimeout(40_000) {
                        while (requests.getAllByStatus(DeferredRequestStatus.FAILURE).first().size < 2) delay(100)
                        requests.getAll().first()
                    }
                    val failedAssign = all.single { it.id == assign.id }
                    assertEquals(DeferredRequestStatus.FAILURE, failedAssign.status)
                    assertEquals(AssignContainerToProducingPlaceErrorOutput("Conteneur introuvable"), failedAssign.output)

                    assertEquals(DeferredRequestStatus.FAILURE, all.single { it.id == upload.id }.status)
                    val retry = all.single { it.id != assign.id && it.id != upload.id }
                    assertEquals(DeferredRequestStatus.PENDING, retry.status)
                    assertEquals(image.id, (retry.input as UploadFileInput).uploadableFile.id)
                    assertFalse(retry.hasBeenDeferred)
                    assertTrue(servers.rest.files.isEmpty())
                    assertNull(images.getById(image.id).first()!!.url)
                }
            }
        } }
    }
}
