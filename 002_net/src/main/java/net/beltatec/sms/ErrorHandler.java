package net.beltatec.sms;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.http.HttpCallException;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import net.alvatix.degtechlib.tools.models.BaseResponse;
import net.alvatix.degtechlib.util.Logger;
import net.alvatix.degtechlib.util.ToastHelper;

import org.jetbrains.annotations.NotNull;

@Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0016\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\u00012\u0006\u0010\b\u001a\u00020\tJ\u0018\u0010\n\u001a\u00020\u00062\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\b\u001a\u00020\tH\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\r", d2 = {"Lnet/beltatec/tools/DefaultErrorHandler;", "", "()V", "TOAST_LEN", "", "handleError", "", "e", "context", "Landroid/content/Context;", "showMessageByErrorCode", "r", "Lnet/alvatix/degtechlib/tools/models/BaseResponse;", "appnew_qq2Release"})
public final class ErrorHandler {
    private static final int TOAST_LEN = 1;
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    private ErrorHandler() {
    }

    private final void showMessageByErrorCode(BaseResponse r, Context context) {
        switch (r.getResult()) {
            case 0:
                break;
            case 405:
                LogoutHelper.logoutAndGoToLogin(context);
                break;
            default:
                ToastHelper toast = ToastHelper.INSTANCE;
                String msg = r.getMsg();
                if (msg == null)
                    msg = ("错误码：" + r.getResult());
                toast.showLong(context, (CharSequence) msg);
        }
    }

    /**
     * 全局错误处理器
     * * 处理SmsException
     */
    public final void handleError(@NotNull Object e, @NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Logger.getInstance().debug("DefaultErrorHandler", String.valueOf(e));
        if (e instanceof HttpCallException) {
            showMessageByErrorCode(((HttpCallException) e).getR(), context);
        } else if (e instanceof IOException) {
            ToastHelper.INSTANCE.showLong(context, (CharSequence) "请检查网络");
        } else if (e instanceof JSONException) {
            ToastHelper.INSTANCE.showLong(context, (CharSequence) "服务器返回非法字符");
        } else if (e instanceof SmsError) {
            ToastHelper.INSTANCE.showLong(context, ((SmsError) e).userMessage());
        } else if (e instanceof TimeoutException) {
            ToastHelper.INSTANCE.showLong(context, (CharSequence) "请求超时");
        } else {
            ToastHelper.INSTANCE.showLong(context, (CharSequence) ("error happen " + e));
        }
    }
}
