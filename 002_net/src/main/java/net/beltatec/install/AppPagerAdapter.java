/*
 * Supplies the pages of a tabbed app picker. The constructor picks the tab set once from the type,
 * getItem builds each page, and the filter key is sent to whichever page is current. setKey stores
 * the key and hands it to the current page. setPrimaryItem records the page the pager now shows
 * and replays the stored key to it, so a page that becomes visible after typing still gets the
 * filter. Install-list pages receive the key through setKey and recommendation pages through
 * filterByKey.
 */
package net.beltatec.install;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class AppPagerAdapter extends FragmentPagerAdapter {
    public static final Companion companion = new Companion();
    private static final String TAG = "AppPagerAdapter";
    private final Context context;
    /**
     * Page descriptors, one per tab; positions index this array directly and its length is the
     * page count.
     */
    private AppSourceInfo[] appTables;
    private int type;
    private final ArrayList<String> filterPackages;
    private final String pluginId;
    /**
     * Last filter text; null until setKey is first called, so setPrimaryItem can forward null
     * before any typing.
     */
    private String key;
    /**
     * Page the pager currently shows, as recorded by setPrimaryItem; null before the first call or
     * when the pager passes a non-Fragment object.
     */
    private Fragment primaryFragment;

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public AppPagerAdapter(Context context, FragmentManager fragmentManager, int type, ArrayList<String> filterPackages, String pluginId) {
        super(fragmentManager);
        this.context = context;
        this.type = type;
        this.filterPackages = filterPackages;
        this.pluginId = pluginId;
        this.appTables = new AppSourceInfo[0];
        // TYPE_APP gets installed, system and storage tabs in clone mode; any other type gets
        // recommend, installed and storage tabs in plugin mode; both sets have three entries, so
        // getCount returns 3 either way.
        this.appTables = this.type == AppSource.TYPE_APP ? new AppSourceInfo[]{new AppSourceInfo("", AppSource.Kind.getInstalledSource(), AppSource.Kind.getCloneMode()), new AppSourceInfo("", AppSource.Kind.getSystemSource(), AppSource.Kind.getCloneMode()), new AppSourceInfo("", AppSource.Kind.getStorageSource(), AppSource.Kind.getCloneMode())}
                : new AppSourceInfo[]{new AppSourceInfo("", AppSource.Kind.getRecommendSource(), AppSource.Kind.getPluginMode()), new AppSourceInfo("", AppSource.Kind.getInstalledSource(), AppSource.Kind.getPluginMode()), new AppSourceInfo("", AppSource.Kind.getStorageSource(), AppSource.Kind.getPluginMode())};
    }

    @Override
    public Fragment getItem(int position) {
        // A recommend-source tab gets a bare RecommendPluginListFragment with no arguments, so the
        // descriptor, type, filter list and plugin id are not passed to it.
        if (this.appTables[position].getSource() == AppSource.Kind.getRecommendSource()) {
            return Fragment.instantiate(this.context, RecommendPluginListFragment.class.getName(), null);
        }
        return InstallAppListFragment.Companion.newInstance(this.context, this.appTables[position], this.type, this.filterPackages, this.pluginId);
    }

    /**
     * Stores the key first so a page selected later gets the same text through setPrimaryItem.
     */
    public final void setKey(String key) {
        this.key = key;
        Fragment fragment = this.primaryFragment;
        // Cast-or-null: any other fragment type leaves null, and the call below is skipped.
        if (!(fragment instanceof InstallAppListFragment)) {
            fragment = null;
        }
        InstallAppListFragment installAppListFragment = (InstallAppListFragment) fragment;
        if (installAppListFragment != null) {
            // the second argument keeps its Kotlin default value
            installAppListFragment.setKey(key);
        }
        Fragment fragment2 = this.primaryFragment;
        if (!(fragment2 instanceof RecommendPluginListFragment)) {
            fragment2 = null;
        }
        RecommendPluginListFragment recommendPluginListFragment = (RecommendPluginListFragment) fragment2;
        if (recommendPluginListFragment != null) {
            recommendPluginListFragment.filterByKey(key);
        }
    }

    @Override
    public int getCount() {
        return this.appTables.length;
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int position, Object obj) {
        // The superclass runs first so FragmentPagerAdapter updates its own primary-item state
        // before this copy is taken.
        super.setPrimaryItem(viewGroup, position, obj);
        Object obj2 = null;
        if (!(obj instanceof Fragment)) {
            obj = null;
        }
        this.primaryFragment = (Fragment) obj;
        Fragment fragment = this.primaryFragment;
        if (!(fragment instanceof InstallAppListFragment)) {
            fragment = null;
        }
        InstallAppListFragment installAppListFragment = (InstallAppListFragment) fragment;
        if (installAppListFragment != null) {
            // the second argument keeps its Kotlin default value
            installAppListFragment.setKey(this.key);
        }
        Fragment fragment2 = this.primaryFragment;
        if (fragment2 instanceof RecommendPluginListFragment) {
            obj2 = fragment2;
        }
        RecommendPluginListFragment recommendPluginListFragment = (RecommendPluginListFragment) obj2;
        if (recommendPluginListFragment != null) {
            recommendPluginListFragment.filterByKey(this.key);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // TabLayout reads these titles through setupWithViewPager to label the tabs.
        return this.appTables[position].getTitle();
    }

    public static final class Companion {
    }
}
