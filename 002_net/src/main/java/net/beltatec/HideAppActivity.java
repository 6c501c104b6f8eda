/*
 * Builds the main screen from its binding and wires four controls: two tabs that swap the list
 * fragment in R.id.applist, the add button and the about dialog. The field type records which tab
 * is shown (1 apps, 2 plugins). The add button passes that value to ListAppActivity, so the add
 * screen opens for the current tab. When that screen returns, onActivityResult reloads whichever
 * list fragment is in the container.
 */
package net.beltatec;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import net.alvatix.degtechlib.base.BaseActivity;
import net.alvatix.degtechlib.base.BaseListFragment;
import net.alvatix.degtechlib.widgets.TabItem;
import net.beltatec.binding.HideAppActivityBinding;
import net.beltatec.install.ListAppActivity;
import net.beltatec.ui.dialog.VersionDialog;

/** The main screen: the cloned apps and the plugins, one tab each, the add button and the about button. */
public class HideAppActivity extends BaseActivity {
    /**
     * Starts at 1 because onCreate shows the apps tab first; show() keeps it in step with the
     * selected tab.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HideAppActivityBinding binding = HideAppActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        TabItem tabApps = findViewById(R.id.tab_apps);
        TabItem tabPlugins = findViewById(R.id.tab_plugins);
        tabApps.setOnClickListener(v -> show(1, tabApps, tabPlugins));
        tabPlugins.setOnClickListener(v -> show(2, tabPlugins, tabApps));
        binding.btnAddPlugin.setOnClickListener(v -> ListAppActivity.start(this, type));
        binding.titleBar.setRightButtonText(R.string.about);
        binding.titleBar.setRightButtonClickListener(v -> new VersionDialog(this).show());
        // Runs on every create, so after a recreation the apps tab is shown again and any restored
        // fragment is replaced.
        show(1, tabApps, tabPlugins);
    }

    /** The add screen (request 5) cloned something: the list shown reads it again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.applist);
        // Looking the fragment up by container id reloads whichever tab is showing; the instanceof
        // check also covers an empty container.
        if (requestCode == 5 && resultCode == RESULT_OK && shown instanceof BaseListFragment) {
            ((BaseListFragment) shown).triggerLoadData(true, 0);
        }
    }

    private void show(int type, TabItem selected, TabItem other) {
        this.type = type;
        selected.setSelected(true);
        other.setSelected(false);
        // Each switch builds a new fragment, so the list is read again instead of reusing the old
        // one.
        Fragment fragment = type == 1 ? AppListFragment.Companion.newInstance(1) : PluginListFragment.Companion.newInstance(2);
        getSupportFragmentManager().beginTransaction().replace(R.id.applist, fragment).commit();
    }
}
