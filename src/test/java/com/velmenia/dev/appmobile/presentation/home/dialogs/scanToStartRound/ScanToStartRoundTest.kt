package com.velmenia.dev.appmobile.presentation.home.dialogs.scanToStartRound

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.MifareClassic
import android.nfc.tech.TagTechnology
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.velmenia.dev.appmobile.R
import com.velmenia.dev.appmobile.core.managers.dep
import com.velmenia.dev.appmobile.core.managers.launchedToHome
import com.velmenia.dev.appmobile.data.repositories.round.realised.RoundRealisedRepository
import com.velmenia.dev.appmobile.presentation.main.MainActivity
import com.velmenia.dev.appmobile.presentation.main.runUntil
import com.velmenia.dev.appmobile.presentation.main.screenTexts
import com.velmenia.dev.appmobile.presentation.main.tap
import com.velmenia.dev.appmobile.presentation.navigation.NavigationScreenViewModel
import com.velmenia.dev.appmobile.presentation.navigation.fragments.brilabexNavigationFragment.BrilabexNavigationFragment
import com.velmenia.dev.appmobile.presentation.navigation.firstWithin
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBasicTagTechnology
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * On the home screen "Scanner le badge" opens the scan dialog; the crew holds a badge to the tablet's NFC
 * reader. An unknown badge is refused by the server and the app says so; the badge of round rnd-1 (number 3569595041)
 * stores and starts that round, and the app opens the navigation screen.
 */
@RunWith(RobolectricTestRunner::class)
class ScanToStartRoundTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The system's part: the reader finds a MIFARE Classic 1K badge and hands its tag to the foreground dispatch. */
    private fun holdBadge(number: Int) {
        BadgeCard.block4 = ByteArray(16).also { for (i in 0..3) it[i] = (number ushr (8 * i)).toByte() }
        val nfcA = Bundle().apply { putShort("sak", 0x08); putByteArray("atqa", byteArrayOf(0x04, 0)) }
        val tag = Tag.createMockTag(byteArrayOf(0x04, 0x1A, 0x2B, 0x3C), intArrayOf(TagTechnology.NFC_A, TagTechnology.MIFARE_CLASSIC),
            arrayOf(nfcA, Bundle()), 0L)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).intent.send(app, 0, Intent().putExtra(NfcAdapter.EXTRA_TAG, tag))
    }

    @Test
    fun theBadgeStartsItsRoundAndAnUnknownOneIsRefused() = StandInServers().start().use {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        launchedToHome().use { scenario ->
            val shown = { text: String -> text in screenTexts() }
            tap(app.getString(R.string.scan_the_badge))
            runUntil("the reader listening") { shadowOf(NfcAdapter.getDefaultAdapter(app)).intent != null }

            holdBadge(0x11223344)
            runUntil("the refusal") { shown(app.getString(R.string.unrecognized_badge)) && shown(app.getString(R.string.badge_not_found)) }

            holdBadge(0xD4C3B2A1.toInt())
            runUntil("the navigation screen") {
                var map = false
                scenario.onActivity { a -> map = a.supportFragmentManager.fragments.any { it is BrilabexNavigationFragment } }
                map
            }
            lateinit var navigation: NavigationScreenViewModel
            scenario.onActivity { a: MainActivity -> navigation = ViewModelProvider(a)[NavigationScreenViewModel::class.java] }
            runUntil("the round started") { navigation.dep<RoundRealisedRepository>().getCurrent().firstWithin()?.idRound == "rnd-1" }
            assertEquals("rnd-1", navigation.round.value?.id)
        }
    }
}

/** The badge (host's part): a MIFARE Classic card whose sector 1 opens with key A FFFFFFFFFF00; block 4 holds its number. */
@Implements(MifareClassic::class)
class BadgeCard : ShadowBasicTagTechnology() {
    companion object {
        var block4 = ByteArray(16)
    }
    private var openSector = -1

    @Implementation
    fun authenticateSectorWithKeyA(sector: Int, key: ByteArray): Boolean =
        (sector == 1 && key.contentEquals(byteArrayOf(-1, -1, -1, -1, -1, 0))).also { if (it) openSector = sector }

    @Implementation
    fun readBlock(block: Int): ByteArray =
        if (block / 4 != openSector) throw IOException("sector not authenticated") else if (block == 4) block4.copyOf() else ByteArray(16)
}
