/*
 * Gives typed access to the views of the login_activity layout and carries one bindable
 * LoginModel. The views are the phone and password fields, the login, show-password and
 * forgot-password controls, a privacy view and a title bar. Static inflate and bind overloads
 * resolve R.layout.login_activity through DataBindingUtil and cast the result, using the default
 * DataBindingComponent when none is passed. A concrete subclass supplies the seven views through
 * the constructor and implements setLoginModel, which decides how the model reaches the views.
 * getLoginModel only returns the stored field.
 */
package net.beltatec.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import login.model.LoginModel;
import net.alvatix.degtechlib.widgets.TitleBar;
import net.beltatec.R;
import net.beltatec.widgets.PrivacyView;

public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnForgetPwd;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView btnShowPwd;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final PrivacyView privacyView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Null until setLoginModel assigns it. The subclass reads it during executeBindings.
   */
  @Bindable
  protected LoginModel mLoginModel;

  /**
   * The parameters are in alphabetical field order, not layout order. A subclass must pass each
   * view in this exact sequence, or the casts put views in the wrong fields.
   */
  protected LoginActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView btnForgetPwd, Button btnLogin, ImageView btnShowPwd, EditText etPassword,
      EditText etPhone, PrivacyView privacyView, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnForgetPwd = btnForgetPwd;
    this.btnLogin = btnLogin;
    this.btnShowPwd = btnShowPwd;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.privacyView = privacyView;
    this.titleBar = titleBar;
  }

  /**
   * The subclass implementation also flags the model as changed and schedules a rebind.
   */
  public abstract void setLoginModel(@Nullable LoginModel loginModel);

  @Nullable
  public LoginModel getLoginModel() {
    return mLoginModel;
  }

  /**
   * Inflates with no parent. An activity would pass getRoot() to setContentView.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here or in the next method. The cast relies on this layout id
   * mapping to a LoginActivityBinding subclass.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent _bindingComponent) {
    return (LoginActivityBinding)DataBindingUtil.inflate(inflater, R.layout.login_activity, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    return (LoginActivityBinding)DataBindingUtil.inflate(inflater, R.layout.login_activity, null, false, _bindingComponent);
  }

  /**
   * The view must come from login_activity. The default component applies when none is given.
   */
  public static LoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LoginActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent _bindingComponent) {
    return (LoginActivityBinding)bind(_bindingComponent, view, R.layout.login_activity);
  }
}
