/*
 * Central client for a user-account and keep-alive service. Each call builds a request and returns
 * an RxJava Observable from HttpRequester, with the server address taken from the current
 * environment. Login state, the session id, the expiry time and the cached server configuration
 * live in the "config.usr" MMKV store and are restored into fields when the object is first
 * initialised. A main-looper Handler, with this object as its callback, drives a periodic
 * keep-alive: checkAlive schedules message 1 about ten minutes out, and handleMessage calls
 * checkAlive again. The cycle stops whenever checkAlive returns early without rescheduling, as
 * when no user is logged in or no activity is running.
 */
package net.beltatec.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.crossbowffs.remotepreferences.RemotePreferences
import com.http.HttpRequester
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import net.alvatix.degtechlib.tools.AliveUtils
import net.alvatix.degtechlib.tools.models.BaseResponse
import net.alvatix.degtechlib.tools.models.GetOnlineConfigResponse
import net.alvatix.degtechlib.util.MMKVPackagesConfiguer
import net.alvatix.degtechlib.util.Md5Util
import net.beltatec.App
import net.beltatec.pay.PayUtilsKt.makeDeviceId
import net.beltatec.status.AppStatusChecker
import net.beltatec.status.DeviceUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Apis : Handler.Callback{
    val TAG="http->>"
    val timeFormatter = SimpleDateFormat("HH:mm:ss", Locale.CHINESE)
    /**
     * Every request URL is built from this getter, which reads ServerEnvMgr.currentEnv on each
     * access, so switching environments takes effect on the next call.
     */
    var host=""
        set(value){
            field=value
        }
        get() {
            return ServerEnvMgr.currentEnv.server
        }
    /**
     * The getter reads the store fresh on every access. It yields null while needReLogin reports
     * an outdated login version, so a sid saved under an older version is treated as absent.
     */
    var sid:String?=null
        set(value){
            field=value
        }
        get() {
            val spf = MMKVPackagesConfiguer("config.usr", App.context)
            if(needReLogin(spf)){
                return null
            }
            return spf?.getString("user.sid",null)
        }
    /**
     * Replays the latest expiry time to new subscribers. It is seeded at startup from
     * "user.expiretime" (0 when missing) and updated by each keep-alive reply.
     */
    val expireTime= BehaviorSubject.create<Long>()
    private val checkAliveCallback=Handler.Callback { message -> val code = message!!.arg1
        if(code!=1){
        Log.d(TAG, "checkAlive:fail ${AppStatusChecker.runningActivities}")
    } else{
        Log.d(TAG, "checkAlive:success ${AppStatusChecker.runningActivities}")
    };true }
    /**
     * Messages posted here run handleMessage on the main thread. reScheduleCheckAlive removes
     * pending what = 1 messages before posting, so its reschedules replace an earlier pending
     * check.
     */
    private var handler = Handler(Looper.getMainLooper(), this)
    var lastLoginInfo: LoginResponse? = null

    /**
     * Restores the last login at startup. Any failure while reading the store is ignored, leaving
     * expireTime without a value or lastLoginInfo null.
     */
    init {
        try{
            val spf = MMKVPackagesConfiguer("config.usr", App.context)
            expireTime.onNext(spf.getLong("user.expiretime", 0L))
            if (!needReLogin(spf))
                lastLoginInfo=spf.getObjFromJSONString("user.logininfo",LoginResponse::class.java)
        }catch (e:Exception){}
    }



    var serverConfig: GetOnlineConfigResponse? = null

    /**
     * This block must stay after the serverConfig declaration: object initialisers run in source
     * order, so placed earlier its result would be overwritten by the null initialiser. It
     * rebuilds the config from the JSON cached by onlineConfigConsumer.
     */
    init {
        try{
            MMKVPackagesConfiguer("config.usr", App.context).getString("ser.cfg", null)?.let {
                GetOnlineConfigResponse().let {s->
                    s.setConfig(it)
                    serverConfig=s
                }
            }

        }catch (e:Exception){}
    }
    internal fun getDeviceInfo(context: Context):JSONObject{
      return DeviceInfoFactory.getDeviceInfo(context)
    }

    /***
     * code is null when logging in
     */
    private fun loginOrRegister(api: String, zone: String, phone: String, code: String?, pwd: String, context: Context): Observable<LoginResponse> {
        // loginOrRegisterFlow is called now to build the mapping function, but that function runs
        // only when the returned Observable is subscribed, since just(1) emits at subscription.
        return Observable.just(1).flatMap (loginOrRegisterFlow(code,phone,zone,pwd,context,api))
    }

    fun isLogin(): Boolean {
        return !sid.isNullOrBlank()
    }

    fun updateLoginInfo(context: Context, loginResponse: LoginResponse){
        MMKVPackagesConfiguer("config.usr", App.context).put( "user.logininfo", JSON.toJSONString(loginResponse))
    }

    /**
     * A missing version reads as 0, so a store without "user.loginver", or with a version below
     * 50, needs a new login. Passing an already opened store avoids creating another one.
     */
    fun needReLogin(spf: MMKVPackagesConfiguer? = null) =
        ((spf
            ?: MMKVPackagesConfiguer(
                "config.usr",
                App.context
            )).getInt("user.loginver", 0) < 50)

    /**
     * On a failed keep-alive request, a retry is queued ten minutes later. Unlike
     * reScheduleCheckAlive, this does not clear an already pending message first.
     */
    private val checkAliveErrorConsumer = Consumer<Throwable> {
        handler.sendEmptyMessageDelayed(1, 600000)
        it.printStackTrace()
    }

    private fun pref():RemotePreferences{
        return RemotePreferences(App.context, "net.beltatec.preferences", "main_prefs")
    }

    /**
     * @param time:距离下次检测的时间ms
     *
     * */
    private fun reScheduleCheckAlive(time:Long=600000){
        // Clearing first keeps a single pending check, so repeated calls move the next check
        // instead of adding more.
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, time)
    }

    @JvmOverloads
    fun checkAlive(force: Boolean = false): Observable<KeepAliveResponse> {
        if(!isLogin())
            return Observable.error(RuntimeException("not login"))
        val lastChkTime = MMKVPackagesConfiguer("config.usr", App.context).getLong("user.chk_alive_time", 0L)
        // abs keeps the gap positive if the clock moved back. Example: a last check 240000 ms ago,
        // not forced, gives 240000 < 599999, so the next check is rescheduled 360000 ms out and an
        // empty KeepAliveResponse is returned without a request.
        val time = Math.abs(System.currentTimeMillis() - lastChkTime)
        if (!force && time < 599999) {
            reScheduleCheckAlive(600000-time)
            Log.d(TAG, "has checked at ${timeFormatter.format(Date(lastChkTime))}")
            return Observable.just(KeepAliveResponse())
        }
        // With no activity running, the check fails without rescheduling, so the periodic cycle
        // pauses until something calls checkAlive again.
        if (AppStatusChecker.runningActivities<1) {
            Log.d(TAG, "checkAlive is in bg ${AppStatusChecker.runningActivities}")
            return Observable.error(Error())
        }
        // The time is recorded and the next check scheduled before the request is made, so the
        // ten-minute window counts from the attempt, not from its reply.
        MMKVPackagesConfiguer("config.usr", App.context).put("user.chk_alive_time", System.currentTimeMillis())
        reScheduleCheckAlive()
        val currentSid = sid ?: return Observable.error(Exception())
        return HttpRequester.post("$host/KeepAlive", SidRequest(currentSid),KeepAliveResponse::class.java)
                    .doOnNext {newInfo ->
                        expireTime.onNext(newInfo.expireTime)
                        // An expiry of 0 strips the cached login: device signatures are cleared,
                        // and the mask 0xfffffffd clears the bit of value 2 in state (for example,
                        // 3 becomes 1). The result is then saved back.
                        if(newInfo.expireTime==0L){
                            lastLoginInfo?.let {li->
                                li.deviceSignList?.clear()
                                li.state=li.state and 0xfffffffdL
                                updateLoginInfo(App.context,li)
                            }
                        }
                        AliveUtils.setAliveInfo(
                            newInfo.currentTime,
                            newInfo.expireTime,
                            MMKVPackagesConfiguer("config.usr",App.context)
                        )

                    }
                    .doOnError(checkAliveErrorConsumer)

    }

    fun checkMobile(context: Context, zone: String, phone: String, forRegister: Boolean): Observable<BaseResponse> {
        val request = GetSmsCodeRequest()
        request.phone = phone
        request.zone = zone
        request.deviceId=makeDeviceId(context)
        return HttpRequester.post("$host/CheckMobile", request, CheckMobileResponse::class.java)
            .map(checkMobileMapper(forRegister))
    }
    private val getCodeConsumer= Consumer<BaseResponse> {

    }
    fun getCode(zone:String,phone:String,context: Context): Observable<BaseResponse> {
        val request= GetSmsCodeRequest()
        request.phone=phone
        request.zone=zone
        // The device id here is the MD5 of several device identifiers concatenated with a fixed
        // suffix, unlike checkMobile, which uses makeDeviceId.
        request.deviceId=Md5Util.md5(DeviceUtil.getDeviceId2(context)+
                DeviceUtil.getSubscriberId(context)+
                DeviceUtil.getAndroidId(context)+
                DeviceUtil.getSerial()+"net.beltatec")
        return HttpRequester.post("$host/MobileSms",request,BaseResponse::class.java)
            .doOnNext(getCodeConsumer)
    }

    private val onlineConfigConsumer= Consumer<GetOnlineConfigResponse> {
            // Only a non-empty config with a positive timestamp is cached and used at once; the
            // cache is also read back at startup.
            if(!it.configJson.isNullOrEmpty()&&it.timestamp>0){
                serverConfig = it
                val spf = MMKVPackagesConfiguer("config.usr", App.context)
                spf.put("ser.cfg", it.configJson)
                spf.put("ser.cfg.time", it.timestamp)

            }
    }
    fun getOnlineConfig():Observable<GetOnlineConfigResponse>{
        return HttpRequester.get("$host/OnlineConfig",GetOnlineConfigResponse::class.java).doOnNext(onlineConfigConsumer)
    }
    fun moduleStartupCheck(packageName: String): Observable<ModuleStartupCheckResponse> {
        // A package on the cached config's whitelist gets a default response on the main thread
        // with no request. Otherwise the server is asked with the package name and the current
        // sid, which may be null.
        serverConfig?.let {
            if(it.isInWhiteList(packageName)){
                return Observable.just(ModuleStartupCheckResponse()).observeOn(AndroidSchedulers.mainThread())
            }
        }
        return HttpRequester.post("$host/ModuleStartup",ModuleStartupCheckRequest().let {
            it.packageName = packageName
            it.sid = Apis.sid
            it
        },ModuleStartupCheckResponse::class.java)
    }
    fun resetPwd(zone: String, phone: String, code: String, pwd: String): Observable<BaseResponse> {
        // resetPwd reuses LoginRequest to carry the code, phone, zone and new password.
        return HttpRequester.post("$host/ResetPwd",
            LoginRequest().let {
                it.code = code
                it.phone = phone
                it.zone = zone
                it.pwd = pwd
                it
            }, BaseResponse::class.java)
    }

    fun  login(zone:String,phone:String,pwd:String, context: Context): Observable<LoginResponse> {
        // Login and register share one flow and differ only in the endpoint and the code they
        // pass.
        return loginOrRegister("/UserLogin",zone,phone,null,pwd,context)
    }

    fun  register(zone:String,phone:String,code:String,pwd:String, context: Context): Observable<LoginResponse> {
        return loginOrRegister("/UserReg",zone,phone,code,pwd,context)
    }

    /**
     * Every message, whatever its what value, triggers a non-forced checkAlive. A check made
     * within the last ten minutes therefore only reschedules instead of calling the server.
     */
    override fun handleMessage(msg: Message): Boolean {
        Apis.checkAlive().subscribe(handleCheckAliveSuccess,handleCheckAliveError)
        return true
    }

    fun timestamp():Observable<GetTimeStameResponse>{
        return HttpRequester.get("$host/CurrentTime",GetTimeStameResponse::class.java)
    }

    fun logout(){
        // Clearing "user.sid" makes isLogin false, so the next scheduled check ends with a "not
        // login" error instead of calling the server.
        lastLoginInfo=null
        MMKVPackagesConfiguer("config.usr", App.context).remove("user.logininfo")
        MMKVPackagesConfiguer("config.usr", App.context).let {
            it.remove("user.sid")
            AliveUtils.clearAliveInfo(it)
        }

    }

}
