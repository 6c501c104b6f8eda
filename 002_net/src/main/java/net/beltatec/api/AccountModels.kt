/*
 * Plain holders that the JSON layer fills and reads by property name. Response types extend
 * BaseResponse, so every answer also carries its result code and msg.
 */
package net.beltatec.api

import net.alvatix.degtechlib.tools.models.BaseResponse

// The back end's account, session and trial messages (JSON field names as sent).

class LoginRequest {
    var code: String? = null
    var phone: String? = null
    var zone: String? = null
    var pwd: String? = null
}

class LoginResponse : BaseResponse() {
    var mobile: String? = null
    var state: Long = 0
    var deviceSignList: HashSet<String>? = null
    /**
     * Saved as user.sid by loginOrRegisterFlow.
     */
    var sid: String? = null
    /**
     * Stored as user.expiretime and pushed to Apis.expireTime after each login.
     */
    var expireTime: Long = 0
}

class SidRequest(var sid: String? = null)

class GetSmsCodeRequest {
    var phone: String? = null
    var zone: String? = null
    var deviceId: String? = null
}

class CheckMobileResponse : BaseResponse() {
    /**
     * checkMobileMapper compares this with its forRegister flag.
     */
    var registered = false
}

class KeepAliveResponse : BaseResponse() {
    var expireTime: Long = 0
    var currentTime: Long = 0
}

class GetTimeStameResponse : BaseResponse() {
    var currentTime: Long = 0
}

class ModuleStartupCheckRequest {
    var packageName: String? = null
    var sid: String? = null
}

class ModuleStartupCheckResponse : BaseResponse() {
    var allowTrial = false
}
