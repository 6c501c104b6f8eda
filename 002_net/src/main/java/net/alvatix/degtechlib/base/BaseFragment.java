package net.alvatix.degtechlib.base;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0003\b\u0016\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0014\u001a\u0004\u0018\u00010\u0015J\r\u0010\u0016\u001a\u0004\u0018\u00010\u0017\u00a2\u0006\u0002\u0010\u0018J\b\u0010\u0019\u001a\u00020\u0017H\u0016J\u0015\u0010\u001a\u001a\u0004\u0018\u00010\u00172\u0006\u0010\u001b\u001a\u00020\u001c\u00a2\u0006\u0002\u0010\u001dJ\u0015\u0010\u001a\u001a\u0004\u0018\u00010\u00172\u0006\u0010\u001b\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u001eR\u0014\u0010\u0003\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u001a\u0010\u0007\u001a\u00020\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR(\u0010\u000f\u001a\u0004\u0018\u00010\u000e2\b\u0010\r\u001a\u0004\u0018\u00010\u000e8F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\b\u0010\u0010\u0011\"\u0004\b\u0012\u0010\u0013\u00a8\u0006\u001f", d2 = {"Lnet/alvatix/degtechlib/base/BaseFragment;", "Landroidx/fragment/app/Fragment;", "()V", "TAG", "", "getTAG", "()Ljava/lang/String;", "bag", "Lio/reactivex/disposables/CompositeDisposable;", "getBag", "()Lio/reactivex/disposables/CompositeDisposable;", "setBag", "(Lio/reactivex/disposables/CompositeDisposable;)V", "value", "Landroid/app/Dialog;", "progressDialog", "getProgressDialog", "()Landroid/app/Dialog;", "setProgressDialog", "(Landroid/app/Dialog;)V", "activity", "Lnet/alvatix/degtechlib/base/BaseActivity;", "dismissProgressDialog", "", "()Lkotlin/Unit;", "onDestroyView", "showProgressDialog", "string", "", "(I)Lkotlin/Unit;", "(Ljava/lang/String;)Lkotlin/Unit;", "degtechlib_release"})
public class BaseFragment extends Fragment {
    private HashMap viewCache;
    @NotNull
    private final String TAG = "BaseFragment";
    @NotNull
    private CompositeDisposable bag = new CompositeDisposable();

    @NotNull
    public final String getTAG() {
        return this.TAG;
    }

    @Nullable
    public final Unit showProgressDialog(int messageResId) {
        BaseActivity activity = this.getBaseActivity();
        if(activity != null) {
            activity.showProgressDialog(messageResId);
            return Unit.INSTANCE;
        }
        return null;
    }

    @Nullable
    public final Unit showProgressDialog(@NotNull String string) {
        Intrinsics.checkParameterIsNotNull(string, "string");
        BaseActivity activity = this.getBaseActivity();
        if(activity != null) {
            activity.showProgressDialog(string);
            return Unit.INSTANCE;
        }
        return null;
    }

    @Nullable
    public final Dialog getProgressDialog() {
        BaseActivity activity = this.getBaseActivity();
        return activity != null?activity.getProgressDialog():null;
    }

    public final void setProgressDialog(@Nullable Dialog value) {
        BaseActivity activity = this.getBaseActivity();
        if(activity != null) {
            activity.setProgressDialog(value);
        }

    }

    @Nullable
    public final BaseActivity getBaseActivity() {
        FragmentActivity activity = this.getActivity();
        return (BaseActivity)(activity instanceof BaseActivity?activity:null);
    }

    @Nullable
    public final Unit dismissProgressDialog() {
        BaseActivity activity = this.getBaseActivity();
        if(activity != null) {
            activity.dismissProgressDialog();
            return Unit.INSTANCE;
        }
        return null;
    }

    @NotNull
    public final CompositeDisposable getBag() {
        return this.bag;
    }

    public final void setBag(@NotNull CompositeDisposable bag) {
        Intrinsics.checkParameterIsNotNull(bag, "<set-?>");
        this.bag = bag;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.bag.clear();
        this.clearViews();
    }

    // Looks up a view in the fragment's root view and caches the result by id.
    public View findViewById(int resId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(resId));
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                return null;
            }

            view = root.findViewById(resId);
            this.viewCache.put(Integer.valueOf(resId), view);
        }

        return view;
    }

    public void clearViews() {
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }
}
