/*
 * Turns a callback-based SMS verification service into RxJava streams. The constructor registers
 * an inner event handler whose afterEvent logs each callback and passes event, result and data as
 * a message to a Handler on the main looper. handleMessage then sends the outcome to whichever
 * subject the latest getSmsCode or verifyCode call stored. Each request method creates its subject
 * before it starts the request, because the result is looked up in the field only when the message
 * is handled. Only one pending request of each kind is tracked.
 */
package net.beltatec.sms;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;

import net.alvatix.degtechlib.util.Logger;

public final class MobSmsApi implements Handler.Callback, SmsApi {
    private final String TAG = "SmsApi";
    private PublishSubject<Integer> getCodeObj;
    private PublishSubject<Integer> verifyCodeObj;

    /**
     * Created on first use and bound to the main looper with this object as callback, so
     * handleMessage runs on the main thread whatever thread afterEvent is called on.
     */
    private final Lazy<Handler> handler$delegate = LazyKt.lazy(() -> new Handler(Looper.getMainLooper(), this));

    private final Handler getHandler() {
        Lazy<Handler> delegate = this.handler$delegate;
        return (Handler) delegate.getValue();
    }

    private final class SmsEventHandler extends cn.a.b_2 {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Logger.getInstance().d(TAG, "event:" + event + " result:" + result + " data:" + data);
            // The message's what is 0 and handleMessage never reads it; arg1 carries the event,
            // arg2 the result and obj the data.
            getHandler().obtainMessage(0, event, result, data).sendToTarget();
        }

    }

    private final SmsEventHandler eventHandler = new SmsEventHandler();

    public MobSmsApi() {
        cn.a.e_2.a(true);
        cn.a.e_2.a((cn.a.b_2) eventHandler);
    }

    @Override
    public Observable<Integer> getSmsCode(String country, String phone) {
        // A new subject replaces any earlier one, so an earlier stream of this kind stops
        // receiving events.
        getCodeObj = PublishSubject.create();
        cn.a.e_2.a(country, phone);
        PublishSubject<Integer> subject = getCodeObj;
        if (subject == null) {
            throw new NullPointerException();
        }
        // A PublishSubject replays nothing, so the caller must subscribe before the main-thread
        // message is handled. The timeout raises an error if 15 seconds pass without an item.
        Observable<Integer> observable = subject.timeout(15, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    public Observable<Integer> verifyCode(String country, String phone, String code) {
        verifyCodeObj = PublishSubject.create();
        cn.a.e_2.b(country, phone, code);
        PublishSubject<Integer> subject = verifyCodeObj;
        if (subject == null) {
            throw new NullPointerException();
        }
        Observable<Integer> observable = subject.timeout(15, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int event = msg.arg1;
        int result = msg.arg2;
        Object obj = msg.obj;
        // event 2: code requested, event 3: code submitted; result -1 means success
        try {
            if (event == 2) {
                if (result == -1) {
                    PublishSubject<Integer> nextSubject = getCodeObj;
                    if (nextSubject != null) {
                        nextSubject.onNext(result);
                    }
                    PublishSubject<Integer> completeSubject = getCodeObj;
                    if (completeSubject != null) {
                        completeSubject.onComplete();
                    }
                } else {
                    PublishSubject<Integer> errorSubject = getCodeObj;
                    if (errorSubject != null) {
                        errorSubject.onError(new SmsError("get", result, obj instanceof Throwable ? (Throwable) obj : null));
                    }
                }
            } else if (event != 3) {
                return false;
            } else if (result == -1) {
                PublishSubject<Integer> nextSubject = verifyCodeObj;
                if (nextSubject != null) {
                    nextSubject.onNext(result);
                }
                PublishSubject<Integer> completeSubject = verifyCodeObj;
                if (completeSubject != null) {
                    completeSubject.onComplete();
                }
            } else {
                PublishSubject<Integer> errorSubject = verifyCodeObj;
                if (errorSubject != null) {
                    errorSubject.onError(new SmsError("verify", result, obj instanceof Throwable ? (Throwable) obj : null));
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
