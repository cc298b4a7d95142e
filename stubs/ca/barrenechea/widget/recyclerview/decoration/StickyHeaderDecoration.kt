// Working replacement for header-decor's StickyHeaderDecoration: draws each group's header above its
// first row and keeps the current group's header at the top while scrolling.
package ca.barrenechea.widget.recyclerview.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class StickyHeaderDecoration(adapter: StickyHeaderAdapter<*>) : RecyclerView.ItemDecoration() {

    @Suppress("UNCHECKED_CAST")
    private val adapter = adapter as StickyHeaderAdapter<RecyclerView.ViewHolder>

    /** One bound header per header id. */
    private val headers = HashMap<Long, RecyclerView.ViewHolder>()

    /** Makes room for the header above the first row of each group. */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && isFirstOfGroup(position)) {
            outRect.top = header(parent, position).height
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var pinned = true
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !(pinned || isFirstOfGroup(position))) continue
            val header = header(parent, position)
            var top = headerTop(child, header)
            if (pinned) {
                // The top row's group header stays at the top, pushed up by the next group's header.
                top = max(top, parent.paddingTop)
                nextGroupHeaderTop(parent, i)?.let { top = min(top, it - header.height) }
                pinned = false
            }
            c.save()
            c.translate(parent.paddingLeft.toFloat(), top.toFloat())
            header.draw(c)
            c.restore()
        }
    }

    private fun isFirstOfGroup(position: Int) =
        position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)

    private fun headerTop(child: View, header: View) = child.top + child.translationY.toInt() - header.height

    private fun nextGroupHeaderTop(parent: RecyclerView, after: Int): Int? {
        for (i in after + 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && isFirstOfGroup(position)) {
                return headerTop(child, header(parent, position))
            }
        }
        return null
    }

    /** The header view of [position]'s group, laid out to the list's width. */
    private fun header(parent: RecyclerView, position: Int): View {
        val holder = headers.getOrPut(adapter.getHeaderId(position)) {
            adapter.onCreateHeaderViewHolder(parent).also { adapter.onBindHeaderViewHolder(it, position) }
        }
        val view = holder.itemView
        // The layout manager knows the width already while the list measures its rows.
        val width = (parent.layoutManager?.width ?: parent.width) - parent.paddingLeft - parent.paddingRight
        if (view.width != width || view.isLayoutRequested) {
            val height = view.layoutParams?.height?.takeIf { it > 0 }
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                height?.let { View.MeasureSpec.makeMeasureSpec(it, View.MeasureSpec.EXACTLY) }
                    ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        return view
    }
}
