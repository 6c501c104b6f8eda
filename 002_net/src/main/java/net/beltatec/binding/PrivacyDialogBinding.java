/*
 * Gives typed access to the views of the privacy_dialog layout (an agree button, a privacy view,
 * and title and content text) and holds one bindable LoginModel. Every static inflate and bind
 * overload passes R.layout.privacy_dialog to DataBindingUtil and casts the result, with the
 * default DataBindingComponent used when none is supplied. A concrete subclass provides the four
 * views through the constructor and implements setLoginModel, while getLoginModel returns the
 * stored field.
 */
package net.beltatec.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import login.model.LoginModel;
import net.beltatec.R;
import net.beltatec.widgets.PrivacyView;

public abstract class PrivacyDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAgree;

  @NonNull
  public final PrivacyView privacyView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  /**
   * Null until a subclass setter assigns it.
   */
  @Bindable
  protected LoginModel mLoginModel;

  /**
   * The view parameters follow field declaration order: btnAgree, privacyView, titleText,
   * contentText. The two TextViews share a type, so swapping them would still compile.
   */
  protected PrivacyDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnAgree, PrivacyView privacyView, TextView titleText, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgree = btnAgree;
    this.privacyView = privacyView;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  /**
   * Implementations decide whether setting the model also schedules a rebind.
   */
  public abstract void setLoginModel(@Nullable LoginModel loginModel);

  @Nullable
  public LoginModel getLoginModel() {
    return mLoginModel;
  }

  /**
   * Inflates with no parent, leaving the caller to set the root as the dialog's content.
   */
  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on this layout id mapping to a PrivacyDialogBinding subclass.
   */
  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent _bindingComponent) {
    return (PrivacyDialogBinding)DataBindingUtil.inflate(inflater, R.layout.privacy_dialog, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    return (PrivacyDialogBinding)DataBindingUtil.inflate(inflater, R.layout.privacy_dialog, null, false, _bindingComponent);
  }

  /**
   * The view must come from privacy_dialog for the cast to hold.
   */
  public static PrivacyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PrivacyDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent _bindingComponent) {
    return (PrivacyDialogBinding)bind(_bindingComponent, view, R.layout.privacy_dialog);
  }
}
