/*
 * Screen where the user pays for a membership price item over the WeChat or Alipay channel through
 * BeeCloud. onCreate reads the logged-in mobile and the JSON price item, fills the shared
 * TradeInfo and shows the price text. A tap on either channel row builds the request and starts an
 * async payment, whose result arrives in payCallback. On success the screen waits, asks the server
 * again, updates the local login info with this device's sign and closes. setLoading switches a
 * progress dialog and the row listeners so that only one request is pending at a time.
 */
package net.beltatec.pay;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.alvatix.degtechlib.base.BaseActivity;
import net.alvatix.degtechlib.config.PayUtilKt;
import net.alvatix.degtechlib.util.Logger;
import net.alvatix.degtechlib.tools.models.DeviceLimit;
import net.alvatix.degtechlib.tools.models.GetOnlineConfigResponse;
import net.alvatix.degtechlib.tools.models.MemberPriceItemInfo;
import net.alvatix.degtechlib.widgets.TitleBar;
import net.beltatec.R;
import net.beltatec.api.Apis;
import net.beltatec.api.LoginResponse;
import net.beltatec.sms.LogoutHelper;

public class PayActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = "pay";
	MemberPriceItemInfo priceItem;
	String mobile;
	/**
	 * Money and days are set in onCreate, the title only for upgrade items, and the trade number
	 * is regenerated on every tap.
	 */
	final TradeInfo payInfo = new TradeInfo();
	LinearLayout wxLayout = null;
	LinearLayout alipayLayout = null;
	TextView tipView = null;
	ProgressDialog loadingDialog = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// A missing login (including a null result, which throws on getMobile) closes the page and
		// sends the user to log in, since every bill carries the mobile number.
		try {
			LoginResponse lastLoginInfo = Apis.INSTANCE.getLastLoginInfo();
			mobile = lastLoginInfo.getMobile();
		} catch (Exception e) {
			finish();
			LogoutHelper.logoutAndGoToLogin(this);
			return;
		}

		// The caller passes the price item as JSON under "price_info"; its price and duration seed
		// payInfo before the layout is inflated.
		String priceItemJson = getIntent().getStringExtra("price_info");
		priceItem = JSON.parseObject(priceItemJson, MemberPriceItemInfo.class);
		payInfo.setMoney(priceItem.getPrice());
		payInfo.setDurationDays(priceItem.getDuration_days());
		setContentView(R.layout.activity_pay);
		tipView = findViewById(R.id.activity_pay_text_tip);
		if (priceItem.isForMultiDevice()) {
			TitleBar titleBar = findViewById(R.id.title_bar);
			titleBar.setTitleText("购买升级");
			GetOnlineConfigResponse serverConfig = Apis.INSTANCE.getServerConfig();
			// Falls back to a default DeviceLimit when no server config has been loaded yet.
			DeviceLimit deviceLimit = serverConfig != null ? serverConfig.getDeviceLimit() : new DeviceLimit();
			payInfo.setTitle("狐狸多开-支持更多设备");
			tipView.setText(String.format("升级为支持%d台手机 \n%s元", deviceLimit.getMore(), PayUtilKt.fmtPrice(priceItem.getPrice())));
		} else {
			tipView.setText(String.format("正式版: %s元/%s", PayUtilKt.fmtPrice(priceItem.getPrice()), priceItem.getDesc()));
		}
		wxLayout = findViewById(R.id.activity_pay_layout_wx);
		alipayLayout = findViewById(R.id.activity_pay_layout_alipay);
		wxLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);

		// Credentials are set before the WeChat channel is initialized. A non-null return from
		// initWechatPay is an error message; it is shown but doesn't stop the screen, so Alipay
		// stays usable.
		BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
		String err = BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
		if (err != null) {
			showToast("微信初始化失败：" + err);
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the WeChat binding and BeeCloud's held state together with the screen.
		BCPay.detachWechat();
		BCPay.clear();
	}

	@Override
	protected void onResume() {
		// On every resume, including return from the payment app, setLoading(true) dismisses any
		// leftover dialog and re-enables the rows.
		setLoading(true);
		super.onResume();
	}

	/**
	 * true dismisses the current dialog, if any, and reattaches both row listeners. false shows an
	 * indeterminate progress dialog and detaches the listeners, so a second tap can't start
	 * another request.
	 */
	void setLoading(boolean on) {
		if (on) {
			if (loadingDialog != null)
				loadingDialog.dismiss();
			wxLayout.setOnClickListener(this);
			alipayLayout.setOnClickListener(this);
		} else {
			loadingDialog = ProgressDialog.show(this, "", "请稍候", true);
			wxLayout.setOnClickListener(null);
			alipayLayout.setOnClickListener(null);
		}

	}

	BCCallback payCallback = new BCCallback() {
		@Override
		public void done(final BCResult bcResult) {
			// The cast assumes payment requests only report BCPayResult. The UI work below is
			// posted with runOnUiThread.
			final BCPayResult bcPayResult = (BCPayResult) bcResult;
			setLoading(true);
			Logger.tag(PayActivity.TAG).d("pay", "pay result:" + bcResult);
			Logger.tag(PayActivity.TAG).d("pay", "pay result:" + bcPayResult.getResult() + "," + bcPayResult.getErrCode() + "," + bcPayResult.getErrMsg() + "," + bcPayResult.getDetailInfo());

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String result = bcPayResult.getResult();
					String errMsg = bcPayResult.getErrMsg() == null ? "" : bcPayResult.getErrMsg();
					String detailInfo = bcPayResult.getDetailInfo() == null ? "" : bcPayResult.getDetailInfo();
					// SUCCESS is not taken as final: membership is confirmed by a server check,
					// and the page closes whether that check succeeds or fails.
					if (result.equals("SUCCESS")) {
						showToast("支付成功");
						showProgressDialog("");
						// 3 秒后刷新登录状态，成功或失败都关闭页面
						Disposable d = Observable.just(1)
								.delay(3L, TimeUnit.SECONDS)
								.flatMap(ignored -> {
									return Apis.INSTANCE.checkAlive(true);
								})
								.subscribe(keepAliveResponse -> {
									finish();
									LoginResponse lastLoginInfo = Apis.INSTANCE.getLastLoginInfo();
									if (lastLoginInfo != null) {
										// The local login copy is patched to reflect the purchase;
										// for upgrade items bit 2 is set, so state 1 becomes 3.
										long state = lastLoginInfo.getState();
										if (priceItem.isForMultiDevice()) {
											state |= 2;
										}
										lastLoginInfo.setState(state);

										//将当前设备ID,添加到APP登录账号可使用的设备列表里
										String deviceSign = PayUtilsKt.makeDeviceSign(PayActivity.this);
										// A null list is replaced by an empty HashSet first; being
										// a set, a repeated purchase from the same device keeps
										// one entry.
										if (lastLoginInfo.getDeviceSignList() == null) {
											lastLoginInfo.setDeviceSignList(new HashSet<>());
										}
										lastLoginInfo.getDeviceSignList().add(deviceSign);

										Apis.INSTANCE.updateLoginInfo(PayActivity.this, lastLoginInfo);
									}
									if (priceItem.isForMultiDevice()) {
										showToast("购买成功!");
									} else {
										showToast("现在已经是VIP!");
									}
								}, e -> {
									finish();
								});
						// The subscription is registered with bag() instead of being left
						// untracked.
						bag().add(d);
					} else if (result.equals("CANCEL")) {
						showToast("支付取消");
					} else {
						// A detail containing "UTC" after its first character is treated as a
						// clock mismatch and gets a specific hint. Other failures show the code,
						// message and detail, with a null message or detail printed as empty.
						if (detailInfo.indexOf("UTC") > 0) {
							showToast("支付失败: 你的手机时间不正确，请校正手机时间，然后重试");
						} else {
							showToast(String.format("支付失败: ErrCode:%d, ErrMsg:%s, Detail:%s", bcPayResult.getErrCode().intValue(), errMsg, detailInfo));
						}
					}
				}
			});

		}
	};

	void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onClick(View v) {
		// Locks the UI first. Every early-failure path below calls setLoading(true) to undo this;
		// a started request relies on payCallback or onResume.
		setLoading(false);
		// Sent with the bill as BeeCloud's optional data: the mobile number, the duration in days,
		// the upgrade flag as "true" or "false", and this device's sign.
		Map<String, String> optional = new HashMap<String, String>();
		optional.put("mobile", mobile);
		optional.put("durationDays", String.valueOf(payInfo.getDurationDays()));
		optional.put("forMoreDevice", String.valueOf(priceItem.isForMultiDevice()));
		optional.put("deviceSign", PayUtilsKt.makeDeviceSign(this));
		// A new trade number on every tap means a retry after a cancel or failure goes out with a
		// new bill number.
		payInfo.reGenTradeNo();

		if (v.getId() == R.id.activity_pay_layout_wx) {
			try {
				// WeChat payment requires the app to be installed and to support pay; otherwise
				// the UI is unlocked and the user is asked to update.
				if (!BCPay.isWXAppInstalledAndSupported() || !BCPay.isWXPaySupported()) {

					setLoading(true);
					showToast("你的微信版本过低，请安装最新版微信后重试");
				} else {
					Logger.tag("pay").d("pay", "orderID:" + payInfo.getTradeNo());

					BCPay.PayParams payParams = new BCPay.PayParams();
					payParams.channelType = BCReqParams.BCChannelTypes.WX_APP;
					payParams.billTitle = payInfo.getTitle();
					payParams.billTotalFee = payInfo.getMoney();
					payParams.billNum = payInfo.getTradeNo();
					payParams.optional = optional;
					BCPay.getInstance(this).reqPaymentAsync(payParams, payCallback);
				}
			} catch (Exception e) {
				setLoading(true);
			}
		} else if (v.getId() == R.id.activity_pay_layout_alipay) {
			try {
				BCPay.PayParams payParams = new BCPay.PayParams();
				payParams.channelType = BCReqParams.BCChannelTypes.ALI_APP;
				payParams.billTitle = payInfo.getTitle();
				payParams.billTotalFee = payInfo.getMoney();
				payParams.billNum = payInfo.getTradeNo();
				payParams.optional = optional;

				BCPay.getInstance(this).reqPaymentAsync(payParams, payCallback);
			} catch (Exception e) {
				setLoading(true);
			}
		}
	}
}
