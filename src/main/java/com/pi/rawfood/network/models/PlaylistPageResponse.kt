/*
 * Maps one page of playlistItems JSON; the items array fills videoSnippets, and videos flattens it
 * into Video objects.
 */
package com.pi.rawfood.network.models

import com.google.gson.annotations.SerializedName
import com.pi.rawfood.models.Video

data class PlaylistPageResponse(
    val nextPageToken: String?,
    val prevPageToken: String?,
    val pageInfo: PageInfo?,
    @SerializedName("items")
    val videoSnippets: List<VideoSnippets>?
) {
    inner class PageInfo(
        val totalResults: Int,
        val resultsPerPage: Int
    )

    inner class VideoSnippets(
        val snippet: Video?
    )

    /**
     * Skips items without a snippet and returns an empty list when items is absent, so it never
     * returns null.
     */
    val videos: List<Video>
        get() = videoSnippets?.mapNotNull { it.snippet } ?: emptyList()
}
