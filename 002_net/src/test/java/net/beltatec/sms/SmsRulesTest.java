/*
 * Checks the phone and password rules and the messages ErrorHandler gives, each read from the
 * latest Robolectric toast. The Activity is only created, not set up, and serves as the context
 * for strings and toasts.
 */
package net.beltatec.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONException;
import com.http.HttpCallException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import net.alvatix.degtechlib.tools.models.BaseResponse;
import net.beltatec.R;

@RunWith(RobolectricTestRunner.class)
public class SmsRulesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @Test
    public void checkPhone_elevenDigitsStartingWith1() {
        assertTrue(SmsUtilsKt.checkPhone("13800000000", activity));
        assertFalse(SmsUtilsKt.checkPhone("23800000000", activity));
        assertFalse(SmsUtilsKt.checkPhone("1380000000a", activity));
        assertFalse(SmsUtilsKt.checkPhone("1380000000", activity));
        // Only the last failing check's toast is the latest, here the phone error.
        assertEquals(activity.getString(R.string.error_please_input_phone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkPassword_eightCharsNotAllDigits() {
        assertTrue(SmsUtilsKt.checkPassword("1234567a", activity));
        assertFalse(SmsUtilsKt.checkPassword("12345678", activity));
        // 12345678 fails for being all digits, and abc123 fails on length with six characters.
        assertFalse(SmsUtilsKt.checkPassword("abc123", activity));
        assertEquals(activity.getString(R.string.error_please_input_password), ShadowToast.getTextOfLatestToast());
    }

    private String handled(Object e) {
        ErrorHandler.INSTANCE.handleError(e, activity);
        return ShadowToast.getTextOfLatestToast();
    }

    private static HttpCallException serverError(int result, String msg) {
        BaseResponse r = new BaseResponse();
        r.setResult(result);
        r.setMsg(msg);
        return new HttpCallException(r);
    }

    @Test
    public void errorHandler_byErrorType() {
        // A server error shows its msg, or the result code when msg is null. The other error types
        // map to fixed texts, and an unknown object falls back to error happen followed by its
        // text.
        assertEquals("密码错误", handled(serverError(1, "密码错误")));
        assertEquals("错误码：7", handled(serverError(7, null)));
        assertEquals("请检查网络", handled(new IOException()));
        assertEquals("服务器返回非法字符", handled(new JSONException()));
        assertEquals("获取验证码失败，请重试", handled(new SmsError("get", 1, null)));
        assertEquals("请求超时", handled(new TimeoutException()));
        assertEquals("error happen x", handled("x"));
    }
}
