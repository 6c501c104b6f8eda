/*
 * Gives typed access to the views of the app_item layout and holds one bindable AppItem model.
 * Callers get an instance from the static inflate or bind factories, which pass R.layout.app_item
 * to DataBindingUtil and cast the result. A concrete subclass fills in the view references through
 * the protected constructor and implements setAppModel. The view fields are final and fixed once
 * construction ends; only the model reference can change afterwards.
 */
package net.beltatec.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.beltatec.R;
import net.beltatec.models.AppItem;
import net.beltatec.widgets.LabelView;

public abstract class AppItemBinding extends ViewDataBinding {
  @NonNull
  public final LabelView cntLabel;

  @NonNull
  public final TextView isEnabled;

  @NonNull
  public final ImageView itemAppIcon;

  @NonNull
  public final TextView itemAppVersion;

  @NonNull
  public final TextView tvAppName;

  /**
   * Stays null until a subclass setter assigns it, and getAppModel returns this reference as
   * stored.
   */
  @Bindable
  protected AppItem mAppModel;

  /**
   * The view arguments must already be resolved from the inflated hierarchy; they are stored as
   * given. _localFieldCount sizes the parent's table of observed fields.
   */
  protected AppItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LabelView cntLabel, TextView isEnabled, ImageView itemAppIcon, TextView itemAppVersion,
      TextView tvAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cntLabel = cntLabel;
    this.isEnabled = isEnabled;
    this.itemAppIcon = itemAppIcon;
    this.itemAppVersion = itemAppVersion;
    this.tvAppName = tvAppName;
  }

  public abstract void setAppModel(@Nullable AppItem appModel);

  @Nullable
  public AppItem getAppModel() {
    return mAppModel;
  }

  /**
   * Inflates with no parent ViewGroup, so the root's XML layout params are not applied against a
   * container; list rows that need them should use the overload that takes root.
   */
  @NonNull
  public static AppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When no component is given, the default from DataBindingUtil is used, so a globally set
   * DataBindingComponent reaches every instance created this way.
   */
  @NonNull
  public static AppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent _bindingComponent) {
    // The cast only holds because this layout id maps to an AppItemBinding subclass. With
    // attachToRoot true the row is added to root at once, which a parent that adds its own
    // children, such as a RecyclerView, does not expect.
    return (AppItemBinding)DataBindingUtil.inflate(inflater, R.layout.app_item, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static AppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    return (AppItemBinding)DataBindingUtil.inflate(inflater, R.layout.app_item, null, false, _bindingComponent);
  }

  /**
   * The view must have been inflated from app_item for the cast below to succeed.
   */
  public static AppItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AppItemBinding bind(@NonNull View view, @Nullable DataBindingComponent _bindingComponent) {
    return (AppItemBinding)bind(_bindingComponent, view, R.layout.app_item);
  }
}
