/*
 * Divides pixels by display density: 48 px at density 3 is 16 dp.
 */
package net.beltatec.status

import android.content.Context

object SizeUtils {
    fun px2dp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density
}
