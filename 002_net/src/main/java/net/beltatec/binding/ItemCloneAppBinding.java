/*
 * Holds typed references to the views of the item_clone_app layout (an icon, a label and two text
 * views) plus one bindable AppDisplayInfo model. Every static inflate and bind overload passes
 * R.layout.item_clone_app to DataBindingUtil and casts the result, using the default
 * DataBindingComponent when none is supplied. A concrete subclass fills the view fields through
 * the constructor and implements setCloneAppModel.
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
import net.beltatec.models.AppDisplayInfo;
import net.beltatec.widgets.LabelView;

public abstract class ItemCloneAppBinding extends ViewDataBinding {
  @NonNull
  public final LabelView cntLabel;

  @NonNull
  public final ImageView itemAppIcon;

  @NonNull
  public final TextView itemAppName;

  @NonNull
  public final TextView itemAppVersion;

  /**
   * Stays null until a subclass setter assigns it. getCloneAppModel hands back exactly this
   * reference.
   */
  @Bindable
  protected AppDisplayInfo mCloneAppModel;

  /**
   * _localFieldCount sizes the parent's table of observed fields. The views are stored once and
   * never reassigned.
   */
  protected ItemCloneAppBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LabelView cntLabel, ImageView itemAppIcon, TextView itemAppName, TextView itemAppVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cntLabel = cntLabel;
    this.itemAppIcon = itemAppIcon;
    this.itemAppName = itemAppName;
    this.itemAppVersion = itemAppVersion;
  }

  /**
   * Implementations decide whether storing a new model also schedules a rebind.
   */
  public abstract void setCloneAppModel(@Nullable AppDisplayInfo cloneAppModel);

  @Nullable
  public AppDisplayInfo getCloneAppModel() {
    return mCloneAppModel;
  }

  /**
   * Inflates with no parent, so the XML root's layout params are not resolved against a container.
   */
  @NonNull
  public static ItemCloneAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCloneAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Keep attachToRoot false when the parent adds the child itself, as a RecyclerView does.
   */
  @NonNull
  public static ItemCloneAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent _bindingComponent) {
    return (ItemCloneAppBinding)DataBindingUtil.inflate(inflater, R.layout.item_clone_app, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ItemCloneAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    return (ItemCloneAppBinding)DataBindingUtil.inflate(inflater, R.layout.item_clone_app, null, false, _bindingComponent);
  }

  /**
   * Only views inflated from item_clone_app pass the cast.
   */
  public static ItemCloneAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCloneAppBinding bind(@NonNull View view, @Nullable DataBindingComponent _bindingComponent) {
    return (ItemCloneAppBinding)bind(_bindingComponent, view, R.layout.item_clone_app);
  }
}
