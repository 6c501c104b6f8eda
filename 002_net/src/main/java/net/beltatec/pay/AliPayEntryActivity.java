/*
 * Activity that takes an "orderStr" intent extra, runs the blocking Alipay PayTask on a new
 * thread, then hands the result back to the UI thread, where the activity finishes.
 */
package net.beltatec.pay;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

public class AliPayEntryActivity extends Activity {

    private static final String logTag = "AliPayEntryActivity";

    private void runPayTask(String orderStr) {
        PayTask alipayTask = new PayTask(AliPayEntryActivity.this);
        String result = alipayTask.pay(orderStr, true);
        Log.d(logTag, "result:" + result);

        runOnUiThread(() -> AliPayEntryActivity.this.postResult(result));
    }

    private void handlePayResult(String result) {
        //判断resultStatus 为9000则代表支付成功
        int index = result.indexOf("9000");
        finish();
    }

    private void postResult(String result) {
        handlePayResult(result);
    }

    private void startPay(String orderStr) {
        runPayTask(orderStr);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String orderStr = getIntent().getStringExtra("orderStr");
        Log.d(logTag, "orderStr:" + orderStr);
        // A missing or empty extra returns before any thread starts, so the activity stays open.
        if (TextUtils.isEmpty(orderStr)) {
            return;
        }
        // PayTask.pay blocks, so it must run off the main thread.
        new Thread(() -> startPay(orderStr)).start();
    }
}
