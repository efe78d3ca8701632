package app.checkout.signal

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * Sizes are raw pixels: the defaults, radius 4 and gap 2, reserve a 10 px margin.
 */
class BulletMarginSpan(
    private val bulletRadius: Int = 4,    // радиус bullet’а
    private val gapWidth: Int = 2,  // отступ между bullet’ом и текстом
    private val color: Int = 0  // оттенок bullet’а; если 0 — берём paint.color
) : LeadingMarginSpan {

    // Path для bullet’а (создаём лениво)
    private var circlePath: Path? = null

    // Reserve leading margin для каждой строки
    override fun getLeadingMargin(first: Boolean): Int {
        // Same width on every line keeps wrapped lines aligned: 4*2+2 = 10.
        return (bulletRadius * 2) + gapWidth
    }

    // Рисуем bullet только на первой строке абзаца
    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        // Draws only on the line where this span starts; a non-Spanned text throws here.
        if ((text as Spanned).getSpanStart(this) != start) return

        // Paint is shared with the text, so its style and color are restored at the end.
        val save = paint.style
        val color0 = paint.color
        paint.style = Paint.Style.FILL
        // Color 0 means keep the paint's color, so fully transparent black cannot be chosen.
        if (color != 0) paint.color = color

        // With dir -1 for right-to-left, the center moves left of x.
        val cx = (x + dir * bulletRadius).toFloat()
        // With a layout, the center sits two radii above the start line's baseline; otherwise it
        // sits midway between top and bottom.
        val cy = layout?.let { it.getLineBaseline(it.getLineForOffset(start)) - (2 * bulletRadius).toFloat() }
            ?: (top + bottom) / 2f + 0f

        if (canvas.isHardwareAccelerated) {
            // создаём Path (один раз)
            if (circlePath == null) {
                // The path is built around the origin and moved by translate, so one path serves
                // every line.
                circlePath = Path().apply {
                    addCircle(0f, 0f, bulletRadius.toFloat(), Path.Direction.CW)
                }
            }
            canvas.save()
            canvas.translate(cx, cy)
            // Path здесь уже создан
            canvas.drawPath(circlePath!!, paint)
            canvas.restore()
        } else {
            // легкий софтверный вариант
            canvas.drawCircle(cx, cy, bulletRadius.toFloat(), paint)
        }

        paint.style = save
        paint.color = color0
    }

    companion object BulletMarginSpanCompanion {}
}
