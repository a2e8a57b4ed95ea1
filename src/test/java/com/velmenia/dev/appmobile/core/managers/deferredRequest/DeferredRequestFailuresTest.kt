package com.velmenia.dev.appmobile.core.managers.deferredRequest

import androidx.lifecycle.ViewModelProvider
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import com.velmenia.dev.appmobile.data.repositories.deferredRequest.DeferredRequestRepository
import com.velmenia.dev.appmobile.presentation.navigation.awaitValue
import com.velmenia.dev.appmobile.presentation.navigation.firstWithin
import com.velmenia.dev.appmobile.presentation.navigation.producingPlaceSheet.ProducingPlaceSheetViewModel
import com.velmenia.dev.appmobile.presentation.navigation.roundStarted
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rule: a failed upload (its file gone) is marked FAILURE and the same file queued again as a new pending request.
 * The queue runs under the navigation screen, the engine's signals coming from its stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DeferredRequestFailuresTest {
    @Test
    fun aFailedUploadIsMarkedFailedAndQueuedAgain() {
        StandInServers().start().use { servers -> launchedToHome().use { scenario ->
            lateinit var deferred: DeferredRequestManager
            // The round is started and the view model is fetched in the same onActivity call, so
            // both act on the one activity instance.
            scenario.onActivity { it.roundStarted("drv-1", "rnd-1"); deferred = ViewModelProvider(it)[ProducingPlaceSheetViewModel::class.java].dep() }
            val requests = deferred.dep<DeferredRequestRepository>()
            // Nothing in the test creates this path, so reading the file fails and the failure
            // branch runs.
            val image = ImageFile(path = "/gone/lost-photo.jpg")
            // runBlocking is only there because byDeferred is a suspend function; the upload's
            // outcome is not assumed on return but polled for below.
            runBlocking { deferred.byDeferred(UploadFileInput(image)) }

            // awaitValue retries the block until it returns non-null, with 40 passed as its limit;
            // takeIf returns null while no row is FAILURE, so a list holding only the pending
            // request does not count as ready.
            val all = awaitValue("the failure and its retry", 40) {
                requests.getAll().firstWithin()?.takeIf { l -> l.any { it.status == DeferredRequestStatus.FAILURE } }
            }
            // single throws on zero or several PENDING rows, so this line also asserts there is
            // exactly one retry.
            val retry = all.single { it.status == DeferredRequestStatus.PENDING }
            assertEquals(2, all.size)
            // The retry points at the same ImageFile id, not a copy under a new id.
            assertEquals(image.id, (retry.input as UploadFileInput).uploadableFile.id)
            assertFalse(retry.hasBeenDeferred)
            assertTrue(servers.rest.files.isEmpty())
        } }
    }
}
