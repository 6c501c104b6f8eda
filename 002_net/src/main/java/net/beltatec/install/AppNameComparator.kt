/*
 * Compares labels with the Collator for the default locale, so the order follows that language's
 * rules rather than raw character codes.
 */
package net.beltatec.install

import net.beltatec.models.AppDisplayInfo
import java.text.Collator

/** Orders rows by label in the device's language. */
class AppNameComparator : Comparator<AppDisplayInfo> {
    private val collator = Collator.getInstance()

    override fun compare(a: AppDisplayInfo, b: AppDisplayInfo) = collator.compare(a.label.toString(), b.label.toString())
}
