// Stand-in for the YouTube Android Player API's YouTubePlayerFragment: shows an empty view and
// hands out a player that plays nothing but keeps what it was told (video, position, playing).
package com.google.android.youtube.player

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

open class YouTubePlayerFragment : Fragment(), YouTubePlayer.Provider {

    /** The fragment's player; tests read its state. */
    val player = Player()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    /** Initialization always succeeds at once. */
    fun initialize(developerKey: String, listener: YouTubePlayer.OnInitializedListener) {
        listener.onInitializationSuccess(this, player, false)
    }

    class Player : YouTubePlayer {
        var videoId: String? = null
        override var fullscreenControlFlags = 0
        override var isPlaying = false
        override var currentTimeMillis = 0

        override fun loadVideo(videoId: String, timeMillis: Int) = show(videoId, timeMillis, true)

        override fun cueVideo(videoId: String, timeMillis: Int) = show(videoId, timeMillis, false)

        override fun release() {
            isPlaying = false
        }

        private fun show(videoId: String, timeMillis: Int, playing: Boolean) {
            this.videoId = videoId
            currentTimeMillis = timeMillis
            isPlaying = playing
        }
    }
}
