package net.alvatix.degtechlib.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import net.alvatix.degtechlib.R;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

@Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0j\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u000e\n\u0002\b\u0003\b\u0016\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\u001f\u001a\u00020 2\u0006\u0010!\u001a\u00020\u001a2\u0006\u0010\"\u001a\u00020\u0004H\u0016J\b\u0010#\u001a\u00020\u0004H\u0016J$\u0010$\u001a\u000e\u0012\b\u0012\u0006\u0012\u0002\b\u00030&\u0018\u00010%2\u0006\u0010!\u001a\u00020\u001a2\u0006\u0010\"\u001a\u00020\u0004H\u0016J\u0006\u0010'\u001a\u00020 J\u0006\u0010(\u001a\u00020 J\u001e\u0010)\u001a\u00020 2\u0006\u0010!\u001a\u00020\u001a2\f\u0010*\u001a\b\u0012\u0002\b\u0003\u0018\u00010&H\u0017J&\u0010+\u001a\u0004\u0018\u00010,2\u0006\u0010-\u001a\u00020.2\b\u0010/\u001a\u0004\u0018\u0001002\b\u00101\u001a\u0004\u0018\u000102H\u0016J\b\u00103\u001a\u00020 H\u0016J\b\u00104\u001a\u00020 H\u0016J\u001a\u00105\u001a\u00020 2\u0006\u00106\u001a\u00020,2\b\u00101\u001a\u0004\u0018\u000102H\u0016J\u000e\u00107\u001a\u00020 2\u0006\u00108\u001a\u00020\u0004J\u000e\u00107\u001a\u00020 2\u0006\u00108\u001a\u000209J\u000e\u0010:\u001a\u00020 2\u0006\u0010\u000f\u001a\u00020\u0010J\u0016\u0010;\u001a\u00020 2\u0006\u0010!\u001a\u00020\u001a2\u0006\u0010\"\u001a\u00020\u0004R\u001a\u0010\u0003\u001a\u00020\u0004X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001c\u0010\t\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001a\u0010\u000f\u001a\u00020\u0010X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014R\u0017\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00100\u0016\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\u0018R\u001a\u0010\u0019\u001a\u00020\u001aX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001e\u00a8\u0006<", d2 = {"Lnet/alvatix/degtechlib/base/BaseListFragment;", "Lnet/alvatix/degtechlib/base/BaseFragment;", "()V", "autoLoadType", "", "getAutoLoadType", "()I", "setAutoLoadType", "(I)V", "binding", "Lnet/alvatix/degtechlib/base/BaseListFragmentViewHolder;", "getBinding", "()Lnet/alvatix/degtechlib/base/BaseListFragmentViewHolder;", "setBinding", "(Lnet/alvatix/degtechlib/base/BaseListFragmentViewHolder;)V", "state", "Lnet/alvatix/degtechlib/base/ListViewState;", "getState", "()Lnet/alvatix/degtechlib/base/ListViewState;", "setState", "(Lnet/alvatix/degtechlib/base/ListViewState;)V", "stateChangeObserver", "Landroidx/lifecycle/Observer;", "getStateChangeObserver", "()Landroidx/lifecycle/Observer;", "viewHasInit", "", "getViewHasInit", "()Z", "setViewHasInit", "(Z)V", "doLoadData", "", "isRefresh", "currentLen", "getLayoutId", "getLoadDataTask", "Lio/reactivex/Observable;", "", "initRootView", "loadDataFailed", "loadFinish", "dataList", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onDestroyView", "onResume", "onViewCreated", "view", "setEmptyText", "text", "", "setStateAndUpdateView", "triggerLoadData", "degtechlib_release"})
public class BaseListFragment extends BaseFragment {
    @Nullable
    private BaseListFragmentViewHolder binding;
    @NotNull
    private ListViewState state = ListViewState.LOADING;
    @NotNull
    private final Observer<ListViewState> stateChangeObserver = StateObserver.INSTANCE;
    private boolean viewHasInit;
    private int autoLoadType;
    private HashMap viewCache;

    @Nullable
    public final BaseListFragmentViewHolder getBinding() {
        return this.binding;
    }

    public final void setBinding(@Nullable BaseListFragmentViewHolder binding) {
        this.binding = binding;
    }

    @NotNull
    public final ListViewState getState() {
        return this.state;
    }

    public final void setState(@NotNull ListViewState state) {
        Intrinsics.checkParameterIsNotNull(state, "<set-?>");
        this.state = state;
    }

    @NotNull
    public final Observer<ListViewState> getStateChangeObserver() {
        return this.stateChangeObserver;
    }

    public final boolean getViewHasInit() {
        return this.viewHasInit;
    }

    public final void setViewHasInit(boolean viewHasInit) {
        this.viewHasInit = viewHasInit;
    }

    public int getAutoLoadType() {
        return this.autoLoadType;
    }

    public void setAutoLoadType(int autoLoadType) {
        this.autoLoadType = autoLoadType;
    }

    public int getLayoutId() {
        return R.layout.list_fragment;
    }

    public final void initRootView() {
        if(this.viewHasInit) {
            return;
        }

        this.viewHasInit = true;
        BaseListFragmentViewHolder holder = this.binding;
        if(holder != null) {
            RecyclerView recyclerView = holder.getRecyclerView();
            if(recyclerView != null) {
                recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(this.getContext())));
            }
        }

        if(this.getAutoLoadType() == 0) {
            this.triggerLoadData(true, 0);
        }

    }

    public final void triggerLoadData(boolean isRefresh, int currentLen) {
        Observable<List<?>> task = this.getLoadDataTask(isRefresh, currentLen);
        if(task == null) {
            this.doLoadData(isRefresh, currentLen);
        } else {
            Disposable subscription = task.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<?>>() {
                @Override
                public void accept(List<?> it) {
                    BaseListFragment.this.loadFinish(isRefresh, it);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable it) {
                    BaseListFragment.this.loadDataFailed();
                }
            });
            Intrinsics.checkExpressionValueIsNotNull(subscription, "task.subscribeOn(Schedul\u2026iled()\n                })");
            DisposableKt.disposeBy(subscription, this.getBag());
        }
    }

    public void doLoadData(boolean isRefresh, int currentLen) {
    }

    @Nullable
    public Observable<List<?>> getLoadDataTask(boolean isRefresh, int currentLen) {
        return null;
    }

    @CallSuper
    public void loadFinish(boolean isRefresh, @Nullable List<?> dataList) {
        BindingHeaderFooterAdapter headerFooterAdapter;
        RecyclerView recyclerView = null;
        BindingHeaderFooterAdapter adapter = null;
        BaseListFragmentViewHolder holder = this.binding;
        if(holder != null) {
            recyclerView = holder.getRecyclerView();
        }

        RecyclerView.Adapter rawAdapter;
        if(recyclerView != null) {
            rawAdapter = recyclerView.getAdapter();
        } else {
            rawAdapter = null;
        }

        if(rawAdapter instanceof BindingHeaderFooterAdapter) {
            headerFooterAdapter = (BindingHeaderFooterAdapter)rawAdapter;
        } else {
            headerFooterAdapter = null;
        }

        adapter = headerFooterAdapter;
        if(headerFooterAdapter != null) {
            Log.e(this.getClass().getSimpleName(), "loadFinish " + (dataList != null?Integer.valueOf(dataList.size()):null) + ' ' + this.getState());
            if(!isRefresh) {
                List items = adapter.getItems();
                Collection oldItems = items != null?(Collection)items:(Collection)CollectionsKt.emptyList();
                ArrayList merged = new ArrayList(oldItems);
                Collection target = (Collection)merged;
                List newItems = (List)dataList;
                Collection toAdd;
                if(newItems != null) {
                    toAdd = (Collection)newItems;
                } else {
                    toAdd = (Collection)CollectionsKt.emptyList();
                }

                target.addAll(toAdd);
                dataList = merged;
            }

            adapter.replaceItems((List)dataList);
            List itemList = adapter.getItemList();
            boolean isEmpty;
            if(itemList != null && !itemList.isEmpty()) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            this.setStateAndUpdateView(isEmpty?ListViewState.EMPTY:ListViewState.DATA);
        }

    }

    public final void loadDataFailed() {
        Log.e(this.getClass().getSimpleName(), "loadDataFailed");
        if(this.state == ListViewState.LOADING) {
            this.setStateAndUpdateView(ListViewState.FAILED);
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(this.getLayoutId(), container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        this.binding = new BaseListFragmentViewHolder(view);
        this.initRootView();
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.initRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = (BaseListFragmentViewHolder)null;
        this.viewHasInit = false;
        this.clearViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.initRootView();
        if(this.getAutoLoadType() == 1) {
            this.triggerLoadData(true, 0);
        }

    }

    @Override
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

    @Override
    public void clearViews() {
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    public final void setEmptyText(@NotNull String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        BaseListFragmentViewHolder holder = this.binding;
        if(holder != null) {
            TextView emptyView = holder.getEmptyView();
            if(emptyView != null) {
                emptyView.setText((CharSequence)text);
            }
        }

    }

    public final void setEmptyText(int text) {
        BaseListFragmentViewHolder holder = this.binding;
        if(holder != null) {
            TextView emptyView = holder.getEmptyView();
            if(emptyView != null) {
                emptyView.setText(text);
            }
        }

    }

    public final void setStateAndUpdateView(@NotNull ListViewState state) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        this.state = state;
        Log.e(this.getClass().getSimpleName(), "state changed " + state);
        BaseListFragmentViewHolder holder;
        switch(this.state) {
        case LOADING:
            holder = this.binding;
            if(holder != null) {
                View loadingView = holder.getLoadingView();
                if(loadingView != null) {
                    loadingView.setVisibility(0);
                }
            }

            holder = this.binding;
            if(holder != null) {
                TextView emptyView = holder.getEmptyView();
                if(emptyView != null) {
                    emptyView.setVisibility(8);
                }
            }
            break;
        case EMPTY:
        case FAILED:
            holder = this.binding;
            if(holder != null) {
                View loadingView = holder.getLoadingView();
                if(loadingView != null) {
                    loadingView.setVisibility(8);
                }
            }

            holder = this.binding;
            if(holder != null) {
                TextView emptyView = holder.getEmptyView();
                if(emptyView != null) {
                    emptyView.setVisibility(0);
                }
            }
            break;
        default:
            holder = this.binding;
            if(holder != null) {
                View loadingView = holder.getLoadingView();
                if(loadingView != null) {
                    loadingView.setVisibility(8);
                }
            }

            holder = this.binding;
            if(holder != null) {
                TextView emptyView = holder.getEmptyView();
                if(emptyView != null) {
                    emptyView.setVisibility(8);
                }
            }
        }

    }
}
