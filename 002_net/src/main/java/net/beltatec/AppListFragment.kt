/*
 * Shows a list of cloned apps or plugins in a RecyclerView, choosing the source stream from the
 * "type" argument that newInstance stores. The base list fragment pulls rows through
 * getLoadDataTask, while init, called from onViewCreated, builds the adapter that binds each
 * LocalAppItem's icon, label, version and user badge. Tapping a row runs the start check and the
 * support pack install before LoadingActivity is started, and the per-row settings button opens an
 * action dialog after recording the package in PackageHelper. Clearing data kills the app inside
 * VirtualCore and then deletes its per-user data directory on a background thread.
 */
package net.beltatec

import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.lody.virtual.client.core.VirtualCore
import com.lody.virtual.os.VEnvironment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import net.alvatix.degtechlib.base.BaseListFragment
import net.alvatix.degtechlib.base.BaseListFragmentViewHolder
import net.alvatix.degtechlib.base.BindingHeaderFooterAdapter
import net.alvatix.degtechlib.util.Shell
import net.alvatix.degtechlib.util.runOnBgThread
import net.beltatec.applist.AppListVm
import net.beltatec.applist.AssetApkInstaller
import net.beltatec.binding.AppItemBinding
import net.beltatec.helper.PackageHelper
import net.beltatec.models.AppItem
import net.beltatec.models.LocalAppItem
import net.beltatec.pay.PayUtilsKt.appStartCheck

class AppListFragment : BaseListFragment(), BindingHeaderFooterAdapter.OnItemClickListener<AppItem> {
	/**
	 * Falls back to 1, the app list, when no arguments were set; any other value selects the
	 * plugin list.
	 */
	private val type: Int get() = arguments?.getInt("type") ?: 1
	var adapter: BindingHeaderFooterAdapter<AppItem, AppItemBinding>? = null
	var dis = CompositeDisposable()

	override fun getLayoutId() = R.layout.installed_app_list_fragment

	companion object {
		fun newInstance(type: Int): AppListFragment {
			val bundle = Bundle()
			bundle.putInt("type", type)
			return AppListFragment().apply { arguments = bundle }
		}
	}

	/**
	 * isRefresh and currentLen are ignored, so every load returns the whole list; the timeout
	 * makes the stream fail if nothing arrives within 3 seconds.
	 */
	override fun getLoadDataTask(isRefresh: Boolean, currentLen: Int): Observable<List<*>>? {
		val ts = if (type == 1) AppListVm.appList else AppListVm.pluginList
		return ts.timeout(3, TimeUnit.SECONDS).map {
			Log.e("AppListFragment", " getLoadDataTask ret data ${it.size}")
			it.toList()
		}
	}

	override fun onItemClick(item: AppItem?, pos: Int) {
		// Launching happens only if the start check passes, the support pack install reports true,
		// and the item is a LocalAppItem.
		appStartCheck(context!!) {
			activity?.also { act ->
				AssetApkInstaller.installSupportPack(act).observeOn(AndroidSchedulers.mainThread())
				.subscribe { if (it && item is LocalAppItem) LoadingActivity.start(activity, item.packageName, item.userId) }
			}
		}
	}

	private fun showDlgForApp(item: AppItem) {
		// The cast throws for other item types, but only rows bound as LocalAppItem get the
		// settings button that calls this.
		val pkg = item as LocalAppItem
		PackageHelper.setCurrentPackage(pkg.packageName)
		context?.also {
			val dialog = AlertDialog.Builder(it).setTitle("设置${pkg.label}")
			.setItems(arrayOf("运行", "关闭", "清除数据", "从多开中移除"),
				AppActionClickListener(this, item, pkg.packageName))
			.setPositiveButton("取消", CancelClickListener).create()
			dialog.show()
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	private fun init(holder: BaseListFragmentViewHolder) {
		holder.recyclerView.layoutManager = LinearLayoutManager(context)
		// Loaded once per init and shared by every row the adapter binds.
		val iconFont = Typeface.createFromAsset(context!!.assets, "iconfont.ttf")
		adapter = object : BindingHeaderFooterAdapter<AppItem, AppItemBinding>(context, R.layout.app_item) {
			override fun bindItem(holder: BindingHeaderFooterAdapter.BindingViewHolder<AppItem, AppItemBinding>?, binding: AppItemBinding?,
								  item: AppItem?, position: Int) {
				super.bindItem(holder, binding, item, position)
				if (binding == null) return
				item?.icon?.also { binding.itemAppIcon.setImageDrawable(it) }
				try {
					// Items that are not LocalAppItem return here, so they get no name, version
					// or settings button.
					val data = item as? LocalAppItem ?: return
					// The badge counts users from one, so userId 2 shows "3", while the primary
					// user 0 shows no badge.
					binding.cntLabel.visibility = if (data.userId != 0) View.VISIBLE else View.GONE
					binding.cntLabel.text = (data.userId + 1).toString()
					binding.tvAppName.text = data.label
					binding.itemAppVersion.text = String.format("%s", data.packageInfo.versionName)
				} catch (e: PackageManager.NameNotFoundException) {
					e.printStackTrace()
					AppListVm.dataChanged2()
				}
				binding.isEnabled.typeface = iconFont
				binding.isEnabled.visibility = View.VISIBLE
				binding.isEnabled.text = "\ue61c"
				// Reads holder.item at click time, so the dialog follows whatever item the
				// recycled row shows at that moment.
				binding.isEnabled.setOnClickListener { showDlgForApp(holder!!.item) }
			}
		}.apply { setOnItemClickListener(this@AppListFragment) }
		holder.recyclerView.adapter = adapter
	}

	override fun onStart() {
		super.onStart()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Fragment 的初始化工作
		init(binding!!)
		setEmptyText("请添加应用")
	}

	object PackageSelectHandler : (LocalAppItem) -> Unit {
		/**
		 * Removes the app and then signals the list to reload.
		 */
		override fun invoke(pkg: LocalAppItem) {
			AppListVm.deleteApp(pkg)
			AppListVm.dataChanged2()
		}
	}

	inner class RunAppAction(private val item: LocalAppItem) : () -> Unit {
		override fun invoke() {
			// Asks for confirmation, then clears the data of this clone's user.
			clearAppData(item, item.userId)
		}
	}

	private fun clearAppData(item: LocalAppItem, userId: Int) {
		// Only clones get a suffix: userId 0 gives an empty suffix, and userId 1 gives "(2)".
		val user = if (userId == 0) "" else "(${userId + 1})"
		context?.also { AlertDialog.Builder(it).setMessage("确定删除《${item.label}》${user}的数据？")
			.setNegativeButton(R.string.cancel, null)
			.setPositiveButton("确定") { _, _ ->
				showProgressDialog("")
				runOnBgThread({
					val vc = VirtualCore.get()
					// The app is killed first so that no process of this user is still using the
					// files that are removed next.
					vc.killApp(item.packageName, userId)
					Shell.exec("rm -rf ${VEnvironment.getDataUserPackageDirectory(userId, item.packageName)}", false)
				}) { dismissProgressDialog() }
			}.show() }
	}
}
