/*
 * Holds payment order data: a generated trade number, an amount, a day count and a fixed title,
 * with two shared preset orders in the companion.
 */
package net.beltatec.pay

import java.util.Calendar
import java.util.UUID

class TradeInfo {
    var tradeNo:String
    var money: Int = 0
    var durationDays: Int = 0
    var title: String

    constructor(){
        // The trade number is genTimeStr's stamp, an x, and 8 random UUID characters, so orders
        // made in the same second still differ.
        tradeNo = genTimeStr() + "x" + UUID.randomUUID().toString().substring(0, 8)
        title = "狐狸多开-正式版"
    }

    private fun genTimeStr(): String {
        val instance = Calendar.getInstance()

        return String.format("%d%02d%02dx%02d%02d%02d"
                ,instance[Calendar.YEAR]
                ,instance[Calendar.MONTH] + 1
                ,instance[Calendar.DAY_OF_MONTH]
                ,instance[Calendar.HOUR_OF_DAY]
                ,instance[Calendar.MINUTE]
                ,instance[Calendar.SECOND]
        )
    }

    fun reGenTradeNo(){
        tradeNo = genTimeStr() + "x" + UUID.randomUUID().toString().substring(0, 8)
    }

    constructor(money: Int, durationDays: Int):this(){
        this.money = money
        this.durationDays = durationDays
    }

    companion object {
        val day:TradeInfo
            get() = dayInfo

        /**
         * The getters return this one shared instance, so reGenTradeNo on it changes the order
         * seen by every caller.
         */
        private val dayInfo = TradeInfo(200, 1)

        val halfYear:TradeInfo
            get() = halfYearInfo

        private val halfYearInfo = TradeInfo(70, 180)
    }
}
