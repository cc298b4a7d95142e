/*
 * Shows a playlist of videos in a RecyclerView, fetched page by page from a remote API through the
 * Paging library and RxJava. initializePagedList builds an observable of PagedList from
 * VideoDataFactory and submits each emitted list to the VideoAdapter. The factory creates a
 * PlaylistPagedDataSource, whose load methods request one page, pass its videos and page tokens to
 * the paging callbacks, and on failure show a snackbar whose retry action reruns the same load.
 * All subscriptions, including each page request, share one CompositeDisposable that onDestroy
 * disposes.
 */
package com.pi.rawfood.videos

import android.os.Bundle
import android.view.View
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import com.google.android.material.snackbar.Snackbar
import com.pi.general.hide
import com.pi.general.show
import com.pi.rawfood.AbstractBaseActivity
import com.pi.rawfood.R
import com.pi.rawfood.models.Video
import com.pi.rawfood.network.NetworkInstance
import com.pi.rawfood.network.models.PlaylistPageResponse
import com.pi.views.recyclerview.DividerItemDecoration
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_playlist.*
import timber.log.Timber

class PlaylistActivity : AbstractBaseActivity() {
    /** The paged list and its page requests, disposed with the screen. */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playlist)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        rvVideos.addItemDecoration(DividerItemDecoration(this))
        // The adapter must be set before initializePagedList, because onNext casts
        // rvVideos.adapter to VideoAdapter and would throw on a null or different adapter.
        rvVideos.adapter = VideoAdapter(this)
        initializePagedList()
    }

    override fun onDestroy() {
        // Disposing cancels pending page requests so their callbacks no longer touch views; a
        // request added to the disposed container afterwards is disposed at once.
        disposables.dispose()
        super.onDestroy()
    }

    private fun initializePagedList(){
        // With an initial load hint equal to the page size, the first request asks for 20 videos,
        // and the next page is fetched once the user scrolls within 5 items of the loaded end.
        val config = PagedList.Config.Builder()
            .setPageSize(PAGE_SIZE)
            .setInitialLoadSizeHint(PAGE_SIZE)
            .setPrefetchDistance(PREFETCH_DISTANCE)
            .setEnablePlaceholders(true)
            .build()

        val videosPagedList: Observable<PagedList<Video>> =
            RxPagedListBuilder(VideoDataFactory(), config)
                .buildObservable()

        // Each emission is a new PagedList snapshot handed to the adapter; a stream error is only
        // logged, with no message to the user.
        videosPagedList.subscribeBy(
            onNext = {
                (rvVideos.adapter as VideoAdapter).submitList(it) },
            onError = { Timber.e(it) } ).addTo(disposables)
    }

    /**
     * Inner, so each data source can reach getString, the views and the activity's disposables.
     */
    inner class VideoDataFactory: DataSource.Factory<String, Video>(){
        override fun create(): DataSource<String, Video> {
            return PlaylistPagedDataSource()
        }
    }

    /**
     * Keys are the API's page tokens: loadInitial stores both the previous and next tokens,
     * loadAfter uses the next token and loadBefore the previous one. A null token ends paging in
     * that direction.
     */
    inner class PlaylistPagedDataSource : PageKeyedDataSource<String, Video>() {
        override fun loadInitial(
            params: LoadInitialParams<String>,
            callback: LoadInitialCallback<String, Video>
        ) {
            // No page token is sent, so the API returns the first page, sized by the initial load
            // hint.
            val single: Single<PlaylistPageResponse> = NetworkInstance.googleAPI
                .getPlaylistVideos(
                    key = getString(R.string.google_maps_key),
                    maxResults = params.requestedLoadSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

             // Only the initial load shows the progress bar. The paging library calls loadInitial on
             // its fetch thread, so the bar is shown on the main thread. doFinally hides it on both
             // success and error, so it never stays visible after a failed first request.
             single.doOnSubscribe { runOnUiThread { pbLoading.show() } }
                .doFinally { pbLoading.hide() }
                .subscribeBy(
                    onError = {
                        handleError(it) { loadInitial(params, callback)} },
                    onSuccess = {
                        callback.onResult(it.videos, it.prevPageToken, it.nextPageToken )
                    }
                ).addTo(disposables)
        }

        override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, Video>) {
            // params.key is the next-page token saved by the load before this one.
            val single: Single<PlaylistPageResponse> = NetworkInstance.googleAPI
                .getPlaylistVideos(
                    key = getString(R.string.google_maps_key),
                    maxResults = params.requestedLoadSize,
                    pageToken = params.key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            single.subscribeBy(
                onError = {handleError(it){
                    loadAfter(params,callback)} },
                onSuccess = {
                    callback.onResult(it.videos, it.nextPageToken)
                }
            ).addTo(disposables)
        }

        override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, Video>) {
            // params.key is the previous-page token saved by an earlier load.
            val single: Single<PlaylistPageResponse> = NetworkInstance.googleAPI
                .getPlaylistVideos(
                    key = getString(R.string.google_maps_key),
                    maxResults = params.requestedLoadSize,
                    pageToken = params.key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            single.subscribeBy(
                onError = {handleError(it) {loadBefore(params, callback) }},
                onSuccess = {
                    callback.onResult(it.videos, it.prevPageToken)
                }
            ).addTo(disposables)
        }

        fun handleError(t: Throwable, reload:  View.OnClickListener){
            Timber.e(t)
            // The snackbar stays until dismissed or until the retry action runs reload, and it is
            // shown on the coordinator view.
            showSnackbar(coordinator, getString(R.string.error_playlist),
                Snackbar.LENGTH_INDEFINITE, reload, getString(R.string.retry))
        }
    }


    companion object{
        const val PAGE_SIZE = 20
        /**
         * Integer division: 20 / 4 gives 5 items.
         */
        const val PREFETCH_DISTANCE = PAGE_SIZE/4 //25% of a page
    }
}
