/*
 * Builds the binding from a root view. mapBindings walks the tree into a five-slot array: slot 0
 * is the root LinearLayout and slots 1 to 4 are the views in sViewsWithIds, which the constructor
 * hands to the base class. mDirtyFlags tracks what changed, with 1 for privacyInfo and 2 for a
 * full invalidation. Setters and invalidateAll set bits and request a rebind, and executeBindings
 * takes and clears them under the same lock.
 */
package net.beltatec.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import degtechlib.viewmodel.PrivacyViewModel;
import net.beltatec.R;
import net.beltatec.widgets.PrivacyView;

/**
 * Concrete binding for version_dialog. privacyInfo is stored only; the dialog hands it to the
 * PrivacyView itself, so executeBindings only clears the flags.
 */
public class VersionDialogBindingImpl extends VersionDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // view ids and their indices in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is a slot in the bindings array, matching the cast order in the private
    // constructor; for example slot 4 is the Button.
    sViewsWithIds.put(R.id.logo_image, 1);
    sViewsWithIds.put(R.id.tv_ver1, 2);
    sViewsWithIds.put(R.id.privacy_view, 3);
    sViewsWithIds.put(R.id.button, 4);
  }

  /**
   * The initial -1 sets every bit, so a rebind is pending until the first pass; invalidateAll in
   * the constructor then narrows it to 2.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout mboundView0;

  public VersionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size: the root plus the four views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private VersionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ImageView) bindings[1]
            , (PrivacyView) bindings[3]
            , (TextView) bindings[2]
            );
    mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on the root view.
    mboundView0.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial 2, counts as pending.
      return mDirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the count is 0), so no change is handled here.
    return false;
  }

  @Override
  public void setPrivacyInfo(@Nullable PrivacyViewModel privacyInfo) {
    this.mPrivacyInfo = privacyInfo;
    synchronized(this) {
      // Or-ing keeps a pending full invalidation (2) when privacyInfo's bit is added, giving 3.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing in one locked step means a setter that runs during the pass sets fresh
      // bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3 is privacyInfo's id, the one passed to notifyPropertyChanged.
    if (3 == variableId) {
      setPrivacyInfo((PrivacyViewModel) variable);
    }
    else {
      // Any other id leaves the binding unchanged and returns false.
      variableSet = false;
    }
      return variableSet;
  }
}
