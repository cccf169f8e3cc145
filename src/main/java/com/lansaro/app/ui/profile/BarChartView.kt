package com.lansaro.app.ui.profile

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.lansaro.app.R

/**
 * Lightweight hand-rolled bar chart. Renders bars with Canvas — no third-party
 * library. Label + value shown beneath/above each bar when space allows.
 *
 * - All bars same color (primary)
 * - Empty (0-value) bars rendered as a thin stub in the border color so the
 *   timeline stays visually continuous
 * - Auto-scales to the max value across the provided bars
 */
class BarChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private data class Bar(val label: String, val value: Int)

    private var bars: List<Bar> = emptyList()

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.ka_primary)
    }
    private val barEmptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.ka_border)
    }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.ka_text_secondary)
        // Text sizes are given in dp and converted to pixels through the screen density.
        textSize = 10f * context.resources.displayMetrics.density
        textAlign = Paint.Align.CENTER
    }
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.ka_text_primary)
        textSize = 9f * context.resources.displayMetrics.density
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }

    fun setData(data: List<Pair<String, Int>>) {
        // This replaces all previous bars. invalidate() schedules a redraw with the new data.
        bars = data.map { Bar(it.first, it.second) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Returning here also keeps slotWidth from dividing by a zero count.
        if (bars.isEmpty()) return

        val density = resources.displayMetrics.density
        val padBottom = 16f * density   // label area
        val padTop = 14f * density      // value label area

        // Clamped so a view shorter than both paddings still gets a positive drawing height.
        val chartHeight = (height - padBottom - padTop).coerceAtLeast(1f)
        // Clamped to at least 1 so the height division stays defined when every value is 0. The
        // tallest bar then fills chartHeight exactly.
        val maxValue = (bars.maxOfOrNull { it.value } ?: 0).coerceAtLeast(1)

        val count = bars.size
        // Each bar gets an equal slot. A 300px width with 10 bars gives 30px slots and 16.5px
        // bars.
        val slotWidth = width.toFloat() / count
        // Bars get narrower when there are more than 15, leaving wider gaps between them.
        val barWidthFraction = if (count > 15) 0.5f else 0.55f
        val barWidth = slotWidth * barWidthFraction

        bars.forEachIndexed { i, bar ->
            val centerX = slotWidth * i + slotWidth / 2f

            val barTop: Float
            val barBottom = height - padBottom
            if (bar.value == 0) {
                // empty stub — thin line at baseline
                barTop = barBottom - 2f * density
            } else {
                // Heights scale linearly. For example, a value of 5 with a max of 20 and a
                // chartHeight of 200px gives 50px.
                val h = (bar.value.toFloat() / maxValue) * chartHeight
                barTop = barBottom - h
            }

            val radius = 3f * density

            if (bar.value == 0) {
                canvas.drawRoundRect(
                    centerX - barWidth / 2f,
                    barBottom - 2f * density,
                    centerX + barWidth / 2f,
                    barBottom,
                    radius, radius, barEmptyPaint
                )
            } else {
                canvas.drawRoundRect(
                    centerX - barWidth / 2f,
                    barTop,
                    centerX + barWidth / 2f,
                    barBottom,
                    radius, radius, barPaint
                )
                // value label above bar (only when it won't collide too much — we do it when count is small enough)
                if (count <= 12) {
                    // The baseline sits 4dp above the bar top, inside the padTop area.
                    canvas.drawText(
                        bar.value.toString(),
                        centerX,
                        barTop - 4f * density,
                        valuePaint
                    )
                }
            }

            // x-axis label — all when few bars, otherwise every 5th and the last to avoid overlap
            if (count <= 12 || i % 5 == 0 || i == count - 1) {
                // The baseline sits 4dp above the view bottom, inside the padBottom area.
                canvas.drawText(bar.label, centerX, height - 4f * density, labelPaint)
            }
        }
    }
}
