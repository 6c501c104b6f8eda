package net.beltatec

import android.os.Bundle
import androidx.fragment.app.Fragment
import net.alvatix.degtechlib.base.BaseActivity
import net.alvatix.degtechlib.widgets.TabItem
import net.beltatec.binding.HideAppActivityBinding
import net.beltatec.install.ListAppActivity

/** The main screen: the cloned apps and the plugins, one tab each, and the add button. */
class HideAppActivity : BaseActivity() {

    private var type = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = HideAppActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val tabApps = findViewById<TabItem>(R.id.tab_apps)
        val tabPlugins = findViewById<TabItem>(R.id.tab_plugins)
        tabApps.setOnClickListener { show(1, tabApps, tabPlugins) }
        tabPlugins.setOnClickListener { show(2, tabPlugins, tabApps) }
        binding.btnAddPlugin.setOnClickListener { ListAppActivity.start(this, type) }
        show(1, tabApps, tabPlugins)
    }

    private fun show(type: Int, selected: TabItem, other: TabItem) {
        this.type = type
        selected.isSelected = true
        other.isSelected = false
        val fragment: Fragment = if (type == 1) AppListFragment.newInstance(1) else PluginListFragment.Companion.newInstance(2)
        supportFragmentManager.beginTransaction().replace(R.id.applist, fragment).commit()
    }
}
