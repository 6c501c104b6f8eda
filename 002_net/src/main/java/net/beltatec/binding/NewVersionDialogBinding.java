/*
 * Typed view holder for the new_version_dialog layout, with final fields for a title, a message,
 * an ignore-version checkbox, and positive and negative text buttons. It declares no bindable
 * variable, so the caller fills the views directly. Instances come from the static inflate and
 * bind overloads, which pass R.layout.new_version_dialog to DataBindingUtil, cast the result and
 * use the default DataBindingComponent when none is given.
 */
package net.beltatec.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.beltatec.R;

public abstract class NewVersionDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final CheckBox cbIgnoreVer;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views are stored once, in the order the subclass passes them. A swapped argument of the
   * same type, such as the two TextView buttons, would compile but bind the wrong view.
   */
  protected NewVersionDialogBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btnNegative, TextView btnPositive, CheckBox cbIgnoreVer,
      TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.cbIgnoreVer = cbIgnoreVer;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates with no parent, as a dialog's content view normally is.
   */
  @NonNull
  public static NewVersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewVersionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on this layout id mapping to a NewVersionDialogBinding subclass.
   */
  @NonNull
  public static NewVersionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent _bindingComponent) {
    return (NewVersionDialogBinding)DataBindingUtil.inflate(inflater, R.layout.new_version_dialog, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static NewVersionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    return (NewVersionDialogBinding)DataBindingUtil.inflate(inflater, R.layout.new_version_dialog, null, false, _bindingComponent);
  }

  /**
   * Only a view inflated from new_version_dialog passes the cast.
   */
  public static NewVersionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static NewVersionDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent _bindingComponent) {
    return (NewVersionDialogBinding)bind(_bindingComponent, view, R.layout.new_version_dialog);
  }
}
