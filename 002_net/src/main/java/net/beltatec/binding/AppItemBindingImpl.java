/*
 * Concrete binding for app_item. It walks the inflated hierarchy once, puts the root and each view
 * with a listed id into an array by index, and passes the cast slots to the parent constructor.
 * One long of dirty flags, guarded by the instance lock, records whether a rebind is pending.
 * invalidateAll sets the flags and requests a rebind, and executeBindings reads and clears them.
 * setVariable accepts only the AppItem model, under variable id 1.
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
import net.beltatec.models.AppItem;
import net.beltatec.widgets.LabelView;

public class AppItemBindingImpl extends AppItemBinding {

  /**
   * There are no included layouts, so mapBindings only looks up the ids in sViewsWithIds.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // view ids and their indices in the bindings array
  static {
    sIncludes = null;
    // Slot 0 is kept for the root ConstraintLayout, so the ids start at 1. The array size passed
    // to mapBindings (6) must be larger than the highest index here (5).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_app_icon, 1);
    sViewsWithIds.put(R.id.cnt_label, 2);
    sViewsWithIds.put(R.id.tv_app_name, 3);
    sViewsWithIds.put(R.id.item_app_version, 4);
    sViewsWithIds.put(R.id.is_enabled, 5);
  }

  /**
   * Starts at -1, with every bit set, so hasPendingBindings reports pending work before the
   * constructor's invalidateAll narrows the value to 2.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout mboundView0;

  public AppItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0 plus the five ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private AppItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked, which matches onFieldChange
    // returning false. The casts follow the parent's parameter order, not the slot order: cntLabel
    // comes from slot 2 and isEnabled from slot 5.
    super(bindingComponent, root, 0
            , (LabelView) bindings[2]
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);

    // Records this binding on the root view, so a later lookup from that view finds this instance.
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
      // This assigns rather than ORs, so any earlier bits are replaced by the single bit this
      // class uses.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setAppModel(@Nullable AppItem appModel) {
    this.mAppModel = appModel;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and resets the flags in one locked step, so a flag raised by another thread after
      // this point stays set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, which tells the caller the variable is not part of this layout.
    // A value that is not an AppItem, passed with id 1, throws ClassCastException at the cast.
    if (1 == variableId) {
      setAppModel((AppItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
