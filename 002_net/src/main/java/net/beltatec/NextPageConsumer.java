/*
 * Built for one tapped plugin row and subscribed to the support pack check. A false answer, or a
 * row that is not a LocalAppItem, does nothing.
 */
package net.beltatec;

import io.reactivex.functions.Consumer;
import net.beltatec.applist.AssetApkInstaller;
import net.beltatec.models.AppItem;
import net.beltatec.models.LocalAppItem;

/**
 * The answer of installSupportPack: when the pack is ready, opens the plugin in the engine (a built-in
 * by its component, an installed plugin by its package) and keeps it as the fragment's lastOpenPlugin.
 */
final class NextPageConsumer implements Consumer<Boolean> {
    private final PluginListFragment fragment;
    private final AppItem pkg;

    NextPageConsumer(PluginListFragment fragment, AppItem pkg) {
        this.fragment = fragment;
        this.pkg = pkg;
    }

    @Override
    public void accept(Boolean ready) {
        if (ready && pkg instanceof LocalAppItem) {
            LocalAppItem plugin = (LocalAppItem) pkg;
            // Runs before the launch, so the installed check in LoadingActivity comes after it.
            AssetApkInstaller.INSTANCE.installMainPlugin(fragment.requireContext());
            // Rows that AppListVm builds for built-in plugins always set a component, so they take
            // the else branch and carry their processSuffix along.
            if (plugin.launcherComponent == null) {
                LoadingActivity.start(fragment.requireContext(), plugin.packageName, plugin.userId);
            } else {
                LoadingActivity.start(fragment.requireContext(), plugin.launcherComponent, plugin.userId, plugin.processSuffix);
            }
            fragment.setLastOpenPlugin(plugin);
        }
    }
}
