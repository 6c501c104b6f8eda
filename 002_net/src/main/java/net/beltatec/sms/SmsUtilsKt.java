/*
 * Static helpers for input forms: a byte-size formatter and three validators. Each validator shows
 * a short toast from a string resource and returns false when it rejects its input.
 */
package net.beltatec.sms;

import android.app.Activity;

import java.util.Arrays;

import kotlin.text.StringsKt;

import net.alvatix.degtechlib.util.ToastHelper;
import net.beltatec.R;

public final class SmsUtilsKt {

    /**
     * Divides by powers of 1024 and keeps one decimal, so 1536 becomes 1.5 and gives "1.5K", while
     * 5 gives "5B" and negative sizes also take the "B" branch. An int stays below 2^31, so the G
     * branch only covers 1G to about 2G. String.format uses the default locale, so the decimal
     * separator can vary.
     */
    public static final String fmtFileSize(int sizeInBytes) {
        if (sizeInBytes < 1024) return sizeInBytes + "B";
        if (sizeInBytes < 1024 * 1024) {
            String format = String.format("%.1fK", Arrays.copyOf(new Object[]{Double.valueOf((((double) sizeInBytes) * 1.0d) / ((double)1024))}, 1));
            return format;
        }
        if(sizeInBytes < 1024*1024*1024){
            String format = String.format("%.1fM", Arrays.copyOf(new Object[]{Double.valueOf((((double) sizeInBytes) * 1.0d) / ((double)1024) / ((double)1024))}, 1));
            return format;
        }
        String format = String.format("%.1fG", Arrays.copyOf(new Object[]{Double.valueOf((((double) sizeInBytes) * 1.0d) / ((double)1024) / ((double)1024) / ((double)1024))}, 1));
        return format;
    }

    public static final boolean isValidPhone(String phone) {
        // Accepts exactly 11 characters that start with '1' and are all digits, for example "1"
        // followed by ten digits. Character.isDigit also counts digits from other Unicode scripts.
        if (phone.length() == 11 && StringsKt.startsWith((CharSequence) phone, '1', false)) {
            for (char c : phone.toCharArray()) {
                if (!Character.isDigit(c)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static final boolean checkPhone(String phone, Activity activity) {
        // A blank number and a malformed number both get the same toast.
        if (StringsKt.isBlank((CharSequence) phone) || !isValidPhone(phone)) {
            ToastHelper.INSTANCE.showShort(activity, R.string.error_please_input_phone);
            return false;
        }
        return true;
    }

    public static final boolean checkCode(String code, Activity activity) {
        // Any non-blank code of 4 or more characters passes, with no upper length limit and no
        // digit check.
        if (!StringsKt.isBlank((CharSequence) code) && code.length() >= 4) {
            return true;
        }
        ToastHelper.INSTANCE.showShort(activity, R.string.error_please_input_verify_code);
        return false;
    }

    public static final boolean checkPassword(String pwd, Activity activity) {
        // At least 8 characters are required, and the loop returns true at the first non-digit. So
        // "1234567a" passes, while "12345678" falls through to the toast.
        if (!StringsKt.isBlank((CharSequence) pwd) && pwd.length() >= 8) {
            // a password made of digits only is rejected
            for (int i = 0; i < pwd.length(); i++) {
                if (!Character.isDigit(pwd.charAt(i))) {
                    return true;
                }
            }
        }
        ToastHelper.INSTANCE.showShort(activity, R.string.error_please_input_password);
        return false;
    }
}
