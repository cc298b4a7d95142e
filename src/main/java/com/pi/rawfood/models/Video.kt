package com.pi.rawfood.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One playlist entry: the snippet of a YouTube Data API playlistItems item.
 */
@Parcelize
data class Video(
    val title: String?,
    val description: String?,
    val resourceId: ResourceId?,
    val thumbnails: Map<String, Thumbnail>?
) : Parcelable {

    /** The id of the video the player loads. */
    val id: String? get() = resourceId?.videoId

    /** The medium thumbnail's URL, or any other size when the snippet has no medium one. */
    val thumbnail: String? get() = (thumbnails?.get("medium") ?: thumbnails?.values?.firstOrNull())?.url

    @Parcelize
    data class ResourceId(val videoId: String?) : Parcelable

    @Parcelize
    data class Thumbnail(val url: String?) : Parcelable
}
