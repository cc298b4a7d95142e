// Working replacement for the part of Glide the app uses: a drawable resource, a Bitmap or an image
// URL put into an ImageView, with an optional error drawable when there is no image, or cleared.
package com.bumptech.glide

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import java.net.URL
import java.util.WeakHashMap
import java.util.concurrent.Executors

object Glide {
    private val executor = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The latest URL request of each view; an older one finishing later is dropped (recycled rows). */
    internal val pending = WeakHashMap<ImageView, RequestBuilder>()

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun with(view: View) = RequestManager()

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun with(fragment: Fragment) = RequestManager()

    internal fun load(request: RequestBuilder, url: String, view: ImageView) {
        pending[view] = request
        executor.execute {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            mainHandler.post {
                if (pending[view] === request) {
                    pending.remove(view)
                    request.show(view, bitmap)
                }
            }
        }
    }
}

class RequestManager internal constructor() {
    fun load(@DrawableRes resourceId: Int) = RequestBuilder(resourceId.takeIf { it != 0 })

    fun load(bitmap: Bitmap?) = RequestBuilder(bitmap)

    fun load(url: String?) = RequestBuilder(url)

    /** Drops the view's pending request and its image. */
    fun clear(view: ImageView) {
        Glide.pending.remove(view)
        view.setImageDrawable(null)
    }
}

class RequestBuilder internal constructor(private val source: Any?) {
    @DrawableRes
    private var errorId = 0

    fun error(@DrawableRes resourceId: Int) = apply { errorId = resourceId }

    fun into(view: ImageView) {
        Glide.pending.remove(view)
        if (source is String) {
            view.setImageDrawable(null)
            Glide.load(this, source, view)
        } else {
            show(view, source)
        }
    }

    internal fun show(view: ImageView, image: Any?) {
        when {
            image is Int -> view.setImageResource(image)
            image is Bitmap -> view.setImageBitmap(image)
            errorId != 0 -> view.setImageResource(errorId)
            else -> view.setImageDrawable(null)
        }
    }
}
