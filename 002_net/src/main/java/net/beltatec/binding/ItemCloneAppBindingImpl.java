/*
 * Concrete binding for item_clone_app. It maps the root and four id-bearing views into a
 * six-slot-free array of five entries, then passes them to the parent. A long of dirty flags under
 * the instance lock tracks pending work: invalidateAll sets it and schedules a rebind, and
 * executeBindings reads and clears it. setVariable routes variable id 1 to setCloneAppModel and
 * refuses every other id.
 */
package net.beltatec.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.beltatec.R;
import net.beltatec.models.AppDisplayInfo;
import net.beltatec.widgets.LabelView;

public class ItemCloneAppBindingImpl extends ItemCloneAppBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // view ids and their indices in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Indices start at 1 because mapBindings puts the root in slot 0. The highest index here is 4,
    // so the array size below is 5.
    sViewsWithIds.put(R.id.item_app_icon, 1);
    sViewsWithIds.put(R.id.cnt_label, 2);
    sViewsWithIds.put(R.id.item_app_name, 3);
    sViewsWithIds.put(R.id.item_app_version, 4);
  }

  /**
   * -1 makes hasPendingBindings true until the first pass clears the flags.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemCloneAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemCloneAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes cntLabel, itemAppIcon, itemAppName and itemAppVersion in that order. These
    // come from slots 2, 1, 3 and 4 respectively.
    super(bindingComponent, root, 0
            , (LabelView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
    mboundView0 = (ConstraintLayout) bindings[0];
    // Drops the layout marker tag from the root before setRootTag stores this binding on it.
    mboundView0.setTag(null);

    setRootTag(root);

    // Schedules the first binding pass as soon as the object exists.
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
      // Assignment, not OR, so this replaces any earlier flag bits with the single bit 2.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setCloneAppModel(@Nullable AppDisplayInfo cloneAppModel) {
    // Only stores the reference that getCloneAppModel returns.
    this.mCloneAppModel = cloneAppModel;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // A value that is not an AppDisplayInfo, passed with id 1, fails the cast. Other ids return
    // false without touching the model.
    if (1 == variableId) {
      setCloneAppModel((AppDisplayInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
