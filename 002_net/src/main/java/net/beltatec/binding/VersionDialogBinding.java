/*
 * Exposes the four id'd views of version_dialog as final fields, along with the privacyInfo
 * variable. Its inflate and bind factories all go through DataBindingUtil with
 * R.layout.version_dialog. Overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass that DataBindingUtil returns
 * implements setPrivacyInfo.
 */
package net.beltatec.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import degtechlib.viewmodel.PrivacyViewModel;
import net.beltatec.R;
import net.beltatec.widgets.PrivacyView;

/**
 * Typed holder for R.layout.version_dialog: the logo, the version text, a PrivacyView and a close
 * button.
 */
public abstract class VersionDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final PrivacyView privacyView;

  @NonNull
  public final TextView tvVer1;

  @Bindable
  protected PrivacyViewModel mPrivacyInfo;

  /**
   * _localFieldCount is how many observable fields the binding tracks; the subclass passes 0.
   */
  protected VersionDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView logoImage, PrivacyView privacyView, TextView tvVer1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.logoImage = logoImage;
    this.privacyView = privacyView;
    this.tvVer1 = tvVer1;
  }

  /**
   * Abstract so that the implementation, besides storing the value, marks the binding dirty and
   * schedules a rebind.
   */
  public abstract void setPrivacyInfo(@Nullable PrivacyViewModel privacyInfo);

  @Nullable
  public PrivacyViewModel getPrivacyInfo() {
    return mPrivacyInfo;
  }

  @NonNull
  public static VersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VersionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; the binding is returned either
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VersionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent _bindingComponent) {
    // The cast holds because version_dialog is bound to this class.
    return (VersionDialogBinding)DataBindingUtil.inflate(inflater, R.layout.version_dialog, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static VersionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    return (VersionDialogBinding)DataBindingUtil.inflate(inflater, R.layout.version_dialog, null, false, _bindingComponent);
  }

  /**
   * Wraps an already inflated version_dialog view instead of inflating a new one; the view must
   * come from that layout.
   */
  public static VersionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static VersionDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent _bindingComponent) {
    // Passes the layout id along with the view so the matching binding class is built.
    return (VersionDialogBinding)bind(_bindingComponent, view, R.layout.version_dialog);
  }
}
