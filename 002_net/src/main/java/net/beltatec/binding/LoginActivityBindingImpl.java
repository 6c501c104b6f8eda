/*
 * Binds login_activity and maps one variable to view state: the LoginModel's user-agreement and
 * privacy-policy URLs are copied into the PrivacyView through its static binding methods.
 * setLoginModel, or setVariable with id 2, stores the model, raises bit 1 in mDirtyFlags, notifies
 * property 2 and schedules a rebind. executeBindings then takes the flags and, if bit 1 or bit 2
 * is set, reads both URLs and applies them. A null model sends null for both URLs.
 */
package net.beltatec.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import login.model.LoginModel;
import net.alvatix.degtechlib.widgets.TitleBar;
import net.beltatec.R;
import net.beltatec.widgets.PrivacyView;

public class LoginActivityBindingImpl extends LoginActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // view ids and their indices in the bindings array
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 does not appear in this table. The privacy view reaches slot 1 through its binding
    // tag, which the constructor clears below.
    sViewsWithIds.put(R.id.title_bar, 2);
    sViewsWithIds.put(R.id.et_phone, 3);
    sViewsWithIds.put(R.id.et_password, 4);
    sViewsWithIds.put(R.id.btn_show_pwd, 5);
    sViewsWithIds.put(R.id.btn_login, 6);
    sViewsWithIds.put(R.id.btn_forget_pwd, 7);
  }

  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout mboundView0;

  public LoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root, the privacy view, then the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent's order: btnForgetPwd from slot 7, and so on down to privacyView
    // from slot 1 and titleBar from slot 2.
    super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (Button) bindings[6]
            , (ImageView) bindings[5]
            , (EditText) bindings[4]
            , (EditText) bindings[3]
            , (PrivacyView) bindings[1]
            , (TitleBar) bindings[2]
            );
    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);

    // Clears the binding tag on the privacy view, as is done for the root above.
    privacyView.setTag(null);
    setRootTag(root);

    // Sets bit 2, so the first pass runs the URL binding even with no model set yet, passing null
    // to both methods.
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
      // Bit 2 marks a full rebind and bit 1 marks a model change. The mask 3 in executeBindings
      // covers both.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setLoginModel(@Nullable LoginModel loginModel) {
    this.mLoginModel = loginModel;
    synchronized(this) {
      // The OR keeps a pending full-rebind bit. For example, right after construction the flags
      // are 2, this makes them 3, and executeBindings reads 3, where 3 & 3 is nonzero.
      mDirtyFlags |= 1L;
    }
    // 2 is the loginModel variable id, the same id that setVariable checks. Listeners on this
    // binding are told that the property changed.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The field is read once, so both URLs come from the same model object.
    LoginModel loginModel = mLoginModel;
    String loginModelUserAgreementUrl = null;
    java.lang.String loginModelPrivacyPolicyUrl = null;

    // Bits 1 or 2 select this branch. For example, flags of 1 after only setLoginModel give 1 & 3
    // = 1, so the URLs are read.
    if ((dirtyFlags & 3L) != 0) {

        if (loginModel != null) {
          // read loginModel.userAgreementUrl
          loginModelUserAgreementUrl = loginModel.getUserAgreementUrl();
          // read loginModel.privacyPolicyUrl
          loginModelPrivacyPolicyUrl = loginModel.getPrivacyPolicyUrl();
        }
    }
    if ((dirtyFlags & 3L) != 0) {

      // The policy URL is applied before the agreement URL. Both calls run whenever either flag
      // bit is set, including with null values.
      PrivacyView.bindPrivacyPolicyUrl(this.privacyView, loginModelPrivacyPolicyUrl);
      PrivacyView.bindUserAgreementUrl(this.privacyView, loginModelUserAgreementUrl);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids other than 2 return false and leave the model unchanged.
    if (2 == variableId) {
      setLoginModel((LoginModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
