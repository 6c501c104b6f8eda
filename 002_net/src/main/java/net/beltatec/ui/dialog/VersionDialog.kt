package net.beltatec.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.lody.virtual.client.ipc.VPackageManager
import degtechlib.viewmodel.PrivacyViewModel
import net.beltatec.api.Apis
import net.beltatec.api.Env
import net.beltatec.api.ServerEnvMgr
import net.beltatec.binding.VersionDialogBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VersionDialog @JvmOverloads constructor(private val ctx: Context,
                    cancelable: Boolean = true,
                    cancelListener: DialogInterface.OnCancelListener? = null)
    : AlertDialog(ctx, cancelable, cancelListener) {

    /**
     * Resolved on first use, so ctx must be a LifecycleOwner by the time onCreate runs or the cast
     * throws.
     */
    val privacyViewModel: PrivacyViewModel by (ctx as ViewModelStoreOwner).viewModel(named("agreement"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = VersionDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.lifecycleOwner = ctx as LifecycleOwner
        binding.privacyInfo = privacyViewModel
        binding.privacyView.setVm(privacyViewModel)
        binding.privacyView.setTitles("隐私政策  用户协议", "隐私政策", "用户协议")
        // The privacy view here is display-only; agreeing is disabled.
        binding.privacyView.setCanAgree(false)
        binding.button.setOnClickListener { dismiss() }

        // Stays empty if the app's own package lookup throws.
        var version = ""
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            version = packageInfo.versionName
        } catch (ignored: Exception) {}

        // Tapping the logo switches the server environment
        binding.logoImage.setOnClickListener {
            ServerEnvMgr.debugSwitchServer(context)
        }

        // Any environment other than production is tagged in the version text.
        val serverTips = if (Env.PRODUCT != ServerEnvMgr.getCurrentEnv().env) "(测试服)" else ""
        var expireTips = ""
        // A null expiry counts as 0, so the expiry line appears only for a set time still in the
        // future.
        if ((Apis.expireTime.value ?: 0L) > System.currentTimeMillis()) {
            expireTips = "\n正式版到期时间：${SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(Apis.expireTime.value!!))}"
        }
        // Stays "0" when the plugin package cannot be looked up in the virtual package manager.
        var pluginVersion = "0"
        try {
            val packageInfo = VPackageManager.get().getPackageInfo("net.beltatec.plugin", 0, 0)
            pluginVersion = packageInfo.versionName
        } catch (ignored: Exception) {
        }
        binding.tvVer1.text = "主版本号：$version$serverTips\n插件版本号：${pluginVersion}${expireTips}"
    }
}
