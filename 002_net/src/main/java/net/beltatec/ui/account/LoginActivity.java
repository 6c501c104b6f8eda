/*
 * Builds the sign-in form from its binding and toggles password visibility. On tap it validates
 * the phone and password, then calls Apis.login with zone 86. A progress dialog covers the request
 * and is dismissed on either outcome. Success opens the main screen in a cleared task, and an
 * error goes to ErrorHandler.
 */
package net.beltatec.ui.account;

import android.content.Intent;
import android.os.Bundle;

import login.model.LoginModel;
import net.alvatix.degtechlib.base.BaseActivity;
import net.alvatix.degtechlib.widgets.PasswordShowKt;
import net.beltatec.HideAppActivity;
import net.beltatec.R;
import net.beltatec.api.Apis;
import net.beltatec.binding.LoginActivityBinding;
import net.beltatec.sms.ErrorHandler;
import net.beltatec.sms.SmsUtilsKt;

/** Sign-in with phone and password; on success the main screen replaces the task. */
public class LoginActivity extends BaseActivity {
    private LoginActivityBinding binding;
    private boolean pwdShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitleText(getString(R.string.login_title));
        binding.setLoginModel(new LoginModel());
        binding.btnShowPwd.setImageResource(android.R.drawable.ic_menu_view);
        // The flip and the call happen in one expression, so each tap alternates between shown and
        // hidden.
        binding.btnShowPwd.setOnClickListener(v -> PasswordShowKt.setPasswordShow(binding.etPassword, pwdShown = !pwdShown));
        binding.btnLogin.setOnClickListener(v -> login());
    }

    private void login() {
        // The phone is trimmed but the password is taken as typed, so spaces in it count.
        String phone = binding.etPhone.getText().toString().trim();
        String pwd = binding.etPassword.getText().toString();
        // checkPassword runs only when checkPhone passes; either failure returns before any
        // request.
        if (!SmsUtilsKt.checkPhone(phone, this) || !SmsUtilsKt.checkPassword(pwd, this)) return;
        showProgressDialog("");
        bag().add(Apis.INSTANCE.login("86", phone, pwd, this).subscribe(r -> {
            dismissProgressDialog();
            startActivity(new Intent(this, HideAppActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        }, e -> {
            dismissProgressDialog();
            ErrorHandler.INSTANCE.handleError(e, this);
        }));
    }
}
