/*
 * Resolves the new_version_dialog views into an array once and passes them to the parent in its
 * parameter order. One long of flags, read and written under the instance lock, records pending
 * rebind work. invalidateAll sets the flags and requests a rebind, and executeBindings clears
 * them. onFieldChange never reports a change, since no fields are observed.
 */
package net.beltatec.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.beltatec.R;

public class NewVersionDialogBindingImpl extends NewVersionDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // view ids and their indices in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The root sits at slot 0. Slots 1 to 5 hold the title, message, checkbox and the two buttons,
    // so the array below has 6 entries.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_messate, 2);
    sViewsWithIds.put(R.id.cb_ignore_ver, 3);
    sViewsWithIds.put(R.id.btn_possitive, 4);
    sViewsWithIds.put(R.id.btn_negative, 5);
  }

  /**
   * -1 keeps hasPendingBindings true until the first pass clears the flags.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout mboundView0;

  public NewVersionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private NewVersionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's order differs from the slot order: btnNegative comes from slot 5, btnPositive
    // from slot 4, cbIgnoreVer from slot 3, tvMessage from slot 2 and tvTitle from slot 1.
    super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (CheckBox) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
    mboundView0 = (ConstraintLayout) bindings[0];
    // Removes the root's layout marker tag. setRootTag then attaches this binding to the root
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
      // Bit 1 is the only flag this class raises.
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
      // Snapshots and zeroes the flags in one locked step.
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
