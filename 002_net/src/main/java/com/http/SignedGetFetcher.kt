/*
 * Performs a blocking GET with the common parameters appended, decrypts the response body with
 * TripleDesCipher, logs it and parses it as JSON into rt; HttpRequester.get runs it on an
 * io-scheduler thread.
 */
package com.http

import com.alibaba.fastjson.JSON
import io.reactivex.functions.Function
import net.alvatix.degtechlib.util.Logger
import net.alvatix.degtechlib.util.TripleDesCipher
import okhttp3.Request
import java.io.IOException

internal class SignedGetFetcher<T>(private val rt: Class<T>) : Function<String, T> {

    @Throws(IOException::class)
    override fun apply(url: String): T {
        val request = Request.Builder().get()
                .url(HttpRequester.addCommonParameters(url))
                .build()
        val resp = Http.INSTANCE.getOkHttpClient().newCall(request).execute()
        val responseStr = TripleDesCipher.decryptToString(null, resp.body()?.string())
        Logger.withTag("http").info(HttpRequester.logPrefix, "decode responseStr $responseStr")
        return JSON.parseObject(responseStr, rt)
    }
}
