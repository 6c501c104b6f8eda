/*
 * Reads device and screen facts from Android system services, and keeps one full wake lock in
 * shared static state. Size pairs a width and a height for display queries, and the screen width
 * and height getters each recompute the whole display size. The serial, IMEI, IMSI and Android ID
 * getters catch failures and return null or an empty string instead. The MCC getter builds on the
 * IMSI getter. The wake lock is meant to be acquired and later released, and acquiring again while
 * one is held does nothing.
 */
package net.alvatix.degtechlib.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import androidx.core.app.ActivityCompat;

import java.lang.reflect.Method;

public class DeviceUtil {
    public static final String TAG = "DeviceUtil";
    /**
     * Shared by acquire and release. Non-null means this class currently holds a lock.
     */
    static PowerManager.WakeLock wakeLock = null;

    public static final class Size<T> {
        public T width   ;
        public T height  ;
        public Size() {
        }

        public Size(T width, T height) {
            this.width = width;
            this.height = height;
        }

        public T getWidth() {
            return width;
        }

        public void setWidth(T width) {
            this.width = width;
        }

        public T getHeight() {
            return height;
        }

        public void setHeight(T height) {
            this.height = height;
        }
    }

    /**
     * 获取屏幕尺寸, 取 metrics 与 Display 尺寸中的较大值
     */
    public static Size<Integer> getDisplaySize(Context c) {
        // Starts at 0×0, so if the Display query fails, the metrics values still win in Math.max.
        Size<Integer> size = new Size<>(0, 0);
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        float density = dm.density;
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        int displayWidth = 0;
        int displayHeight = 0;
        WindowManager windowManager = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        try {
            displayWidth = windowManager.getDefaultDisplay().getWidth();
            displayHeight = windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
        }
        // Takes the larger value in each dimension. For example, metrics of 1080×2200 and a
        // Display of 1080×2340 give 1080×2340.
        size.setWidth(Math.max(w, displayWidth));
        size.setHeight(Math.max(h, displayHeight));
        return size;
    }

    public static int getScreenWidth(Context c) {
        return getDisplaySize(c).getWidth();
    }

    public static int getScreenHeight(Context c) {
        return getDisplaySize(c).getHeight();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModelName() {
        return Build.BRAND + "-" + Build.MODEL;
    }

    public static String getSerialNumber() {
        try {
            // Catching Throwable covers both a thrown exception and the method being absent on the
            // running platform.
            return Build.getSerial();
        } catch (Throwable e) {
            String serial;
            try {
                // Falls back to reading a system property through reflection on the hidden
                // SystemProperties class. Any failure there yields null.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                serial = (String) get.invoke(c, "ro.serialnocustom");
            } catch (Throwable propertyError) {
                propertyError.printStackTrace();
                serial = null;
            }
            return serial;
        }
    }

    public static void releaseWakeLock() {
        try {
            if (wakeLock != null) {
                wakeLock.release();
            }
        } catch (Exception e) {
        } finally {
            // Runs in finally so the field is cleared even if release throws, which lets a later
            // acquire create a fresh lock.
            wakeLock = null;
        }
    }

    public static void acquireWakeLock(Context context) {
        // Returns early so repeated calls keep a single lock rather than replacing the held one.
        if (wakeLock != null) {
            return;
        }
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "auto");
            wakeLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
            // Clears the field so a lock that failed to be created or acquired is not treated as
            // held.
            wakeLock = null;
        }
    }


    public static String getImei(Context context) {
        String szImei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can return null, so callers may see null as well as the initial empty
            // string.
            szImei = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return szImei;
    }

    public static String getImsi(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = "";
        try {
            // Without READ_PHONE_STATE, returns an empty string at once. The request with code 1
            // is only started when the context is an Activity, and its result is not awaited.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                }
                return "";
            }
            imsi = tm.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imsi;
    }

    public static String getMcc(Context context) {
        String imsi = getImsi(context);
        // Needs more than three characters and takes the first three as the country code. For
        // example, "460001234567890" gives "460".
        if (imsi != null && imsi.length() > 3) {
            return imsi.substring(0, 3);
        } else {
            return "";
        }
    }

    public static boolean isLargeScreen(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // The masked size class is compared numerically, so both large and xlarge screens count as
        // large.
        if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        }
        return false;
    }

    public static String getAndroidId(Context context) {
        try {
            // Any exception here is logged and turned into an empty string.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
