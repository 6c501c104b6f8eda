package net.beltatec.sms;

import android.content.pm.PackageInfo;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.ipc.VPackageManager;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import net.beltatec.api.Apis;
import net.beltatec.helper.PackageHelper;

@Metadata(k = 3, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002", d2 = {"<anonymous>", "", "invoke"})
final class LogoutAction extends Lambda implements Function0 {
    public static final LogoutAction INSTANCE = new LogoutAction();

    LogoutAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        logoutAll();
        return Unit.INSTANCE;
    }


    public final void logoutAll() {
        PackageHelper.INSTANCE.stopPackage("net.beltatec.plugin");
        List<PackageInfo> pkgList = VPackageManager.get().getInstalledPackages(0, 0);
        if (pkgList != null) {
            for (PackageInfo info : pkgList) {
                try {
                    VirtualCore.get().killApp(info.packageName, 0);
                } catch (Throwable e) {
                }
            }
        }
        Apis.INSTANCE.logout();
    }
}
