/*
 * Checks the launch screen, which plays a video on first launch and shows a still image on later
 * launches, then opens the landing. launchSplash sets the media that every MediaPlayer reports,
 * confirms that the app's launch intent points at SplashActivity and starts it with that intent.
 * Time is advanced with idle, in milliseconds, to test when the landing starts.
 */
package com.pi.rawfood

import android.view.View
import com.pi.rawfood.launch.SplashActivity
import com.pi.rawfood.main.LandingActivity
import com.pi.rawfood.manager.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

class SplashTest : AppTestBase() {

    /**
     * MediaInfo(3000, 0) describes a 3000 ms clip with no preparation delay.
     */
    private fun launchSplash(media: ShadowMediaPlayer.MediaInfo = ShadowMediaPlayer.MediaInfo(3000, 0)): SplashActivity {
        ShadowMediaPlayer.setMediaInfoProvider { media }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return launch(SplashActivity::class.java, intent)
    }

    private fun SplashActivity.background() = findViewById<View>(R.id.ivBackground).visibility

    @Test
    fun firstLaunchPlaysTheVideoThenOpensTheLanding() {
        assertTrue(PreferencesManager.isFirstLaunch.get())
        val splash = launchSplash()
        // One second in, the video is playing over a hidden image and nothing else has started.
        idle(1000)
        assertEquals(View.GONE, splash.background())
        assertNull(shadowOf(splash).peekNextStartedActivity())

        // Once the clip has ended, the splash finishes, the first-launch flag is cleared and the
        // landing opens.
        idle(3000)
        assertTrue(splash.isFinishing)
        assertFalse(PreferencesManager.isFirstLaunch.get())
        assertTrue(next(splash) is LandingActivity)
    }

    @Test
    fun laterLaunchShowsTheImageThenOpensTheLanding() {
        PreferencesManager.isFirstLaunch.set(false)
        val splash = launchSplash()
        assertEquals(View.VISIBLE, splash.background())
        assertEquals(View.GONE, splash.findViewById<View>(R.id.vvBackground).visibility)
        // The image splash lasts longer than 2900 ms and no more than 3000 ms.
        idle(2900)
        assertNull(shadowOf(splash).peekNextStartedActivity())

        idle(100)
        assertTrue(next(splash) is LandingActivity)
    }

    @Test
    fun videoErrorFallsBackToTheImageSplash() {
        // The player reports an error 1000 ms into playback.
        val media = ShadowMediaPlayer.MediaInfo(3000, 0).apply { scheduleErrorAtOffset(1000, 1, 0) }
        val splash = launchSplash(media)
        idle(1600)
        // By 1600 ms the image is shown instead of the video, and the landing opens later, as in
        // the image case.
        assertEquals(View.VISIBLE, splash.background())
        assertNull(shadowOf(splash).peekNextStartedActivity())

        idle(3000)
        assertTrue(next(splash) is LandingActivity)
    }
}
