/*
 * Exposes the three id-bearing views of the hideapp_activity layout as final fields: a title bar,
 * a button and a frame container. It declares no bindable variable, so it serves only as a typed
 * view holder. Instances come from the static inflate and bind factories, which resolve against
 * R.layout.hideapp_activity and cast the result to this type. Each factory that takes no component
 * falls back to DataBindingUtil's default one.
 */
package net.beltatec.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.alvatix.degtechlib.widgets.TitleBar;
import net.beltatec.R;

public abstract class HideAppActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout applist;

  @NonNull
  public final Button btnAddPlugin;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Each view is stored once. The concrete subclass resolves these views from the inflated
   * hierarchy before it calls this constructor.
   */
  protected HideAppActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout applist, Button btnAddPlugin,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applist = applist;
    this.btnAddPlugin = btnAddPlugin;
    this.titleBar = titleBar;
  }

  /**
   * Inflates with no parent. The caller must attach the root itself, for example through an
   * activity's setContentView(getRoot()).
   */
  @NonNull
  public static HideAppActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HideAppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HideAppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent _bindingComponent) {
    // Each inflate overload ends here or in the next method. The cast depends on DataBindingUtil
    // building the subclass registered for this layout id.
    return (HideAppActivityBinding)DataBindingUtil.inflate(inflater, R.layout.hideapp_activity, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static HideAppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    return (HideAppActivityBinding)DataBindingUtil.inflate(inflater, R.layout.hideapp_activity, null, false, _bindingComponent);
  }

  /**
   * The view must come from hideapp_activity. The component defaults in the same way as in the
   * inflate overloads.
   */
  public static HideAppActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HideAppActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent _bindingComponent) {
    return (HideAppActivityBinding)bind(_bindingComponent, view, R.layout.hideapp_activity);
  }
}
