package com.velmenia.dev.appmobile.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.velmenia.dev.appmobile.data.local.database.UnicoDatabase_Impl
import com.velmenia.dev.appmobile.data.local.database.entities.round.realised.image.ImageFile
import com.velmenia.dev.appmobile.data.repositories.round.realised.ImageFileRepository
import com.velmenia.dev.appmobile.di.LocalDatabaseModule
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
    private val db = LocalDatabaseModule.provideUnicoDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun close() = db.close()

    @Test
    fun opensAndRoundTripsImagesThroughTheRepository() = runBlocking {
        assertTrue(db is UnicoDatabase_Impl)
        // Opening creates the 51 tables and runs the open delegate's schema validation.
        assertTrue(db.openHelper.writableDatabase.isOpen)

        val images = ImageFileRepository(LocalDatabaseModule.provideImageFileDao(db))
        val image = ImageFile(path = "content://media/picture/1", url = null)
        images.upsert(image)
        assertEquals(image, images.getById(image.id).first())

        images.updateManySentDate(listOf(image.id), 42L)
        images.updateIsDeleted(image.id, true)
        val stored = images.getByIds(listOf(image.id)).first().single()
        assertEquals(42L, stored.sentDate)
        assertTrue(stored.isDeleted)

        images.deleteAll()
        assertEquals(emptyList<ImageFile>(), images.getByIds(listOf(image.id)).first())
    }
}
