/*
 * Decides whether app startup or a plugin launch may go ahead, based on a whitelist, a server
 * trial check and a per-device limit on the account. A device sign is built from brand, model and
 * an MD5 of device ids, cached in a static field, and compared with the signs in the last login
 * response. getDeviceLimitation turns that comparison into a code, and checkDeviceLimitation maps
 * the code to either running checkOk or showing a dialog. checkOk runs only on the allowed paths;
 * refusals end in a dialog or toast.
 */
package net.beltatec.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import net.alvatix.degtechlib.base.BaseActivity;
import net.alvatix.degtechlib.base.DisposableKt;
import net.alvatix.degtechlib.config.PayUtilKt;
import net.alvatix.degtechlib.tools.AliveUtils;
import net.alvatix.degtechlib.tools.models.DeviceLimit;
import net.alvatix.degtechlib.tools.models.GetOnlineConfigResponse;
import net.alvatix.degtechlib.tools.models.MemberPriceInfo;
import net.alvatix.degtechlib.tools.models.MemberPriceItemInfo;
import net.alvatix.degtechlib.util.MMKVPackagesConfiguer;
import net.alvatix.degtechlib.util.Md5Util;
import net.alvatix.degtechlib.util.ToastHelper;
import net.beltatec.R;
import net.beltatec.api.Apis;
import net.beltatec.api.LoginResponse;
import net.beltatec.api.ModuleStartupCheckResponse;
import net.beltatec.sms.ErrorHandler;
import net.beltatec.status.DeviceUtil;

import org.jetbrains.annotations.NotNull;

public final class PayUtilsKt {

  @NotNull
  public static final String makeDeviceId(@NotNull Context context) {
    // The two DeviceUtil ids are joined with a fixed package string before hashing, so the same
    // inputs always give the same hex id.
    String deviceId = Md5Util.md5String(
        DeviceUtil.getDeviceId2(context) + DeviceUtil.getSerial() + "net.beltatec");
    return deviceId;
  }

  /**
   * When isAlive returns false, checkOk runs at once; otherwise the device limit decides whether
   * it runs.
   */
  public static final void appStartCheck(@NotNull Context context, @NotNull Function0<Unit> checkOk) {
    if (!(AliveUtils.isAlive(context, null))) {
      checkOk.invoke();
      return;
    }

    checkDeviceLimitation(context, checkOk);
  }

  public static final void checkStartPluginPayInfo(@NotNull Context context, @NotNull String pluginId,
      @NotNull Function0<Unit> checkOk) {
    GetOnlineConfigResponse serverConfig = Apis.INSTANCE.getServerConfig();

    if (null != serverConfig) {
      // A whitelisted plugin skips both the device check and the server trial check.
      if (true == serverConfig.isInWhiteList(pluginId)) {
        checkOk.invoke();
        return;
      }
    }

    if (true == AliveUtils.isAlive(context, null)) {
      checkDeviceLimitation(context, checkOk);
      return;
    }

    // Only a BaseActivity can show the wait dialog; for other contexts the request runs with no
    // progress UI.
    if (context instanceof BaseActivity) {
      String string = context.getString(R.string.message_please_wait);
      ((BaseActivity) context).showProgressDialog(string);
    }

    Context appContext = context;

    // The result is delivered no earlier than 500 ms after subscribing.
    Observable<ModuleStartupCheckResponse> request = Observable.combineLatest(
        Apis.INSTANCE.moduleStartupCheck(pluginId),
        Observable.just(1)
            .delay(500L, TimeUnit.MILLISECONDS),
        (BiFunction<ModuleStartupCheckResponse, Integer, ModuleStartupCheckResponse>) StartupResponseSelector.INSTANCE
    );

    // When the context is a BaseActivity, the subscription goes into that activity's bag;
    // otherwise null is passed as the bag.
    DisposableKt.disposeBy(
        request
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ModuleStartupCheckResponse>() {
              @Override
              public final void accept(ModuleStartupCheckResponse response) {
                Context context = appContext;

                // The progress dialog is dismissed on both the success and error paths, so it does
                // not outlive the request.
                if (context instanceof BaseActivity) {
                  ((BaseActivity) context).dismissProgressDialog();
                }

                if (response.getAllowTrial()) {
                  checkOk.invoke();
                } else {
                  // If showPayDialog returns false, a long toast is shown instead.
                  if (!PayUtilKt.showPayDialog(appContext, "试用期已过，请购买正式版")) {
                    ToastHelper toastHelper = ToastHelper.INSTANCE;
                    toastHelper.showLong(appContext, R.string.try_use_not_enabled);
                  }
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public final void accept(Throwable it) {
                Context context = appContext;

                if (context instanceof BaseActivity) {
                  ((BaseActivity) context).dismissProgressDialog();
                }

                ErrorHandler errorHandler = ErrorHandler.INSTANCE;
                errorHandler.handleError(it, appContext);
              }
            }),
        context instanceof BaseActivity ? ((BaseActivity) context).bag() : null
    );
  }

  /**
   * Filled on the first makeDeviceSign call and reused afterwards, so later changes to brand,
   * model or ids are not seen for the life of the process.
   */
  private static String deviceSignCache = null;

  @NotNull
  public static final String makeDeviceSign(@NotNull Context context) {
    String deviceId = makeDeviceId(context);
    // For example, brand X, model Y and hash h give "X-Y-h"; SignLineFormatter later cuts this at
    // the first '-' and shows only "X".
    deviceSignCache = null != deviceSignCache ? deviceSignCache
        : Build.BRAND + "-" + Build.MODEL + "-" + deviceId;

    return deviceSignCache;
  }

  /**
   * checkOk runs only for code 100; code 1 offers an upgrade purchase, code 2 reports that the
   * maximum is reached, and any other value does nothing.
   */
  public static final void checkDeviceLimitation(@NotNull Context context, @NotNull Function0<Unit> checkOk) {
    int limitation = getDeviceLimitation(context);

    Function0<String> deviceSignSupplier = (Function0<String>) DeviceSignSupplier.INSTANCE;

    switch (limitation) {
      case 1:
        GetOnlineConfigResponse remoteConfig = new GetOnlineConfigResponse();

        // Case 1 reads the last saved server config from the "config.usr" store, not from Apis'
        // in-memory config. With no saved config or no multi-device price, it returns silently
        // without calling checkOk.
        MMKVPackagesConfiguer usrCfg = new MMKVPackagesConfiguer("config.usr", context);
        String lastSerCfg = usrCfg.getString("ser.cfg", null);
        if (null == lastSerCfg) {
          return;
        }

        remoteConfig.setConfig(lastSerCfg);

        MemberPriceInfo payInfo = remoteConfig.getPayInfo();
        if ((null == payInfo) || (null == payInfo.getMore_device_price())) {
          return;
        }
        int item = payInfo.getMore_device_price();

        DeviceLimit deviceLimit = remoteConfig.getDeviceLimit();

        // This single multi-device price item is what goPayActivity receives when the positive
        // button is tapped.
        MemberPriceItemInfo items = new MemberPriceItemInfo();
        items.setDesc("购买后可解除设备数量限制");
        items.setPrice(item);
        items.setForMultiDevice(true);
        List<MemberPriceItemInfo> itemList = CollectionsKt.listOf(items);

        new androidx.appcompat.app.AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage("1个正式版账号可以在" + deviceLimit.getNormal() + "台手机上使用，你已经使用过的手机如下："
                + "\n" + deviceSignSupplier.invoke()
                + "\n需要升级账号才能在更多手机上使用"
            )
            .setNegativeButton("取消", null)
            .setPositiveButton("购买升级", new DialogInterface.OnClickListener() {
              @Override
              public final void onClick(DialogInterface dialog, int which) {
                PayUtilKt.goPayActivity(context, itemList.get(0));
              }
            })
            .show();
        break;

      case 2:
        // Case 2 uses the in-memory server config and falls back to a default DeviceLimit when
        // none is available, so the message can still be built.
        GetOnlineConfigResponse remoteConfig2 = Apis.INSTANCE.getServerConfig();
        DeviceLimit deviceLimit2 = null != remoteConfig2 ? remoteConfig2.getDeviceLimit() : null;
        if (null == deviceLimit2) {
          deviceLimit2 = new DeviceLimit();
        }

        new androidx.appcompat.app.AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage("你的正式版账号可以在" + deviceLimit2.getMore() + "台手机上使用，你已经使用过的手机如下(已达最大限制)\n" +
                deviceSignSupplier.invoke())
            .setPositiveButton("确定", null)
            .show();
        break;

      default:
        break;

      case 100:
        checkOk.invoke();
        break;
    }
  }

  // 100: this device is already registered; 2: bit 1 of the account state is set; 1: otherwise.
  public static final int getDeviceLimitation(@NotNull Context context) {
    // This call also fills the static sign cache if it is still empty.
    String deviceSign = makeDeviceSign(context);

    LoginResponse lastLoginInfo = Apis.INSTANCE.getLastLoginInfo();
    if (null != lastLoginInfo) {
      HashSet<String> deviceSignList = lastLoginInfo.getDeviceSignList();
      if (null != deviceSignList) {
        // The match is on the exact string, so a sign built from different brand or model text
        // will not match a stored one.
        if (deviceSignList.contains(deviceSign)) {
          return 100;
        }
      }
    }

    lastLoginInfo = Apis.INSTANCE.getLastLoginInfo();
    // With no login the state is 0, which gives code 1.
    long state = (null == lastLoginInfo) ? 0 : lastLoginInfo.getState();
    // Only bit 1 is tested: state 2 or 3 gives code 2, while state 1 gives code 1.
    boolean featureTrial = (0L != (state >>> 1 & 1L));

    return featureTrial ? 2 : 1;
  }
}
