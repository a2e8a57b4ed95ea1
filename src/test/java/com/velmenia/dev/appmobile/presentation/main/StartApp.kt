package com.velmenia.dev.appmobile.presentation.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import com.velmenia.dev.appmobile.stubs.server.StandInServers
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README "Start"): the app in Robolectric with the stand-in servers up. Starts the launcher
 * activity, runs the main looper while the splash screen goes through its startup steps, prints each new screen's
 * texts, then saves target/start-screen.png. Not a test (no *Test name): `mvn test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        StandInServers().start().use { run(it) }
    }

    private fun run(servers: StandInServers) {
        // the user's part (permissions granted, GPS on) and the system's (battery exemption, ANDROID_ID, internet)
        val app = deviceReady()
        println("stand-in servers: ${servers.rest.url} ${servers.live.url} ${servers.ebics.url}")
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).use { s ->
            var last = emptyList<String>()
            val end = System.currentTimeMillis() + (System.getProperty("start.seconds") ?: "30").toLong() * 1000
            while (System.currentTimeMillis() < end) {
                Thread.sleep(250)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                laidOut()
                val texts = runCatching { screenTexts() }.getOrDefault(last)
                if (texts != last) println("screen: " + texts.joinToString(" | ")).also { last = texts }
            }
            s.onActivity { a ->
                val v = a.window.decorView
                val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
                v.draw(Canvas(bitmap))
                val png = File("target/start-screen.png").absoluteFile
                png.outputStream().use { o -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, o) }
                println("screenshot: $png (${v.width}x${v.height})")
            }
        }
    }
}
