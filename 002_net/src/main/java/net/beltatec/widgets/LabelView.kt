/*
 * Styles itself in init: white 10sp centred text on a red rounded background. Sizes scale with
 * density, so at density 2 the minimum width is 32 px and the corner radius 16 px.
 */
package net.beltatec.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

/** A small red badge with a count, e.g. a clone's number. */
class LabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    init {
        val dp = resources.displayMetrics.density
        setTextColor(Color.WHITE)
        textSize = 10f
        gravity = Gravity.CENTER
        minWidth = (16 * dp).toInt()
        background = GradientDrawable().apply {
            setColor(Color.RED)
            cornerRadius = 8 * dp
        }
    }
}
