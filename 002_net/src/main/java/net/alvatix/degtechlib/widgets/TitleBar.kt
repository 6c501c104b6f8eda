/*
 * Custom title bar built on ConstraintLayout that inflates one of two layouts, finds a title, a
 * back image button and a right text button, and then applies the XML attributes of
 * R.styleable.TitleBar. Both buttons start with the bar itself as click listener, which calls
 * onBackPressed on a hosting Activity, until callers install their own listeners. The right
 * button's icon and text go through setRightButtonContent, which remembers the icon so that later
 * text-only updates keep it. The views are lateinit, so the setters work only after initView has
 * run in a constructor.
 */
package net.alvatix.degtechlib.widgets

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import net.alvatix.degtechlib.R

class TitleBar : ConstraintLayout, View.OnClickListener {

    private lateinit var titleView: TextView
    private lateinit var rightButton: TextView
    private lateinit var backButton: AppCompatImageButton

    var titleText: String? = null
        set(value) {
            field = value
            titleView.text = value
        }
    private var rightText: String? = null
    private var rightIcon: Int = 0
    /**
     * Any id of 0 or below hides the back button with GONE, so it takes no space. A positive id
     * shows the button with that image.
     */
    var titleBackIcon: Int = 0
        set(value) {
            field = value
            if (value <= 0) {
                backButton.visibility = View.GONE
            } else {
                backButton.visibility = View.VISIBLE
                backButton.setImageResource(value)
            }
        }

    constructor(context: Context): super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initView(context, attrs)
    }

    /**
     * Only a context that is itself an Activity gets onBackPressed. With any other context the
     * click does nothing.
     */
    private fun goBack() {
        val context = context
        if (context is Activity) {
            context.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v) {
            backButton, rightButton -> {
                goBack()
            }
            else -> {

            }
        }
    }

    fun setBackClickListener(listener: OnClickListener) {
        backButton.setOnClickListener(listener)
    }

    fun setRightButtonClickListener(listener: OnClickListener) {
        rightButton.setOnClickListener(listener)
    }

    fun setRightButtonLongListener(onLongClickListener: View.OnLongClickListener) {
        rightButton.setOnLongClickListener(onLongClickListener)
    }

    fun setTitleTextAppearance(@StyleRes resId: Int) {
        TextViewCompat.setTextAppearance(titleView, resId)
    }

    fun setTitleMenuTextAppearance(@StyleRes resId: Int) {
        TextViewCompat.setTextAppearance(rightButton, resId)
    }

    fun setRightButtonIconText(icon: Int, @StringRes textResId: Int) {
        // A textResId of 0 gives an empty string, so if icon is also 0, setViewContent hides the
        // button.
        val text = if (textResId > 0) context.getString(textResId) else ""
        setRightButtonContent(icon, text)
    }

    fun setRightButtonText(@StringRes textResId: Int) {
        val text = if (textResId > 0) context.getString(textResId) else null
        setRightButtonText(text)
    }

    fun setLeftextAppearance(@StyleRes styleRes: Int) {
        TextViewCompat.setTextAppearance(titleView, styleRes)
    }

    fun setRightButtonText(text: CharSequence?) {
        // Reuses the last icon that was set, so changing only the text keeps an earlier icon.
        setRightButtonContent(rightIcon, text)
    }

    fun setRightButtonContent(icon: Int, text: CharSequence?) {
        rightIcon = icon
        setViewContent(rightButton, icon, text)
    }

    private fun setViewContent(view: TextView, icon: Int, text: CharSequence?) {
        // For example, icon 0 with null or empty text makes the view INVISIBLE, which keeps its
        // space in the layout. Icon 0 with some text shows the text alone.
        if (icon == 0 && TextUtils.isEmpty(text)) {
            view.visibility = View.INVISIBLE
            return
        }
        view.visibility = View.VISIBLE
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        view.text = text ?: ""
    }


    private fun initView(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)

        var layout: Int
        val alignMode = ta.getString(R.styleable.TitleBar_titleAlignMode)
        run {
            // Only the exact value left selects title_bar_left. A missing value or any other value
            // falls back to title_bar.
            if ("left" == alignMode) {
                layout = R.layout.title_bar_left
            } else {
                layout = R.layout.title_bar
            }
        }
        inflate(this.context, layout, this)

        titleView = findViewById<TextView>(R.id.tv_title)
        rightButton = findViewById(R.id.btn_right)
        backButton = findViewById(R.id.btn_back)
        // Walks only the attributes that have values, so each view keeps its layout defaults for
        // any attribute not set.
        for (i in 0 until ta.indexCount) {
            val index = ta.getIndex(i)
            if (index == R.styleable.TitleBar_titleLeftPadding) {
                val padding = ta.getDimensionPixelSize(index, 0)
                // One pixel value pads the title on its left and the right button on its right.
                titleView.setPadding(padding, 0, 0, 0)
                rightButton.setPadding(0, 0, padding, 0)
            } else if (index == R.styleable.TitleBar_titleLeftTextPadding) {
                backButton.setPadding(backButton.paddingLeft, 0, ta.getDimensionPixelSize(index, 0), 0)
            } else if (index == R.styleable.TitleBar_titleLeftPadding) {
                val padding = ta.getDimensionPixelSize(index, 0)
                backButton.setPadding(padding, 0, backButton.paddingRight, 0)
            } else if (index == R.styleable.TitleBar_titleBackIcon) {
                titleBackIcon = ta.getResourceId(index, titleBackIcon)
            } else if (index == R.styleable.TitleBar_titleText) {
                titleText = ta.getString(index)
            } else if (index == R.styleable.TitleBar_titleRightIcon) {
                // Right icon and text are only stored here and applied together after the loop, so
                // their order in XML does not matter.
                rightIcon = ta.getResourceId(index, 0)
            } else if (index == R.styleable.TitleBar_titleRightText) {
                rightText = ta.getString(index)
            } else if (index == R.styleable.TitleBar_titleTextAppearance) {
                setTitleTextAppearance(ta.getResourceId(index, -1))
            } else if (index == R.styleable.TitleBar_titleMenuTextAppearance) {
                setTitleMenuTextAppearance(ta.getResourceId(index, -1))
            }
        }
        ta.recycle()
        setRightButtonContent(rightIcon, rightText)
        // Installs this bar as the listener for both buttons. A later setBackClickListener or
        // setRightButtonClickListener replaces it.
        setBackClickListener(this)
        setRightButtonClickListener(this)
    }


    /**
     * Returns a lambda instead of changing visibility now, so the caller decides when rightButton
     * gets vis.
     */
    fun visibilityAction(vis: Int): () -> Unit {
        return {
            rightButton.visibility = vis
        }
    }

}
