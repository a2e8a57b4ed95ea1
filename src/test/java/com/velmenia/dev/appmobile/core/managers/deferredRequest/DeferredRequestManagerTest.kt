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
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 25: a deferred file upload, once the navigation engine is up and the device online, lands at the pre-signed URL. */
@RunWith(RobolectricTestRunner::class)
class DeferredRequestManagerTest {
    @Test
    fun pendingUploadGoesToThePreSignedUrlAndLeavesTheQueue() {
        StandInServers().start().use { servers -> launchedToHome().use { scenario ->
            lateinit var splash: SplashScreenViewModel
            scenario.onActivity { splash = ViewModelProvider(it)[SplashScreenViewModel::class.java] }
            val deferred = splash.dep<RealisationUpdateManager>().dep<DeferredRequestManager>()
            val requests = splash.dep<DeferredRequestRepository>()
            val images = splash.dep<ImageFileRepository>()
            scenario.onActivity { a ->
                // a photo the crew took, stored as the app stores it
                val photo = File(a.filesDir, "cover-pp-1.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3, 4)) }
                runBlocking {
                    val image = ImageFile(path = photo.path).also { images.upsert(it) }
                    deferred.byDeferred(UploadFileInput(image))
                    assertEquals(1, requests.getAllByStatus(DeferredRequestStatus.PENDING).first().size)

                    // the navigation engine's part: its service binds, the engine starts, its fragment resumes
                    val engine = deferred.dep<BrilabexEventService>()
                    engine.onServiceConnected(); engine.onEvent(1010, null); engine.brilabexFragmentResumed()

                    val done = withTimeout(30_000) {
                        while (requests.getAllByStatus(DeferredRequestStatus.PENDING).first().isNotEmpty()) delay(100)
                        requests.getAll().first().single()
                    }
                    assertEquals(DeferredRequestStatus.SUCCESS, done.status)
                    val (path, bytes) = servers.rest.files.entries.single()
                    assertArrayEquals(photo.readBytes(), bytes)
                    assertTrue(path.endsWith("/cover-pp-1.jpg"))
                    assertEquals(servers.rest.url + path, images.getById(image.id).first()!!.url)
                }
            }
        } }
    }
}
