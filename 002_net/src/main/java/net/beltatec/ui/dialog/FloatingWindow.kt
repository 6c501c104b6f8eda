/*
 * Shows a subclass-built view as a draggable overlay window and reports taps as clicks. show
 * builds the view through createView when none exists, adds it to the window manager and attaches
 * this object as its touch listener; dismiss removes it and drops the view. onTouch moves the
 * window by raw screen deltas and fires the click listener on release if no drag step happened.
 * show must run before dismiss or any touch, since it sets mWindowManager.
 */
package net.beltatec.ui.dialog

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import net.beltatec.status.SizeUtils
import kotlin.math.abs

/**
 * Draggable overlay view. A touch released without ever moving at least 5dp in one step is
 * reported as a click.
 */
abstract class FloatingWindow: View.OnTouchListener {

    abstract fun createView(context: Context): View

    var rootView: View? = null
    lateinit var mWindowManager: WindowManager

    /**
     * A type of 0 selects the overlay window type for the running SDK; any other value is used as
     * the window type directly.
     */
    open fun show(context: Context, type: Int = 0){
        val applicationContext = context.applicationContext
        mWindowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = WindowManager.LayoutParams()
        if(type == 0){
            params.type = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                }
                else -> {
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                }
            }
        }else{
            params.type = type
        }
        params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        // Not focusable keeps key input with the app underneath, and not touch modal lets touches
        // outside the view reach the windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        params.format = PixelFormat.TRANSLUCENT
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.LEFT or Gravity.TOP
        // createView runs only when rootView is null, which holds on first use and after each
        // dismiss.
        if(rootView == null){
            rootView = createView(applicationContext)
        }
        mWindowManager.addView(rootView, params)
        rootView?.setOnTouchListener(this)
    }

    private var onClickListener: View.OnClickListener? = null

    fun setOnClickListener(listener: View.OnClickListener){
        onClickListener = listener
    }

    /**
     * Builds a separate parameter set anchored at the top-left origin, choosing the toast type
     * from Lollipop on and the priority phone type below it.
     */
    fun getWindowParams(): WindowManager.LayoutParams {
        val param = WindowManager.LayoutParams()
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            param.type = WindowManager.LayoutParams.TYPE_TOAST
        } else {
            param.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE
        }
        param.format = PixelFormat.RGBA_8888
        param.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        param.gravity = Gravity.LEFT or Gravity.TOP
        param.x = 0
        param.y = 0
        return param
    }

    fun isShow(): Boolean = rootView?.parent != null

    fun dismiss(){
        if(isShow()) {
            mWindowManager.removeView(rootView)
            rootView = null
        }
    }

    val downPos = PointF(0f, 0f)
    val lastPos = PointF(0f, 0f)

    var downTime: Long = 0
    var moved = false
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Raw screen coordinates are used because the view itself moves during a drag, which would
        // skew view-relative positions.
        val x = event.rawX
        val y = event.rawY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downPos.set(x, y)
                lastPos.set(x, y)
                downTime = SystemClock.elapsedRealtime()
                moved = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Deltas are measured from lastPos, which moves only when a step passes the
                // threshold, so small steps add up: two 3dp moves leave the window still after the
                // first and shift it by 6dp worth of pixels on the second.
                val dx = x - lastPos.x
                val dy = y - lastPos.y
                val delx = SizeUtils.px2dp(v.context, dx)
                val dely = SizeUtils.px2dp(v.context, dy)
                // only a movement of at least 5dp counts as a drag
                if (abs(delx) >= 5 || abs(dely) >= 5) {
                    moved = true
                    val params = v.layoutParams as WindowManager.LayoutParams
                    params.x += dx.toInt()
                    params.y += dy.toInt()
                    mWindowManager.updateViewLayout(rootView, params)
                    lastPos.set(x, y)
                    return true
                }
            }
            MotionEvent.ACTION_UP -> {
                if(!moved){
                    onClickListener?.apply {
                        onClick(v)
                    }
                }
            }
        }
        // Consuming the down event is what keeps the later move and up events coming to this
        // listener.
        return true
    }

    companion object {
        var OVERLAY_PERMISSION_REQ_CODE = 1234

        /**
         * Valid only on API 23 and up, where canDrawOverlays exists; TargetApi only silences lint.
         * Without the permission it opens this package's overlay settings page and returns false,
         * so the caller has to check again later.
         */
        @TargetApi(value = Build.VERSION_CODES.M)
        fun requestDrawOverLays(context: Context):Boolean {
            if (!Settings.canDrawOverlays(context)) {
                Toast.makeText(context, "can not DrawOverlays", Toast.LENGTH_SHORT).show()
                context.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${context.packageName}")))
                return false
            }
            return true
        }
    }
}
