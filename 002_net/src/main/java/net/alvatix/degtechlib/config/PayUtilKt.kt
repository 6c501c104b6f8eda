/*
 * Builds a payment chooser dialog from pay options kept in key-value config, formats fen prices as
 * yuan text, and sends the chosen option as JSON to a payment activity in another package.
 * showPayDialog loads the "ser.cfg" string from the "config.usr" store into a
 * GetOnlineConfigResponse, reads its pay list, and maps each dialog index back to the same
 * snapshot entry passed to goPayActivity.
 */
@file:JvmName("PayUtilKt")
package net.alvatix.degtechlib.config

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.alibaba.fastjson.JSON
import net.alvatix.degtechlib.util.MMKVPackagesConfiguer
import net.alvatix.degtechlib.tools.models.GetOnlineConfigResponse
import net.alvatix.degtechlib.tools.models.MemberPriceItemInfo

/**
 * Divides by 100 and strips trailing zeros, then a trailing dot: 1250 gives "12.5" and 1200 gives
 * "12.0", then "12".
 */
fun fmtPrice(priceInFen: Int?): String {
    return (priceInFen?.div(100.0) ?: 0).toString().trimEnd('0').trimEnd('.')
}

fun goPayActivity(context: Context?, priceInfo: MemberPriceItemInfo) {
    val intent = Intent()
    val json = JSON.toJSONString(priceInfo)
    intent.putExtra("price_info", json)
    intent.component = ComponentName("net.beltatec", "net.beltatec.pay.PayActivity")
    context?.startActivity(intent)
}

fun showPayDialog(context: Context?, msg:String): Boolean {
    if (context == null) return false
    val ocfg = GetOnlineConfigResponse()
    val cfg = MMKVPackagesConfiguer("config.usr", context)
    ocfg.config = cfg.getString("ser.cfg", null) ?: return false
    val payList = ocfg.payInfo?.pay_list ?: return false
    // Dialog item indexes refer to this copy, so they stay aligned with the labels.
    val payListSnapshot = ArrayList(payList)
    val items = payListSnapshot.map{
        "${fmtPrice(it.price)}元/${it.desc ?: ""}"
    }.toTypedArray()

    AlertDialog.Builder(context).setTitle(msg).setItems(items) { dialog, which ->
        goPayActivity(context, payListSnapshot[which])
    }.show()
    return true
}
