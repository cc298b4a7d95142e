/*
 * Shows a splash screen that plays a raw video on first launch and otherwise shows a static image
 * for a fixed delay; both paths end by clearing the first-launch flag and opening the landing
 * screen. A Job created in onResume and cancelled in onPause bounds every coroutine launched here,
 * so leaving the screen stops pending delays and navigation. The video's playback position is
 * saved and restored across recreation so playback can resume mid-clip.
 */
package com.pi.rawfood.launch

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import com.bugsnag.android.Bugsnag
import com.pi.general.hide
import com.pi.general.show
import com.pi.rawfood.AbstractBaseActivity
import com.pi.rawfood.R
import com.pi.rawfood.main.LandingActivity
import com.pi.rawfood.manager.PreferencesManager
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.android.synthetic.main.activity_splash.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashActivity : AbstractBaseActivity(), CoroutineScope {

    private var mediaPlayer: MediaPlayer? = null

    private var seekPosition = 0

    private lateinit var job: Job

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
    }

    override fun onResume() {
        super.onResume()
        // A new Job is needed on each resume because a cancelled Job cannot start new coroutines,
        // and coroutineContext reads this field on every launch.
        job = Job()
        if (PreferencesManager.isFirstLaunch.get()) {
            setupBackgroundVideo()
        } else {
            showImageSplash()
        }
    }

    override fun onPause() {
        super.onPause()
        job.cancel()
    }

    override fun onDestroy() {
        try {
            stopVideoSplash()
            mediaPlayer = null
        } catch (e: Exception) {
            Timber.e(e)
        }
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        seekPosition = savedInstanceState.getInt(EXTRA_STATE_SEEK_POSITION, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The position comes from the video view only once a player has been prepared; otherwise 0
        // is stored.
        seekPosition = mediaPlayer?.let {
            vvBackground.currentPosition
        } ?: 0
        outState.putInt(EXTRA_STATE_SEEK_POSITION, seekPosition)
    }

    /**
     * Video Splash
     */
    private fun setupBackgroundVideo() {
        ivBackground.hide()
        vvBackground.setRawData(R.raw.splash)
        launch {
            try {
                // If onPause cancels the job during this wait, the CancellationException below is
                // caught and no video is prepared.
                delay(500)
                vvBackground.prepare {
                    try {
                        mediaPlayer = it
                        it.setOnCompletionListener { navigateToNext() }
                        // Returning true marks the error as handled, so the completion listener
                        // does not fire and the image fallback does the navigation instead.
                        it.setOnErrorListener { _, _, _ ->
                            showImageSplash()
                            true
                        }
                        it.isLooping = false
                        // The modulo keeps a restored position inside the clip: a saved 7000 ms on
                        // a 5000 ms video seeks to 2000 ms.
                        it.seekTo(seekPosition % it.duration)
                        it.start()
                    } catch (e: Exception) {
                        Bugsnag.notify(e)
                        showImageSplash()
                    }
                }
            } catch (e: CancellationException) {
                Timber.e(e)
            } catch (e: Exception) {
                Bugsnag.notify(e)
                showImageSplash()
            }
        }
    }

    /**
     * Image Splash
     */
    private fun showImageSplash() {
        launch {
            try {
                // Stops any playing video before the views are swapped, so an error fallback
                // leaves no playback running.
                stopVideoSplash()
                ivBackground.show()
                vvBackground.hide()
                // Cancellation during this 3000 ms wait skips navigation, and the next onResume
                // starts the flow again.
                delay(SPLASH_DELAY)
                navigateToNext()
            } catch (e: CancellationException) {
                Timber.e(e)
            } catch (e: Exception) {
                // Any other failure still navigates, so the user is not left on the splash.
                navigateToNext()
            }
        }
    }

    private fun stopVideoSplash() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
        }
    }

    /**
     * Handling Route
     */
    private fun navigateToNext() {
        // Clearing the flag before leaving means later launches take the image path.
        PreferencesManager.isFirstLaunch.set(false)
        startActivity(Intent(this, LandingActivity::class.java))
        finish()
    }

    companion object {

        private const val SPLASH_DELAY: Long = 3000L

        private const val EXTRA_STATE_SEEK_POSITION = "EXTRA_STATE_SEEK_POSITION"
    }

}
