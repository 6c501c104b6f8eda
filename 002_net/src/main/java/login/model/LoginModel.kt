/*
 * Exposes the privacy-policy and user-agreement links of the active server environment, re-read on
 * every access.
 */
package login.model

import net.beltatec.api.ServerEnvMgr

/** The login screen's privacy links, from the current server env. */
class LoginModel {
    val userAgreementUrl: String
        get() = ServerEnvMgr.currentEnv.userAgreement
    val privacyPolicyUrl: String
        get() = ServerEnvMgr.currentEnv.privacyPolicy
}
