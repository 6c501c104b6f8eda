/*
 * Resolves the views of hideapp_activity into an index array once, at construction, and passes
 * them to the parent in its parameter order. Pending work is tracked in one long of flags behind
 * the instance lock. invalidateAll sets the flags and schedules a rebind, and executeBindings
 * takes and clears them. No observable fields are registered, so onFieldChange never reports a
 * change.
 */
package net.beltatec.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.alvatix.degtechlib.widgets.TitleBar;
import net.beltatec.R;

public class HideAppActivityBindingImpl extends HideAppActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // view ids and their indices in the bindings array
  static {
    // There are no included layouts; only the ids below are looked up.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, then the title bar at 1, the button at 2 and the container at 3.
    // mapBindings is sized 4 to hold them all.
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.btn_add_plugin, 2);
    sViewsWithIds.put(R.id.applist, 3);
  }

  /**
   * Starts at -1, with every bit set, so hasPendingBindings is true from construction until the
   * first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout mboundView0;

  public HideAppActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private HideAppActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent constructor's order: applist from slot 3, btnAddPlugin from slot
    // 2 and titleBar from slot 1.
    super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (Button) bindings[2]
            , (TitleBar) bindings[1]
            );
    mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the layout marker tag on the root. setRootTag then links this binding to the root
    // view.
    mboundView0.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the only flag this class raises; setting it marks a full rebind.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots the flags and zeroes them under the same lock that hasPendingBindings reads.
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
