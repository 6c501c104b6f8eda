package net.beltatec;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import net.alvatix.degtechlib.base.BaseListFragment;
import net.alvatix.degtechlib.base.BaseListFragmentViewHolder;
import net.alvatix.degtechlib.base.BindingHeaderFooterAdapter;
import net.alvatix.degtechlib.base.DisposableKt;
import net.alvatix.degtechlib.util.Logger;
import net.alvatix.degtechlib.util.ToastHelper;
import net.beltatec.applist.AppListVm;
import net.beltatec.applist.AssetApkInstaller;
import net.beltatec.binding.AppItemBinding;
import net.beltatec.helper.PackageHelper;
import net.beltatec.models.AppItem;
import net.beltatec.models.LocalAppItem;
import net.beltatec.pay.PayUtilsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class PluginListFragment extends BaseListFragment implements
        BindingHeaderFooterAdapter.OnItemClickListener<AppItem>,
        BindingHeaderFooterAdapter.OnItemLongClickListener<AppItem> {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    private final long DELAY_IN_MILLISECONDS = 500L;

    private LocalAppItem lastOpenPlugin;

    private BindingHeaderFooterAdapter<AppItem, AppItemBinding> adapter;

    private HashMap viewCache;

    private final int getType() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getInt("type") : 1;
    }

    private final void init(@NotNull BaseListFragmentViewHolder holder) {
        holder.getRecyclerView().setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(getContext()));

        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        final Typeface iconTypeface = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        adapter = new BindingHeaderFooterAdapter<AppItem, AppItemBinding>(getContext(), R.layout.app_item) {

            @Override
            protected void bindItem(@Nullable BindingViewHolder<AppItem, AppItemBinding> viewHolder, @Nullable AppItemBinding binding, @NotNull AppItem item, int position) {
                Intrinsics.checkParameterIsNotNull(item, "t");
                super.bindItem(viewHolder, binding, item, position);
                if (binding != null) {
                    Drawable drawable = item.getIcon();
                    if (drawable != null) {
                        binding.itemAppIcon.setImageDrawable(drawable);
                    }

                    try {
                        // Never runs; lets the catch clause below compile.
                        if (false) {
                            throw (PackageManager.NameNotFoundException) null;
                        }
                        PackageInfo packageInfo;
                        LocalAppItem localAppItem = item instanceof LocalAppItem ? (LocalAppItem) item : null;
                        if (localAppItem != null) {
                            packageInfo = localAppItem.packageInfo;
                        } else {
                            packageInfo = null;
                        }

                        binding.itemAppVersion.setText(localAppItem != null ? localAppItem.tag : null);
                        if (!Intrinsics.areEqual(packageInfo != null ? packageInfo.packageName : null, "net.beltatec.plugin")) {
                            CharSequence packageName = packageInfo != null ? packageInfo.packageName : null;
                            if (packageName != null && !StringsKt.isBlank(packageName)) {
                                TextView nameView = binding.tvAppName;
                                StringBuilder builder = new StringBuilder()
                                        .append(localAppItem != null ? localAppItem.label : null)
                                        .append(" V");
                                String versionName;
                                if (packageInfo == null || (versionName = packageInfo.versionName) == null) {
                                    versionName = "";
                                }

                                nameView.setText((CharSequence) builder.append(versionName).append(' ').toString());
                            } else {
                                binding.tvAppName.setText(localAppItem != null ? localAppItem.label : null);
                            }
                        } else {
                            binding.tvAppName.setText(localAppItem != null ? localAppItem.label : null);
                        }

                        TextView enabledView = binding.isEnabled;
                        Intrinsics.checkExpressionValueIsNotNull(enabledView, "b.isEnabled");
                        enabledView.setTypeface(iconTypeface);
                        enabledView = binding.isEnabled;
                        Intrinsics.checkExpressionValueIsNotNull(enabledView, "b.isEnabled");
                        enabledView.setVisibility(View.VISIBLE);
                        String id;
                        if (localAppItem == null || (id = localAppItem.id()) == null) {
                            id = "";
                        }

                        if (PackageHelper.INSTANCE.isEnabled(id)) {
                            binding.isEnabled.setTextColor((int) 4278222848L);
                            enabledView = binding.isEnabled;
                            enabledView.setText((CharSequence) "已启用\ue61c");
                        } else {
                            binding.isEnabled.setTextColor(858993459);
                            enabledView = binding.isEnabled;
                            enabledView.setText((CharSequence) "已禁用\ue61c");
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Logger.tag("exception").error(PluginListFragment.this.getTAG(), "bindData", (Throwable) e);
                    }

                    binding.isEnabled.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            PluginListFragment fragment = PluginListFragment.this;
                            BindingViewHolder holder = viewHolder;
                            if (holder == null) {
                                Intrinsics.throwNpe();
                            }

                            Object clickedItem = holder.item;
                            Intrinsics.checkExpressionValueIsNotNull(clickedItem, "vh!!.t");
                            fragment.showDlgForPlugin((AppItem) clickedItem, viewHolder.getAdapterPosition());
                        }
                    }));
                }

            }
        };
        if (adapter != null) {
            adapter.setOnItemClickListener((BindingHeaderFooterAdapter.OnItemClickListener) this);
        }

        if (adapter != null) {
            adapter.setOnItemLongClickListener((BindingHeaderFooterAdapter.OnItemLongClickListener) this);
        }

        holder.getRecyclerView().setAdapter((RecyclerView.Adapter) adapter);
    }

    @Override
    public void clearViews() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View findViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    @Nullable
    public Observable<List<?>> getLoadDataTask(boolean isRefresh, int currentLen) {
        return (this.getType() == 1 ? AppListVm.INSTANCE.getAppList() : AppListVm.INSTANCE.getPluginList()).delay(1L, TimeUnit.SECONDS).map((Function) ToListFunction.INSTANCE);
    }

    // Show setting dialog to operate the plugin app
    private void showDlgForPlugin(final AppItem pkg, final int position) {
        final LocalAppItem inf = pkg instanceof LocalAppItem ? (LocalAppItem) pkg : null;
        if (inf != null) {
            final boolean enabled = PackageHelper.INSTANCE.isEnabled(inf.id());
            Context context = getContext();
            if (context != null) {
                AlertDialog dlg = (new AlertDialog.Builder(context))
                        .setTitle((CharSequence) ("设置" + ((LocalAppItem) pkg).label))
                        .setItems(new String[]{"运行", enabled ? "禁用" : "启用", "从多开中移除"}, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                switch (which) {
                                    case 0:
                                        PluginListFragment.this.onItemClick(pkg, 0);
                                        break;
                                    case 1:
                                        if (enabled) {
                                            PackageHelper packageHelper = PackageHelper.INSTANCE;
                                            String id = inf.id();
                                            Intrinsics.checkExpressionValueIsNotNull(id, "pkg.id()");
                                            packageHelper.disable(id);
                                            AppListVm.INSTANCE.dataChanged2();
                                        } else {
                                            PluginListFragment.enablePluginFrom(PluginListFragment.this, inf);
                                        }

                                        if (adapter != null) {
                                            adapter.notifyItemChanged(position);
                                        }
                                        break;
                                    case 2:
                                        String packageName = inf.packageName;
                                        Intrinsics.checkExpressionValueIsNotNull(packageName, "pkg.packageName");
                                        if (StringsKt.startsWith(packageName, "net.beltatec", false)) {
                                            ToastHelper toastHelper = ToastHelper.INSTANCE;
                                            Context currentContext = getContext();
                                            if (currentContext == null) {
                                                Intrinsics.throwNpe();
                                            }

                                            toastHelper.showLong(currentContext, (CharSequence) "该插件不能移除");
                                            return;
                                        }

                                        Context currentContext = getContext();
                                        if (currentContext == null) {
                                            Intrinsics.throwNpe();
                                        }

                                        Intrinsics.checkExpressionValueIsNotNull(currentContext, "context!!");
                                        PluginUninstaller.uninstall(currentContext, inf, PluginUninstallCallback.INSTANCE);
                                    default:
                                }
                            }
                        })).setPositiveButton((CharSequence) "取消", (DialogInterface.OnClickListener) CancelClickListener.INSTANCE).create();
                Intrinsics.checkExpressionValueIsNotNull(dlg, "AlertDialog.Builder(cont\u2026                .create()");
                dlg.show();
            }
        }
    }

    // Disables the plugin that was long clicked.
    @Override
    public void onItemLongClick(@Nullable AppItem item, int position) {
        LocalAppItem info = item instanceof LocalAppItem ? (LocalAppItem) item : null;
        if (info != null) {
            PackageHelper packageHelper = PackageHelper.INSTANCE;
            String id = info.id();
            Intrinsics.checkExpressionValueIsNotNull(id, "info.packageName");
            packageHelper.disable(id);
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    // Makes sure the support pack is installed before handling the clicked item.
    @Override
    public void onItemClick(@Nullable AppItem pkg, int position) {
        AssetApkInstaller installer = AssetApkInstaller.INSTANCE;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Disposable disposable = installer.installSupportPack((Context) activity).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) (new NextPageConsumer(this, pkg)));
            Intrinsics.checkExpressionValueIsNotNull(disposable, "AssetApkInstaller.instal\u2026NextPage(pkg) }\n        }");
            DisposableKt.disposeBy(disposable, getBag());
        }
    }

    private void enablePlugin(LocalAppItem pkg) {
        Function1 doEnablePlugin = (Function1) (new Function1() {
            public Object invoke(Object arg) {
                this.invoke((LocalAppItem) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull LocalAppItem pkg) {
                Intrinsics.checkParameterIsNotNull(pkg, "pkg");
                PackageHelper packageHelper = PackageHelper.INSTANCE;
                String id = pkg.id();
                Intrinsics.checkExpressionValueIsNotNull(id, "pkg.id()");
                packageHelper.enable(id);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                AppListVm.INSTANCE.dataChanged2();
            }
        });
        Context context = this.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        String id = pkg.id();
        Intrinsics.checkExpressionValueIsNotNull(id, "pkg.id()");
        PayUtilsKt.checkStartPluginPayInfo(context, id, (Function0) (new EnablePluginCallback(doEnablePlugin, pkg)));
    }


    public final void setAdapter(@Nullable BindingHeaderFooterAdapter<AppItem, AppItemBinding> adapter) {
        this.adapter = adapter;
    }

    @Nullable
    public final BindingHeaderFooterAdapter<AppItem, AppItemBinding> getAdapter() {
        return this.adapter;
    }

    public final void setLastOpenPlugin(@Nullable LocalAppItem plugin) {
        this.lastOpenPlugin = plugin;
    }

    @Nullable
    public final LocalAppItem getLastOpenPlugin() {
        return this.lastOpenPlugin;
    }

    // Clears the view cache.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    // Offers to enable the last opened plugin if it is still disabled.
    @Override
    public void onResume() {
        super.onResume();
        final LocalAppItem plugin = this.lastOpenPlugin;
        if (plugin != null) {
            if (plugin != null) {
                this.lastOpenPlugin = (LocalAppItem) null;
                String id;
                if (plugin == null || (id = plugin.id()) == null) {
                    id = "";
                }

                if (!PackageHelper.INSTANCE.isEnabled(id)) {
                    Context context = this.getContext();
                    if (context == null) {
                        Intrinsics.throwNpe();
                    }

                    AlertDialog.Builder builder = (new AlertDialog.Builder(context)).setMessage((CharSequence) ("你刚刚设置了《" + plugin.label + "》，需要启用才能生效，是否现在启用？"));
                    builder.setNegativeButton((CharSequence) "取消", (DialogInterface.OnClickListener) PluginEnableCancelListener.INSTANCE);
                    builder.setPositiveButton((CharSequence) "启用", (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {

                        @Override
                        public final void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                            PluginListFragment.enablePluginFrom(PluginListFragment.this, plugin);

                        }
                    }));
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // Set the recycler view to show the plugin list.
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        BaseListFragmentViewHolder holder = this.getBinding();
        if (holder == null) {
            Intrinsics.throwNpe();
        }

        this.init(holder);
        this.setEmptyText("请添加插件");
    }

    public static final void enablePluginFrom(PluginListFragment fragment, LocalAppItem pkg) {
        fragment.enablePlugin(pkg);
    }

    public static final void showPluginDialog(PluginListFragment fragment, AppItem pkg, int position) {
        fragment.showDlgForPlugin(pkg, position);
    }

    @Metadata(
            mv = {1, 1, 15},
            bv = {1, 0, 3},
            k = 1,
            d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0000\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006¨\u0006\u0007"},
            d2 = {"Lnet/beltatec/PluginListFragment$Companion;", "", "()V", "newInstance", "Lnet/beltatec/PluginListFragment;", "type", "", "appnew_qq2Release"}
    )
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final PluginListFragment newInstance(int type) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            PluginListFragment fragment = new PluginListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

}
