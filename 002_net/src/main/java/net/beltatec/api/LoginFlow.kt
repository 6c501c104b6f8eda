/*
 * Provides the RxJava steps that the account flows chain together. One posts a login or register
 * request and saves the session. Another rejects a phone in the wrong registration state. The rest
 * are keep-alive handlers and a device-info builder. The session goes both to the config.usr store
 * and to the in-memory fields of Apis.
 */
package net.beltatec.api

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.http.HttpCallException
import com.http.HttpRequester
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import net.alvatix.degtechlib.tools.models.BaseResponse
import net.alvatix.degtechlib.util.MMKVPackagesConfiguer
import net.beltatec.App
import net.beltatec.pay.PayUtilsKt
import net.beltatec.sms.ErrorHandler
import net.beltatec.status.DeviceUtil

/** Posts the login or register request and stores the session that Apis reads back. */
fun loginOrRegisterFlow(code: String?, phone: String, zone: String, pwd: String, context: Context, api: String) =
    Function<Int, Observable<LoginResponse>> {
        // The incoming Int is never read; the request is built from the closure's arguments, and
        // api names the endpoint appended to Apis.host.
        val req = LoginRequest()
        req.code = code
        req.phone = phone
        req.zone = zone
        req.pwd = pwd
        // doOnNext saves the session before the response reaches the subscriber, and a failed post
        // skips it all; user.loginver is written as 50 every time.
        HttpRequester.post("${Apis.host}$api", req, LoginResponse::class.java).doOnNext { r ->
            val spf = MMKVPackagesConfiguer("config.usr", context)
            spf.put("user.sid", r.sid)
            spf.put("user.logininfo", JSON.toJSONString(r))
            spf.put("user.expiretime", r.expireTime)
            spf.put("user.loginver", 50)
            Apis.lastLoginInfo = r
            Apis.expireTime.onNext(r.expireTime)
        }
    }

/** For register the phone must be new, for a password reset it must be registered. */
fun checkMobileMapper(forRegister: Boolean) = Function<CheckMobileResponse, BaseResponse> {
    // A match throws. With forRegister true, an already registered phone fails with result 3; with
    // it false, an unknown phone fails with result 4. Any other response passes through unchanged.
    if (it.registered == forRegister) {
        val r = BaseResponse()
        r.result = if (forRegister) 3 else 4
        r.msg = if (forRegister) "手机号已注册" else "手机号未注册"
        throw HttpCallException(r)
    }
    it
}

/**
 * A successful keep-alive needs no action here.
 */
val handleCheckAliveSuccess = Consumer<KeepAliveResponse> { }

/** A server answer such as 405 (session gone) goes to ErrorHandler; other failures wait for the next check. */
val handleCheckAliveError = Consumer<Throwable> {
    if (it is HttpCallException) ErrorHandler.INSTANCE.handleError(it, App.context)
}

object DeviceInfoFactory {
    /**
     * Returns a two-field JSON object: the device name and the id from makeDeviceId.
     */
    fun getDeviceInfo(context: Context): JSONObject = JSONObject()
        .fluentPut("device", DeviceUtil.getDeviceName())
        .fluentPut("deviceId", PayUtilsKt.makeDeviceId(context))
}
