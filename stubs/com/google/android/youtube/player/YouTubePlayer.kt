// Stand-in for the YouTube Android Player API's player interface: the members VideoActivity uses.
package com.google.android.youtube.player

interface YouTubePlayer {
    var fullscreenControlFlags: Int
    val isPlaying: Boolean
    val currentTimeMillis: Int

    fun loadVideo(videoId: String, timeMillis: Int)

    fun cueVideo(videoId: String, timeMillis: Int)

    fun release()

    /**
     * Empty here; the library's Provider declares initialize(developerKey, listener).
     */
    interface Provider

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider?, player: YouTubePlayer?, wasRestored: Boolean)

        fun onInitializationFailure(provider: Provider?, result: YouTubeInitializationResult?)
    }
}

enum class YouTubeInitializationResult { SUCCESS, SERVICE_MISSING, INTERNAL_ERROR }
