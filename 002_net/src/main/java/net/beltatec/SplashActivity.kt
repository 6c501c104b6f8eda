/*
 * Waits splashDelay, then opens the permission screen, whose result decides the rest. Any failure
 * there closes the app. Otherwise the server environment is set up and the online config fetched,
 * and next() routes to the main screen or to sign-in.
 */
package net.beltatec

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import net.alvatix.degtechlib.base.BaseActivity
import net.alvatix.degtechlib.base.PermissionRequestActivity
import net.beltatec.api.Apis
import net.beltatec.api.ServerEnvMgr
import net.beltatec.di.SplashConfig
import net.beltatec.ui.account.LoginActivity

/** The launcher: permissions, server env and online config, then sign-in or the main screen. */
class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)
        Handler(Looper.getMainLooper()).postDelayed({
            PermissionRequestActivity.go(this, SplashConfig.getRequiredPermissionList(), getString(R.string.permission_tip))
        }, SplashConfig.splashDelay)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK from the permission screen ends the app here without
        // contacting the server.
        if (resultCode != RESULT_OK) {
            finish()
            return
        }
        // next() runs on success and on error alike, so a failed env or config call never blocks
        // start-up; the subscription is kept in bag().
        bag().add(ServerEnvMgr.initEnv(SplashConfig.getEnvFromUrl)
                .flatMap { Apis.getOnlineConfig() }
                .subscribe({ next() }, { next() }))
    }

    private fun next() {
        val target = if (Apis.isLogin()) HideAppActivity::class.java else LoginActivity::class.java
        startActivity(Intent(this, target))
        finish()
    }
}
