/*
 * Binds the list_fragment layout to its three views. The static table gives each view id a slot in
 * the array that mapBindings fills, with slot 0 for the root. The constructor then hands slots 1
 * to 3 to the superclass fields. There are no variables, so the dirty-flag bookkeeping only tracks
 * whether a rebind pass is pending.
 */
package net.alvatix.degtechlib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.alvatix.degtechlib.R;

/**
 * Concrete binding for list_fragment. It has no variables or expressions, so executeBindings only
 * clears the dirty flags.
 */
public class ListFragmentBindingImpl extends ListFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // view ids and their indices in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must agree with the indexes read in the private constructor; slot 0 is reserved
    // for the root.
    sViewsWithIds.put(R.id.rv, 1);
    sViewsWithIds.put(R.id.empty_view, 2);
    sViewsWithIds.put(R.id.loading_view, 3);
  }

  /**
   * Starts non-zero so hasPendingBindings is true until the first executeBindings pass clears it.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final FrameLayout mboundView0;

  public ListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[1]
            );
    mboundView0 = (FrameLayout) bindings[0];
    // Clears the layout tag from the root, and setRootTag then stores this binding on it so it can
    // be found again from the view.
    mboundView0.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Guarded by the lock because requestRebind may run the pass on the UI thread while another
      // thread invalidates.
      return mDirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so a change notification never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the flags under the lock; there is nothing to apply to the views
      // afterwards.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }
}
