/*
 * Checks the payment helpers and screens under Robolectric. setUp loads the online config JSON,
 * stores it in the config.usr MMKV store under ser.cfg and also hands it to Apis; tearDown clears
 * the login and config from Apis. login fakes a signed-in account with a membership state and
 * device signs. startPay opens PayActivity for a 9.9-yuan month, and payBy taps a pay option and
 * returns the toast it shows.
 */
package net.beltatec.pay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import kotlin.Unit;

import net.alvatix.degtechlib.config.PayUtilKt;
import net.alvatix.degtechlib.tools.models.GetOnlineConfigResponse;
import net.alvatix.degtechlib.tools.models.MemberPriceItemInfo;
import net.alvatix.degtechlib.util.MMKVPackagesConfiguer;
import net.beltatec.R;
import net.beltatec.api.Apis;
import net.beltatec.api.LoginResponse;
import net.beltatec.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	AppCompatActivity activity;

	@Before
	public void setUp() throws Exception {
		RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
		RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
		RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
		activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		File f = new File("../stubs/backend/online_config.json");
		// The path is tried relative to the module directory first and then to the repository
		// root, so the file is found from either working directory.
		String cfg = new String(Files.readAllBytes((f.exists() ? f : new File("stubs/backend/online_config.json")).toPath()), "UTF-8");
		new MMKVPackagesConfiguer("config.usr", activity).putString("ser.cfg", cfg);
		GetOnlineConfigResponse serverConfig = new GetOnlineConfigResponse();
		serverConfig.setConfig(cfg);
		Apis.INSTANCE.setServerConfig(serverConfig);
	}

	@After
	public void tearDown() {
		RxJavaPlugins.reset();
		RxAndroidPlugins.reset();
		Apis.INSTANCE.setLastLoginInfo(null);
		Apis.INSTANCE.setServerConfig(null);
	}

	static void login(long state, String... signs) {
		LoginResponse li = new LoginResponse();
		li.setMobile("13800000000");
		li.setState(state);
		li.setDeviceSignList(new HashSet<>(Arrays.asList(signs)));
		Apis.INSTANCE.setLastLoginInfo(li);
	}

	MemberPriceItemInfo startedPriceItem() {
		// getNextStartedActivity removes the intent from the shadow's queue, so each call checks
		// the next start.
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), i.getComponent().getClassName());
		return JSON.parseObject(i.getStringExtra("price_info"), MemberPriceItemInfo.class);
	}

	@Test
	public void fmtPrice() {
		// Prices are in hundredths: 990 gives 9.9 and 2000 gives 20, so trailing zeros are
		// dropped, while 1 keeps two decimals as 0.01.
		assertEquals("9.9", PayUtilKt.fmtPrice(990));
		assertEquals("20", PayUtilKt.fmtPrice(2000));
		assertEquals("0.01", PayUtilKt.fmtPrice(1));
	}

	@Test
	public void priceDialogListsPricesAndOpensPayActivity() {
		assertTrue(PayUtilKt.showPayDialog(activity, "buy"));
		ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("9.9元/1个月", list.getAdapter().getItem(0).toString());
		assertEquals("49.9元/12个月", list.getAdapter().getItem(2).toString());
		// Row 1 is the middle of the three offers; its intent carries 2990 for 180 days.
		shadowOf(list).performItemClick(1);
		MemberPriceItemInfo item = startedPriceItem();
		assertEquals(2990, (int) item.getPrice());
		assertEquals(180, item.getDuration_days());

		// Apis still holds the config here, so showPayDialog returning false shows that the dialog
		// depends on the MMKV copy.
		new MMKVPackagesConfiguer("config.usr", activity).remove("ser.cfg");
		assertFalse(PayUtilKt.showPayDialog(activity, "buy"));
	}

	PayActivity startPay() {
		MemberPriceItemInfo item = new MemberPriceItemInfo();
		item.setPrice(990);
		item.setDesc("1个月");
		item.setDuration_days(30);
		Intent intent = new Intent().putExtra("price_info", JSON.toJSONString(item));
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		assertEquals("正式版: 9.9元/1个月", ((TextView) pay.findViewById(R.id.activity_pay_text_tip)).getText().toString());
		return pay;
	}

	String payBy(PayActivity pay, int id) {
		pay.findViewById(id).performClick();
		// Idling runs what the click posted to the main thread before the latest toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void payingEndsUnpaid() {
		login(0);
		PayActivity pay = startPay();
		// Without a com.tencent.mm package, the WeChat option stops at the install-a-newer-WeChat
		// toast. Once that package is installed, both WeChat and Alipay reach a failed-payment
		// toast with ErrCode -1, and the screen stays open.
		assertEquals("你的微信版本过低，请安装最新版微信后重试", payBy(pay, R.id.activity_pay_layout_wx));
		PackageInfo wx = new PackageInfo();
		wx.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(wx);
		assertTrue(payBy(pay, R.id.activity_pay_layout_wx).startsWith("支付失败: ErrCode:-1"));
		assertTrue(payBy(pay, R.id.activity_pay_layout_alipay).startsWith("支付失败: ErrCode:-1"));
		assertFalse(pay.isFinishing());
	}

	@Test
	public void aliPayEntryFinishesUnpaid() throws Exception {
		AliPayEntryActivity ali = Robolectric.buildActivity(AliPayEntryActivity.class,
				new Intent().putExtra("orderStr", "order")).setup().get();
		// Waits up to about 2 s, idling the main looper, for the entry activity to finish.
		for (int i = 0; i < 200 && !ali.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(ali.isFinishing());
	}

	@Test
	public void wxPayEntryFinishesOnResponse() {
		WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		// An empty PayResp is enough to close the entry activity.
		wx.onResp(new PayResp());
		assertTrue(wx.isFinishing());
	}

	@Test
	public void deviceLimitation() {
		// Traced values: no login gives 1, state 1 gives 1 and state 2 gives 2. State 3 with only
		// another device's sign gives 2, and state 2 carrying this device's own sign gives 100,
		// after which the callback runs.
		assertEquals(1, PayUtilsKt.getDeviceLimitation(activity));
		login(1);
		assertEquals(1, PayUtilsKt.getDeviceLimitation(activity));
		login(2);
		assertEquals(2, PayUtilsKt.getDeviceLimitation(activity));
		login(3, "Acme-X1-abc");
		assertEquals(2, PayUtilsKt.getDeviceLimitation(activity));
		login(2, PayUtilsKt.makeDeviceSign(activity));
		assertEquals(100, PayUtilsKt.getDeviceLimitation(activity));
		boolean[] ok = {false};
		PayUtilsKt.checkDeviceLimitation(activity, () -> { ok[0] = true; return Unit.INSTANCE; });
		assertTrue(ok[0]);
	}

	@Test
	public void deviceLimitDialogs() {
		login(2, "Acme-X1-abc");
		// A foreign sign at state 2 opens the limit-reached dialog listing the used phone instead
		// of calling back.
		PayUtilsKt.checkDeviceLimitation(activity, () -> { fail(); return Unit.INSTANCE; });
		Dialog full = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) full.findViewById(android.R.id.message)).getText().toString()
				.contains("可以在5台手机上使用，你已经使用过的手机如下(已达最大限制)\n    Acme"));

		// At state 0 with a foreign sign, a different dialog offers more devices; its positive
		// button starts PayActivity with a 1990 multi-device offer.
		login(0, "Acme-X1-abc");
		PayUtilsKt.checkDeviceLimitation(activity, () -> { fail(); return Unit.INSTANCE; });
		AlertDialog more = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotSame(full, more);
		assertTrue(((TextView) more.findViewById(android.R.id.message)).getText().toString()
				.contains("可以在2台手机上使用"));
		more.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		MemberPriceItemInfo item = startedPriceItem();
		assertEquals(1990, (int) item.getPrice());
		assertTrue(item.isForMultiDevice());
	}
}
