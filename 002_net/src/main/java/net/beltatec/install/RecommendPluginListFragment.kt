/*
 * Writes its own arguments, plugin mode with the recommend source, before the base onCreate runs,
 * so callers need not build a Bundle; any arguments given are replaced.
 */
package net.beltatec.install

import android.os.Bundle

/** First tab in plugin mode: every plugin found on the host, system ones included. */
class RecommendPluginListFragment : InstallAppListFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments = Bundle().apply {
            putInt("type", AppSource.TYPE_PLUGIN)
            putSerializable("info", AppSourceInfo("", AppSource.SOURCE_RECOMMEND, AppSource.TYPE_PLUGIN))
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Hands the search key to setKey unchanged, null included.
     */
    fun filterByKey(key: String?) = setKey(key)
}
