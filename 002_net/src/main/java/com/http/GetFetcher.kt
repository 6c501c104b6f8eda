/*
 * Runs a blocking plain GET with the shared OkHttp client, logs the raw response body and parses
 * it as JSON into rt; HttpRequester.getRaw applies it on an io-scheduler thread.
 */
package com.http

import com.alibaba.fastjson.JSON
import io.reactivex.functions.Function
import net.alvatix.degtechlib.util.Logger
import okhttp3.Request
import java.io.IOException

internal class GetFetcher<T>(private val rt: Class<T>) : Function<String, T> {

    @Throws(IOException::class)
    override fun apply(url: String): T {
        val request = Request.Builder().get().url(url).build()
        val resp = Http.INSTANCE.getOkHttpClient().newCall(request).execute()
        val responseStr = resp.body()!!.string()
        Logger.withTag("http").info(HttpRequester.logPrefix, "get $url\nresponse: $responseStr")
        return JSON.parseObject(responseStr, rt)
    }
}
