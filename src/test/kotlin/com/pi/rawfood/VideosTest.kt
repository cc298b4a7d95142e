/*
 * Checks the video playlist and the single video screen. openPlaylist launches the playlist and
 * waits until its paged adapter holds the first page. The paging tests reach the
 * PlaylistPagedDataSource behind the adapter's current list, call loadInitial or loadAfter
 * themselves and collect the pages returned. player looks up the YouTube player fragment on the
 * video screen to read or set its video, play state and position.
 */
package com.pi.rawfood

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.paging.PageKeyedDataSource
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubePlayerFragment
import com.pi.rawfood.models.Video
import com.pi.rawfood.videos.PlaylistActivity
import com.pi.rawfood.videos.VideoActivity
import com.pi.rawfood.videos.VideoAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class VideosTest : AppTestBase() {

    private fun openPlaylist(): Pair<PlaylistActivity, RecyclerView> {
        val screen = launch(PlaylistActivity::class.java)
        val rv = screen.findViewById<RecyclerView>(R.id.rvVideos)
        waitFor { rv.adapter!!.itemCount > 0 }
        return screen to rv
    }

    private fun player(screen: VideoActivity) =
        (screen.fragmentManager.findFragmentById(R.id.playerFragment) as YouTubePlayerFragment).player

    @Test
    fun playlistShowsFirstPageAndTapOpensTheVideoCued() {
        val (screen, rv) = openPlaylist()
        // Only the first page is loaded at first, and the progress bar is hidden once it arrives.
        assertEquals(PlaylistActivity.PAGE_SIZE, rv.adapter!!.itemCount)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.pbLoading).visibility)

        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Almond milk in five minutes", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        row.performClick()
        val video = next(screen) as VideoActivity
        assertEquals("Almond milk in five minutes", video.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(
            "Soak, blend and strain: a creamy nut milk without a stove.",
            video.findViewById<TextView>(R.id.tvDescription).text.toString()
        )
        // Opening a video cues it: the first entry's id is set, nothing plays and the position is
        // 0.
        val player = player(video)
        assertEquals("standin0001", player.videoId)
        assertFalse(player.isPlaying)
        assertEquals(0, player.currentTimeMillis)
    }

    @Test
    fun firstPageLoadedOnTheFetchThreadShowsAndHidesTheProgressOnTheMainThread() {
        val (screen, rv) = openPlaylist()
        val source = (rv.adapter as VideoAdapter).currentList!!.dataSource as PlaylistActivity.PlaylistPagedDataSource
        val pages = mutableListOf<List<Video>>()
        // As the paging library does, the initial load is started on a background thread.
        Thread {
            // The params ask for 20 items, while the assertion below expects PAGE_SIZE items in
            // the single page returned.
            source.loadInitial(PageKeyedDataSource.LoadInitialParams(20, false), object : PageKeyedDataSource.LoadInitialCallback<String, Video>() {
                // Only the three-argument onResult is expected; the counted form is left empty.
                override fun onResult(data: List<Video>, position: Int, totalCount: Int, previousPageKey: String?, nextPageKey: String?) {}
                override fun onResult(data: List<Video>, previousPageKey: String?, nextPageKey: String?) {
                    pages += data
                }
            })
        }.start()
        waitFor { pages.isNotEmpty() }
        assertEquals(PlaylistActivity.PAGE_SIZE, pages.single().size)
        // After a load from a background thread, the progress bar still ends up hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.pbLoading).visibility)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        val (_, rv) = openPlaylist()
        // Reaching the last item of the first page makes the list load the next page.
        rv.scrollToPosition(PlaylistActivity.PAGE_SIZE - 1)
        waitFor { rv.adapter!!.itemCount > PlaylistActivity.PAGE_SIZE }
        // Scrolls to the new end so the last holder is bound before its title is read.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        idle()
        val last = rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)!!.itemView
        assertTrue(last.findViewById<TextView>(R.id.tvTitle).text.isNotBlank())
    }

    @Test
    fun failedPageShowsRetrySnackbarAndRetryAsksAgain() {
        val (screen, rv) = openPlaylist()
        val source = (rv.adapter as VideoAdapter).currentList!!.dataSource as PlaylistActivity.PlaylistPagedDataSource
        val pages = mutableListOf<List<Video>>()
        // The stand-in server rejects a page token it never handed out.
        source.loadAfter(PageKeyedDataSource.LoadParams("PT999", 20), object : PageKeyedDataSource.LoadCallback<String, Video>() {
            override fun onResult(data: List<Video>, adjacentPageKey: String?) {
                pages += data
            }
        })
        // The snackbar is found inside the coordinator by the library's own text and action ids.
        val coordinator = screen.findViewById<View>(R.id.coordinator)
        waitFor { coordinator.findViewById<View>(R.id.snackbar_text) != null }
        val first = coordinator.findViewById<TextView>(R.id.snackbar_text)
        assertEquals(screen.getString(R.string.error_playlist), first.text.toString())
        val retry = coordinator.findViewById<TextView>(R.id.snackbar_action)
        assertEquals(screen.getString(R.string.retry), retry.text.toString())

        // Retry repeats the failed request, and a fresh snackbar instance shows that it failed
        // again.
        retry.performClick()
        waitFor { coordinator.findViewById<View>(R.id.snackbar_text).let { it != null && it !== first } }
        assertNotSame(first, coordinator.findViewById<View>(R.id.snackbar_text))
        // The failing page never delivers data to the callback.
        assertTrue(pages.isEmpty())
    }

    @Test
    fun recreationKeepsTheVideoAndItsPosition() {
        // The video is passed directly in the intent, so no playlist is needed.
        val video = Video("Title", "Description", Video.ResourceId("vid42"), null)
        val intent = Intent(app, VideoActivity::class.java).putExtra(VideoActivity.EXTRA_VIDEO, video)
        val controller = Robolectric.buildActivity(VideoActivity::class.java, intent).setup()
        // The player is set to play at 42000 ms before recreation, and the new player must resume
        // the same video, state and position.
        player(controller.get()).apply {
            isPlaying = true
            currentTimeMillis = 42000
        }
        controller.recreate()
        idle()
        val player = player(controller.get())
        assertEquals("vid42", player.videoId)
        assertTrue(player.isPlaying)
        assertEquals(42000, player.currentTimeMillis)
        assertEquals("Title", controller.get().findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
