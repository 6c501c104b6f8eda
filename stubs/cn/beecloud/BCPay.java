// Stand-in for the BeeCloud payment SDK (not served). Billing: every payment answers failed (unpaid)
// through the callback, unless a test set another result with setTestResult.
package cn.beecloud;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import java.util.Map;

public class BCPay {
    private static BCPay instance;
    private static Context appContext;
    private static BCPayResult testResult;

    public static class PayParams {
        public BCReqParams.BCChannelTypes channelType;
        public String billTitle;
        public Integer billTotalFee;
        public String billNum;
        public Map<String, String> optional;
    }

    public static synchronized BCPay getInstance(Context context) {
        appContext = context.getApplicationContext();
        if (instance == null) instance = new BCPay();
        return instance;
    }

    /** Null: no error. */
    public static String initWechatPay(Context context, String wechatAppId) {
        appContext = context.getApplicationContext();
        return null;
    }

    public static boolean isWXAppInstalledAndSupported() {
        try {
            appContext.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return false;
        }
    }

    public static boolean isWXPaySupported() {
        return isWXAppInstalledAndSupported();
    }

    public static void detachWechat() {
    }

    public static synchronized void clear() {
        instance = null;
    }

    /** Answers on the main thread. */
    public void reqPaymentAsync(PayParams params, final BCCallback callback) {
        final BCPayResult result = testResult != null ? testResult
                : new BCPayResult(BCPayResult.RESULT_FAIL, -1, "payment not available", "no payment service");
        new Handler(Looper.getMainLooper()).post(() -> callback.done(result));
    }

    /** Tests only: the result the next payments answer (null: failed again). */
    @VisibleForTesting
    public static void setTestResult(BCPayResult result) {
        testResult = result;
    }
}
