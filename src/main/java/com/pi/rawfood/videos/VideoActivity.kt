/*
 * Shows one video passed in the intent as a Parcelable extra, with its title and description in
 * text views and playback in an embedded YouTube player fragment. onCreate builds PlayerData,
 * either from the video's id or from a bundle saved by onSaveInstanceState, and then starts the
 * fragment's initialization. The player arrives later in onInitializationSuccess, which loads or
 * cues the video from that PlayerData. The player is kept in a field so that its position and
 * playing state can be saved and so that it can be released in onDestroy.
 */
package com.pi.rawfood.videos

import android.os.Bundle
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment
import com.pi.rawfood.AbstractBaseActivity
import com.pi.rawfood.R
import com.pi.rawfood.databinding.ActivityVideoBinding
import com.pi.rawfood.models.Video

class VideoActivity : AbstractBaseActivity(), YouTubePlayer.OnInitializedListener {
    private lateinit var binding: ActivityVideoBinding

    /**
     * Read lazily on first use in initBindings, and a missing extra throws, so the activity cannot
     * run without a Video.
     */
    private val video by lazy {
        intent.getParcelableExtra<Video>(EXTRA_VIDEO)
                ?: throw IllegalStateException("Video is required")
    }

    private var player: YouTubePlayer? = null
    /**
     * Set in onCreate before initialize is called, so it is ready when the success callback fires.
     * It is null when there is no usable id, and then the player is left idle.
     */
    private var playerData: PlayerData? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initBindings()
        initPlayerFragment(savedInstanceState)
    }

    private fun initBindings() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.tvTitle.text = video.title
        binding.tvDescription.text = video.description
    }

    private fun initPlayerFragment(savedInstanceState: Bundle?) {
        // A fresh launch starts paused at 0 ms. A recreated activity resumes from the saved
        // position and playing state.
        playerData = if (savedInstanceState == null) {
            getPlayerDataFromScratch(video)
        } else {
            getPlayerDataFromSavedState(savedInstanceState)
        }

        (fragmentManager.findFragmentById(R.id.playerFragment) as YouTubePlayerFragment)
                .initialize("YOUR_YOUTUBE_API_KEY", this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This is null until the player has initialized, and a later getPlayerDataFromSavedState
        // then yields null as well.
        outState.putBundle(STATE_VIDEO_DATA, getPlayerDataSavedState())

        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Null if initialization never succeeded, so nothing is released in that case.
        player?.release()

        super.onDestroy()
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?,
                                         wasRestored: Boolean) {
        this.player = player
        initPlayer(player, playerData)
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?,
                                         result: YouTubeInitializationResult?) {
    }

    private fun getPlayerDataSavedState(): Bundle? {
        // For example, a player that is playing at 42000 ms stores the id, true and 42000.
        // initPlayer later passes these to loadVideo, so playback continues from there.
        return player?.let {
            Bundle().apply {
                putString(STATE_VIDEO_DATA_ID, video.id)
                putBoolean(STATE_VIDEO_DATA_PLAYING, it.isPlaying)
                putInt(STATE_VIDEO_DATA_MILLIS, it.currentTimeMillis)
            }
        }
    }

    private fun initPlayer(player: YouTubePlayer?, data: PlayerData?) {
        player ?: return
        data ?: return

        // Adds fullscreen control flag 4 to the player's current flags
        player.fullscreenControlFlags = player.fullscreenControlFlags or 4
        // loadVideo starts playback at the offset, while cueVideo only prepares the video and
        // waits for the user to press play.
        if (data.playing) {
            player.loadVideo(data.id, data.millis)
        } else {
            player.cueVideo(data.id, data.millis)
        }
    }

    private fun getPlayerDataFromSavedState(savedInstanceState: Bundle): PlayerData? {
        // The return null inside the inline let leaves the whole function, so a bundle without an
        // id gives no PlayerData rather than one with an empty id.
        return savedInstanceState.getBundle(STATE_VIDEO_DATA)?.let {
            PlayerData(
                    it.getString(STATE_VIDEO_DATA_ID) ?: return null,
                    it.getBoolean(STATE_VIDEO_DATA_PLAYING),
                    it.getInt(STATE_VIDEO_DATA_MILLIS)
            )
        }
    }

    private fun getPlayerDataFromScratch(video: Video): PlayerData? {
        // A video with a null id gives null here, so initPlayer returns without loading anything.
        return video.id?.let { PlayerData(it, false, 0) }
    }

    private data class PlayerData(
            val id: String,
            val playing: Boolean,
            val millis: Int
    )

    companion object {
        const val EXTRA_VIDEO = "extra.video"

        private const val STATE_VIDEO_DATA = "state.videodata"
        private const val STATE_VIDEO_DATA_ID = "state.videodata.id"
        private const val STATE_VIDEO_DATA_PLAYING = "state.videodata.playing"
        private const val STATE_VIDEO_DATA_MILLIS = "state.videodata.millis"
    }
}
