/*
 * Binds a paged list of Video items to rows that show a Glide-loaded thumbnail and a title, and
 * tapping a row opens VideoActivity with that video as an extra. There is a single view type, and
 * the create and bind methods throw on anything else. The PlaylistActivity is held weakly and read
 * at inflation and on each click, so a click does nothing once the activity is gone. DiffUtil
 * treats two items as the same by their resourceId's videoId and compares their contents with
 * equals.
 */
package com.pi.rawfood.videos

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pi.rawfood.R
import com.pi.rawfood.models.Video
import java.lang.ref.WeakReference

class VideoAdapter(context: PlaylistActivity) :
    PagedListAdapter<Video, RecyclerView.ViewHolder>(videoDiffCallback) {
    /**
     * Held weakly so that the adapter does not keep the activity alive after the activity is
     * destroyed.
     */
    private val context = WeakReference(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // getItemViewType always returns TYPE_VIDEO, so the else branch is not reached by this
            // adapter's own types.
            TYPE_VIDEO -> VideoHolder(parent)
            else -> {
                throw IllegalArgumentException("onCreateViewHolder set up incorrectly")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoHolder -> holder.bindViewHolder(getItem(position))
            else -> {
                throw IllegalArgumentException("onBindViewHolder set up incorrectly")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_VIDEO
    }

    inner class VideoHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(context.get())
            .inflate(R.layout.layout_video, parent, false)
    ) {
        fun bindViewHolder(video: Video?) {
            // PagedListAdapter gives null for placeholders not yet loaded. The recycled row is
            // blanked and made unclickable so it shows no stale thumbnail, title or click target.
            if (video == null) {
                clear()
            } else {
                render(video)
            }
        }

        private fun clear() {
            // Cancels any pending load, so a late image cannot land in a row that has been
            // recycled.
            Glide.with(itemView).clear(itemView.findViewById<ImageView>(R.id.ivThumbnail))
            itemView.findViewById<TextView>(R.id.tvTitle).text = ""

            itemView.setOnClickListener(null)
        }

        private fun render(video: Video) {
            Glide.with(itemView).load(video.thumbnail).into(itemView.findViewById<ImageView>(R.id.ivThumbnail))
            itemView.findViewById<TextView>(R.id.tvTitle).text = video.title

            // The listener captures this row's video, and each rebind replaces it with the
            // listener for the new item.
            itemView.setOnClickListener {
                context.get()?.let {
                    it.startActivity(
                        Intent(it, VideoActivity::class.java)
                            .putExtra(VideoActivity.EXTRA_VIDEO, video)
                    )
                }
            }
        }
    }

    companion object {
        const val TYPE_VIDEO = 0

        private val videoDiffCallback = object : DiffUtil.ItemCallback<Video>() {
            override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean {
                // If both items lack a resourceId or a videoId, null == null makes them count as
                // the same item.
                return oldItem.resourceId?.videoId == newItem.resourceId?.videoId
            }

            override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean {
                // Relies on Video's equals to decide whether the row must be rebound.
                return oldItem == newItem
            }
        }
    }
}
