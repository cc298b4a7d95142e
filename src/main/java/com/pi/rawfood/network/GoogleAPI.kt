/*
 * Declares Retrofit calls to the YouTube Data API playlistItems endpoint, each returning one page
 * as an RxJava Single. Callers fetch the first page without a token, then pass each response's
 * nextPageToken to the paged overload.
 */
package com.pi.rawfood.network

import com.pi.rawfood.network.models.PlaylistPageResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface GoogleAPI {

    /**
     * First page: no pageToken is sent, and part and playlistId default to the companion
     * constants.
     */
    @GET("youtube/v3/playlistItems")
    fun getPlaylistVideos(
        @Query("key") key: String,
        @Query("maxResults") maxResults: Int,
        @Query("part") part: String = PART,
        @Query("playlistId") playlistId: String = PLAYLIST_ID
    ): Single<PlaylistPageResponse>

    /**
     * Later pages: pageToken should be a nextPageToken from an earlier response.
     */
    @GET("youtube/v3/playlistItems")
    fun getPlaylistVideos(
        @Query("key") key: String,
        @Query("maxResults") maxResults: Int,
        @Query("pageToken") pageToken: String,
        @Query("part") part: String = PART,
        @Query("playlistId") playlistId: String = PLAYLIST_ID
    ): Single<PlaylistPageResponse>

    companion object {
        const val PART = "snippet"
        const val PLAYLIST_ID = "PLnRwPcDI7wSPqIKCCtUaa1_tRUY8roval"
    }
}
