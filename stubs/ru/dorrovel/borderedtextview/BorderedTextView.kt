// Stand-in for the maker's BorderedTextView library, which is not served: a text view with a
// border in its text colour.
package ru.dorrovel.borderedtextview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class BorderedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        borderPaint.color = currentTextColor
        val inset = borderPaint.strokeWidth / 2
        canvas.drawRect(inset, inset, width - inset, height - inset, borderPaint)
    }
}
