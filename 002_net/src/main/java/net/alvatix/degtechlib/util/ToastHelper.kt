/*
 * Shows Android toasts so that at most one from this helper is on screen at a time, because each
 * request cancels the stored toast and replaces it. Every public overload gets a context and text,
 * from a resource id or a fragment, and passes them to the private show with a short or long
 * duration. The object is also the Runnable posted on a main-looper handler, and its run clears
 * the stored reference.
 */
package net.alvatix.degtechlib.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment

object ToastHelper : Runnable {

    private var toast: Toast? = null
    private var showEnabled = true

    private var handler = Handler(Looper.getMainLooper())

    /**
     * Returns without doing anything for a null context or when showEnabled is false. Removing
     * pending callbacks before posting keeps only one scheduled clear.
     */
    private fun show(context: Context?, message: CharSequence, len: Int) {
        if (context == null || !showEnabled)
            return
        // drop the toast reference five seconds after the last one was shown
        handler.removeCallbacks(this)
        handler.postDelayed(this, 5000)
        // Cancelling first makes a new message replace the current one at once instead of waiting
        // behind it.
        toast?.cancel()
        toast = Toast.makeText(context, message, len)
        try {
            val view = toast?.view as? ViewGroup
            // The as? cast gives null when the toast has no ViewGroup view, so count is 0 and
            // centering is skipped.
            val count = if (view is ViewGroup) {
                view.childCount
            } else {
                0
            }
            // center the text of the toast
            if (count > 0)
            (view?.getChildAt(0) as TextView).setGravity(Gravity.CENTER)
        } catch (e: Exception) {
            // Any failure here, such as a first child that is not a TextView, is only printed, and
            // the toast is still shown.
            e.printStackTrace()
        }

        toast?.show()
    }

    fun showShort(context: Context?, messageResId: Int) {
        if (context != null) {
            context.getString(messageResId)?.also {
                show(context, it, Toast.LENGTH_SHORT)
            }
        }
    }

    fun showLong(context: Context?, message: CharSequence) {
        show(context, message, Toast.LENGTH_LONG)
    }

    fun showShort(context: Context?, message: String) {
        show(context, message, Toast.LENGTH_SHORT)
    }

    fun showShort(fragment: Fragment, messageResId: Int) {
        val context = fragment.context
        if (context != null) {
            show(context, fragment.getString(messageResId), Toast.LENGTH_SHORT)
        }
    }

    fun showLong(fragment: Fragment, message: CharSequence) {
        val context = fragment.context
        if (context != null) {
            show(context, message, Toast.LENGTH_LONG)
        }
    }

    fun showShort(fragment: Fragment, message: String) {
        val context = fragment.context
        if (context != null) {
            show(context, message, Toast.LENGTH_SHORT)
        }
    }

    fun showLong(context: Context?, messageResId: Int) {
        if (context != null) {
            context.getString(messageResId)?.also {
                show(context, it, Toast.LENGTH_LONG)
            }
        }
    }

    fun showLong(fragment: Fragment, messageResId: Int) {
        val context = fragment.context
        if (context != null) {
            show(context, fragment.getString(messageResId), Toast.LENGTH_LONG)
        }
    }

    override fun run() {
        toast = null
    }
}
