package com.pi.rawfood.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.pi.rawfood.R
import java.io.File
import java.time.Duration
import localserver.LocalServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The start (`mvn -Pstart test`): Robolectric hosts the app here, as a device would. Starts the
 * stand-in server, sends the LAUNCHER intent, runs the main looper through the splash until the
 * landing screen shows, prints it and saves a screenshot to target/landing.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val server = LocalServer.start()
        // The host's media player: Robolectric's needs the splash video's length to play it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }

        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity? = null
        // Each screen runs until it starts the next one, as the system would hand it on.
        while (activity == null || activity.findViewById<RecyclerView>(R.id.rvBooks) == null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(screen, intent).setup().get()
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                shadowOf(activity).peekNextStartedActivity()?.let { return@repeat }
            }
            intent = shadowOf(activity).nextStartedActivity ?: break
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val books = activity!!.findViewById<RecyclerView>(R.id.rvBooks)?.adapter?.itemCount
        val root = activity.window.decorView
        val shot = File("landing.png")
        Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { bitmap ->
            root.draw(Canvas(bitmap))
            shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("Screen reached: ${activity.javaClass.simpleName}, books listed: $books")
        println("Screenshot: ${shot.absolutePath}")
        server.stop()
    }
}
