/*
 * Shows one TextView whose text is the optional agree prefix followed by titles[0], with clickable
 * spans over titles[1] and titles[2] where they occur. Every setter, and the two static helpers,
 * stores its value and calls update(). update() rebuilds the whole spannable, so the order of
 * calls doesn't matter.
 */
package net.beltatec.widgets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import degtechlib.viewmodel.PrivacyViewModel
import net.beltatec.R

/** The privacy-policy and user-agreement links; where one can agree, led by "signing in agrees to". */
class PrivacyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val text = TextView(context)
    private var privacyUrl: String? = null
    private var agreementUrl: String? = null
    private var titles = arrayOf(context.getString(R.string.privacy_all), context.getString(R.string.privacy_policy),
            context.getString(R.string.user_agreement))
    private var canAgree = true

    init {
        // Without LinkMovementMethod the ClickableSpans would not respond to taps.
        text.movementMethod = LinkMovementMethod.getInstance()
        addView(text)
        // The first update has no URLs yet, so the titles show as plain text until setVm or the
        // static helpers supply them.
        update()
    }

    fun setVm(vm: PrivacyViewModel) {
        privacyUrl = vm.privacyPolicyUrl
        agreementUrl = vm.userAgreementUrl
        update()
    }

    fun setTitles(all: String, privacy: String, agreement: String) {
        titles = arrayOf(all, privacy, agreement)
        update()
    }

    fun setCanAgree(canAgree: Boolean) {
        this.canAgree = canAgree
        update()
    }

    private fun update() {
        val prefix = if (canAgree) context.getString(R.string.privacy_agree_prefix) else ""
        // Searching from prefix.length means a title that also appears in the prefix gets its link
        // in titles[0], not in the prefix.
        val s = SpannableString(prefix + titles[0])
        link(s, prefix.length, titles[1], privacyUrl)
        link(s, prefix.length, titles[2], agreementUrl)
        text.text = s
    }

    private fun link(s: SpannableString, from: Int, title: String, url: String?) {
        // Only the first occurrence from that point is linked; a title missing from titles[0], or
        // a null url, adds no span.
        val start = s.indexOf(title, from)
        if (start < 0 || url == null) return
        s.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }, start, start + title.length, 0)
    }

    companion object {
        @JvmStatic
        fun bindPrivacyPolicyUrl(view: PrivacyView, url: String?) {
            view.privacyUrl = url
            view.update()
        }

        @JvmStatic
        fun bindUserAgreementUrl(view: PrivacyView, url: String?) {
            view.agreementUrl = url
            view.update()
        }
    }
}
