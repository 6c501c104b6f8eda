/*
 * Sends an encrypted, signed JSON POST and returns the decrypted, parsed response. The body is
 * serialized and encrypted, then signed together with a fresh timestamp and random UUID, which
 * also travel as ts and token query parameters. A non-2xx status, a null decrypted body or a
 * BaseResponse whose result is not 0 each surface as an exception in the Observable.
 */
package com.http

import com.alibaba.fastjson.JSON
import io.reactivex.functions.Function
import net.alvatix.degtechlib.tools.models.BaseResponse
import net.alvatix.degtechlib.util.Logger
import net.alvatix.degtechlib.util.TripleDesCipher
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException
import java.util.UUID

internal class PostFetcher<T>(private val data: Any, private val rt: Class<T>) : Function<String, T> {

    @Throws(IOException::class)
    override fun apply(url: String): T {
        val originReqBody = JSON.toJSONString(data)
        Logger.withTag("http").info(HttpRequester.logPrefix, "oriReq $originReqBody")
        val encryptedReqBody = TripleDesCipher.encrypt(null, originReqBody)
        val uuid = UUID.randomUUID().toString()
        val ts = System.currentTimeMillis().toString()
        // The signature covers the encrypted body, not the JSON, so it must come after encryption
        // and use the same ts and uuid that go into the URL.
        val match = HttpRequester.caculateMatch(ts, uuid, encryptedReqBody)
        val encryptedUrl = url + (if (url.contains("?")) "&ts=" else "?ts=") + ts + "&token=" + uuid
        val request = Request.Builder()
            .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), encryptedReqBody))
            .addHeader("match", match)
            .url(HttpRequester.addCommonParameters(encryptedUrl))
            .build()

        val httpResp = Http.INSTANCE.getOkHttpClient().newCall(request).execute()

        if (!httpResp.isSuccessful) throw IOException("Http " + httpResp.code())
        val responseStr = TripleDesCipher.decryptToString(null, httpResp.body()?.string())

        if (responseStr == null) throw IOException("No data returned from server")

        Logger.withTag("http").info(HttpRequester.logPrefix, "decode responseStr $responseStr")


        val parseObject = JSON.parseObject(responseStr, rt)

        // Only BaseResponse types get this result check; any other class is returned exactly as
        // parsed.
        if(parseObject is BaseResponse){
            if(parseObject.result!=0){
                throw HttpCallException(parseObject)
            }
        }
        return parseObject
    }
}
