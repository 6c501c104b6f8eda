package net.beltatec.ui.account

import android.content.Intent
import android.os.Bundle
import login.model.LoginModel
import net.alvatix.degtechlib.base.BaseActivity
import net.alvatix.degtechlib.widgets.PasswordShowKt
import net.beltatec.HideAppActivity
import net.beltatec.R
import net.beltatec.api.Apis
import net.beltatec.binding.LoginActivityBinding
import net.beltatec.sms.ErrorHandler
import net.beltatec.sms.SmsUtilsKt

/** Sign-in with phone and password; on success the main screen replaces the task. */
class LoginActivity : BaseActivity() {
    private lateinit var binding: LoginActivityBinding
    private var pwdShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.titleText = getString(R.string.login_title)
        binding.loginModel = LoginModel()
        binding.btnShowPwd.setImageResource(android.R.drawable.ic_menu_view)
        binding.btnShowPwd.setOnClickListener {
            pwdShown = !pwdShown
            PasswordShowKt.setPasswordShow(binding.etPassword, pwdShown)
        }
        binding.btnLogin.setOnClickListener { login() }
    }

    private fun login() {
        val phone = binding.etPhone.text.toString().trim()
        val pwd = binding.etPassword.text.toString()
        if (!SmsUtilsKt.checkPhone(phone, this) || !SmsUtilsKt.checkPassword(pwd, this)) return
        showProgressDialog("")
        bag().add(Apis.login("86", phone, pwd, this).subscribe({
            dismissProgressDialog()
            startActivity(Intent(this, HideAppActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        }, {
            dismissProgressDialog()
            ErrorHandler.INSTANCE.handleError(it, this)
        }))
    }
}
