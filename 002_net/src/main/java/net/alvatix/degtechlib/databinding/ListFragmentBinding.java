/*
 * Declares the typed view fields of list_fragment and the static entry points that inflate or bind
 * that layout. Every path ends in DataBindingUtil, which asks the registered mappers for the
 * concrete ListFragmentBindingImpl, so the casts hold only while that mapper answers for
 * R.layout.list_fragment.
 */
package net.alvatix.degtechlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.alvatix.degtechlib.R;

/**
 * Typed holder for R.layout.list_fragment: the empty text, the loading indicator and the list.
 * It has no bindable variable.
 */
public abstract class ListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RecyclerView rv;

  /**
   * Subclasses must pass the views in this order: empty text, loading indicator, list.
   */
  protected ListFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView emptyView, ProgressBar loadingView, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.rv = rv;
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent; the result has no parent, so the root's
    // layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent _bindingComponent) {
    // With attachToRoot true the inflated tree is added to root; with a null root, the root's
    // layout params are ignored by LayoutInflater.
    return (ListFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.list_fragment, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    return (ListFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.list_fragment, null, false, _bindingComponent);
  }

  public static ListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent _bindingComponent) {
    // Wraps an already inflated view; the mapper throws if the view has no tag or the wrong tag.
    return (ListFragmentBinding)bind(_bindingComponent, view, R.layout.list_fragment);
  }
}
