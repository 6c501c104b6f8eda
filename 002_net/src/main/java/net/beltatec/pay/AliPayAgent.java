/*
 * Runs an Alipay payment as one Rx chain: pay2 asks Apis for an order string on the IO scheduler,
 * hands it to the Alipay SDK's blocking PayTask, turns the returned text into 0 or a PayException,
 * and delivers the result on the Android main thread. configure must be called first, because
 * startPayTask casts the stored context to an Activity. SignRequest and SignResponse are plain
 * data holders for a signing exchange.
 */
package net.beltatec.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.annotation.Keep;

import com.alipay.sdk.app.PayTask;

import io.reactivex.Observable;

import net.alvatix.degtechlib.log.Logger;
import net.beltatec.api.Apis;

public class AliPayAgent implements PayAgent {

    private static final String TAG = "AliPayAgent";

    private Context context;

    private String outTradeNo;

    public static final String aliSignUrl = Apis.INSTANCE.getHost() + "AliSign";

    private int startPayTask(String orderStr) {
        Logger.getInstance().d(TAG, "startAliPayTask:thread:" + Thread.currentThread().getId() + " " + orderStr);
        Logger.getInstance().d(TAG, "startAliPayTask:mainThreadId:" + Looper.getMainLooper().getThread().getId());
        // The context must be an Activity, so passing a plain Context to configure fails here with
        // a ClassCastException.
        PayTask aliPayTask = new PayTask((Activity) context);
        // pay blocks until the SDK returns, which is why pay2 runs this step on the IO scheduler
        // rather than the main thread.
        String result = aliPayTask.pay(orderStr, true);
        Logger.getInstance().d(TAG, "PayTask result:" + result);
        return checkPayResult(result);
    }

    /**
     * A null result, or one of 20 characters or fewer, is always an error. Longer text succeeds if
     * "9000" appears anywhere in it. For example, a 60-character result without it throws with
     * only its first 20 characters as the message.
     */
    private int checkPayResult(String result) {
        //判断resultStatus 为9000则代表支付成功
        if (result == null || result.length() <= 20) {
            throw new PayException(result == null ? "支付宝返回信息有误" : result);
        }
        if (result.contains("9000")) {
            return 0;
        }
        throw new PayException(result.substring(0, 20));
    }

    /**
     * Boxes the int so the method fits map's Function signature. A PayException thrown inside it
     * reaches the subscriber as onError.
     */
    private Integer payOrder(String s) throws Exception {
        return startPayTask(s);
    }

    @Override
    public Observable pay2(PayParams params) {
        // subscribeOn moves both the order request and the mapped payment onto IO threads.
        // observeOn affects only what follows, so subscribers get 0 or the error on the main
        // thread.
        return Apis.INSTANCE.getAliOrderId(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(this::payOrder).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Returns this so a caller can chain configure straight into pay2.
     */
    public AliPayAgent configure(Context context, String outTradeNo) {
        this.context = context;
        this.outTradeNo = outTradeNo;
        return this;
    }


    @Keep
    public static class SignRequest {
        private String outTradeNo;
        private String title;
        private Object attach;
        private int money;

        public Object getAttach() {
            return attach;
        }

        public int getMoney() {
            return money;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getTitle() {
            return title;
        }

        public void setAttach(Object attach) {
            this.attach = attach;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    @Keep
    public static class SignResponse {
        String orderStr;
        String msg;
        int result;

        public String getMsg() {
            return msg;
        }

        public String getOrderStr() {
            return orderStr;
        }

        public int getResult() {
            return result;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setOrderStr(String orderStr) {
            this.orderStr = orderStr;
        }

        public void setResult(int result) {
            this.result = result;
        }

    }
}
