/*
 * Draws dividers by reserving dividerWidth pixels to the right of and below every child, then
 * filling those strips with one paint colour.
 */
package com.example.yuxinhua.adproject.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 列表/网格分割线：每一项的右侧和下方留出 dividerWidth 像素并画上 color
 */
class GridDividerItemDecoration(private val dividerWidth: Int, color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the right and bottom insets are set, so with a width of 2 a 100-pixel item takes
        // 102 pixels across.
        outRect.set(0, 0, dividerWidth, dividerWidth)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The right strip runs down to bottom plus dividerWidth, which also fills the corner
            // square under the item's right edge.
            c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + dividerWidth).toFloat(), (child.bottom + dividerWidth).toFloat(), paint)
            // onDraw paints beneath the item views, so each strip shows only inside the reserved
            // gutter.
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + dividerWidth).toFloat(), paint)
        }
    }
}
