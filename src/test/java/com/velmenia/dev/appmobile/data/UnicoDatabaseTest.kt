/*
 * Opens the app's Room database exactly as LocalDatabaseModule builds it and works with ImageFile
 * rows through ImageFileRepository. Each test gets a fresh database from the property initializer,
 * and close releases it after the test. The first test checks that the build yields the generated
 * UnicoDatabase_Impl and then runs an upsert, read, update and delete cycle. The second test
 * checks that upserting an already stored image with its url filled in keeps the producing place
 * that uses it as a cover.
 */
package com.velmenia.dev.appmobile.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.core.producingPlace.ProducingPlace
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import com.velmenia.dev.appmobile.data.repositories.round.realised.ImageFileRepository
import com.velmenia.dev.appmobile.di.LocalDatabaseModule
import com.velmenia.dev.appmobile.utils.geo.GeoPointAddressed
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Room database as di/LocalDatabaseModule builds it, opened with the merged UnicoDatabase_Impl, and an image round trip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnicoDatabaseTest {
    /**
     * The database is built from the application context with no custom application, because the
     * class is configured with the plain Application.
     */
    private val db = LocalDatabaseModule.provideUnicoDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun close() = db.close()

    @Test
    fun opensAndRoundTripsImagesThroughTheRepository() = runBlocking {
        // The module's builder must return the generated implementation class, not a wrapper.
        assertTrue(db is UnicoDatabase_Impl)
        // Opening creates the 51 tables and runs the open delegate's schema validation.
        assertTrue(db.openHelper.writableDatabase.isOpen)

        val images = ImageFileRepository(LocalDatabaseModule.provideImageFileDao(db))
        val image = ImageFile(path = "content://media/picture/1", url = null)
        images.upsert(image)
        // first() takes the flow's current emission, so this reads back what the upsert stored.
        assertEquals(image, images.getById(image.id).first())

        // The sent date and the deletion flag are updated through separate calls on the same id,
        // and both must show on the one stored row.
        images.updateManySentDate(listOf(image.id), 42L)
        images.updateIsDeleted(image.id, true)
        val stored = images.getByIds(listOf(image.id)).first().single()
        assertEquals(42L, stored.sentDate)
        assertTrue(stored.isDeleted)

        images.deleteAll()
        // After deleteAll, getByIds emits an empty list rather than null.
        assertEquals(emptyList<ImageFile>(), images.getByIds(listOf(image.id)).first())
    }

    /** The upload job stores an uploaded file's url with upsert(file.copy(url)): the cover it holds must stay attached. */
    @Test
    fun storingAnUploadedCoverKeepsItsProducingPlace() = runBlocking {
        val images = ImageFileRepository(LocalDatabaseModule.provideImageFileDao(db))
        val cover = ImageFile(path = "content://media/picture/2")
        images.upsert(cover)
        // The place is given cover.id as its cover image; the other nullable fields are left null.
        LocalDatabaseModule.provideProducingPlaceDao(db).upsert(ProducingPlace("pp1", "Place", GeoPointAddressed(45.0, 5.0),
            null, null, null, null, cover.id, null, null, null, null, null, null))

        // This upsert hits an id that already exists, as the upload job does when it stores a url.
        images.upsert(cover.copy(url = "https://files/cover.jpg"))

        // The place is still listed as holding the cover after the second upsert.
        assertEquals(listOf("pp1"), images.getProducingPlaceCovers().first().map { it.idProducingPlace })
    }
}
