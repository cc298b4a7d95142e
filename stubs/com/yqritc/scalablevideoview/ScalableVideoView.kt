// Working replacement for android-scalablevideoview's ScalableVideoView: a TextureView that plays a
// raw resource through its own MediaPlayer.
package com.yqritc.scalablevideoview

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import androidx.annotation.RawRes

class ScalableVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs), TextureView.SurfaceTextureListener {

    private val player = MediaPlayer()

    val currentPosition: Int
        get() = player.currentPosition

    init {
        surfaceTextureListener = this
    }

    /** Resets the player and makes the raw resource its data source. */
    fun setRawData(@RawRes id: Int) {
        player.reset()
        resources.openRawResourceFd(id).use { player.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
    }

    /** Prepares asynchronously; [listener] gets the player when it is ready to start. */
    fun prepare(listener: MediaPlayer.OnPreparedListener) {
        player.setOnPreparedListener(listener)
        player.prepareAsync()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        player.setSurface(Surface(surface))
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player.release()
    }
}
