/*
 * Static helpers read device identity and display facts from Build, Settings.Secure,
 * TelephonyManager and DisplayMetrics. Most identifier lookups return "" when an exception is
 * thrown instead of passing it on. The only shared state is the static wake lock: acquireWakeLock
 * creates and holds it once, and releaseWakeLock must run before another acquire has any effect.
 * getMccPrefix builds on getSubscriberId, and getScreenWidth and getScreenHeight both read their
 * value from the Pair that getScreenSize returns.
 */
package net.beltatec.status;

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

/**
 * 设备相关
 **/
public class DeviceUtil {
      public static final    String TAG               = "DeviceUtil";
      /**
       * Holds the single lock made by acquireWakeLock; null means none is held, and
       * releaseWakeLock resets it to null.
       */
      static PowerManager.WakeLock     wakeLock = null;
      
      
     
      
      
      /**
       * 获取brand
       * @return
       */
      public static   String getBrand(){
            return Build.BRAND;
      }
     
      /**
       * device名字: xiaomi-mi note 4 LTE
       * @return
       */
      public static   String getDeviceName   () {
            // For example, brand "xiaomi" and model "mi note 4 LTE" give "xiaomi-mi note 4 LTE".
            return Build.BRAND + "-" + Build.MODEL;
      }
      
      /**
       * A hardware serial number, if available.
       * @return
       */
      public static String getSerial() {
            try {
                  // From API 26 (O) the serial comes from Build.getSerial(), which throws
                  // SecurityException without phone-state permission; a null result becomes "".
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String serial = Build.getSerial();
                        return serial == null ? "" : serial;
                  }
            } catch (Exception e) {
                  e.printStackTrace();
            }
            // Reached below API 26, or when the call above threw, so the older Build.SERIAL field
            // is the fallback.
            return Build.SERIAL;
      }
      
      /**
       * 获取ANDROID_ID
       * @param context
       * @return
       */
      public static   String getAndroidId   (      Context context) {
            try {
                  
                  // Any exception from the content resolver lookup yields "" rather than
                  // propagating.
                  return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                  e.printStackTrace();
                  return "";
            }
      }
      
    /**
     * 获取tablet
     * @param context
     * @return
     */
    public static boolean isTablet(Context context) {
        // Masks screenLayout down to its size bits; LARGE and XLARGE count as tablet, while SMALL
        // and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
   
    /**
     * 获取SubscriberId(IMSI), 用于标识用户的
     * @param context
     * @return
     */
    public static   String getSubscriberId(Context context) {
        TelephonyManager tel = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
              // Without READ_PHONE_STATE this returns "" at once; when the context is an Activity
              // it also issues a permission request with request code 1, whose result is not
              // awaited here.
              if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    if (context instanceof Activity) {
                          // 没有权限
                          ActivityCompat.requestPermissions(((Activity) context), new String[]{
                          }, 1);
                    }
                    return "";
              }
              // The result may be null; getMccPrefix checks for that.
              return tel.getSubscriberId();
        } catch (Exception e) {
              e.printStackTrace();
              return "";
        }
    }
    
    
    /**
     * 只取 mcc , 前3个数
     * @param context
     * @return
     */
    public static   String getMccPrefix(Context context) {
        String imsi = getSubscriberId(context);
        // The first three digits of the IMSI are taken; null, "" or a string of three or fewer
        // characters gives "". For example, "310260000000000" gives "310".
        if (imsi != null && imsi.length() > 3) return imsi.substring(0, 3);
        return "";
    }
      /**
       * 获取IMEI
       * @param context
       * @return
       */
      public static   String getDeviceId2(Context context) {
            try {
                  TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                  // Any exception from the lookup, including a missing permission, gives ""
                  // instead.
                  return tm.getDeviceId(); //imei
            } catch (Exception e) {
                  e.printStackTrace();
                  return "";
            }
           
      }
      
      /**
       * 需要在manifest里面加上WAKE_LOCK权限
       * @param context
       */
      public static  void acquireWakeLock(Context context) {
            // While a lock is held, repeated calls do nothing, so at most one lock exists until it
            // is released.
            if (wakeLock != null) {
                  return;
            }
            try {
                  PowerManager
                          pm = (PowerManager) (context
                          .getSystemService(Context.POWER_SERVICE));
                  wakeLock = pm
                          .newWakeLock(
                                  PowerManager.FULL_WAKE_LOCK, "auto");
                  wakeLock.acquire();
            } catch (Exception e) {
                  e.printStackTrace();
                  // On failure the field is cleared so a later call can try again.
                  wakeLock = null;
            }
      }
      public static  void releaseWakeLock() {
            try {
                  if (wakeLock != null) {
                        wakeLock.release();
                  }
            } catch (Exception e) {
            } finally {
                  // Cleared even if release() threw, so the next acquireWakeLock creates a fresh
                  // lock.
                  wakeLock = null;
            }
      }
    
      /**
       * Return device display layout
       * @param context
       * @return
       */
      public static int getScreenWidth(Context context) {
            return getScreenSize(context).first;
      }
      /**
       * Return device display layout
       * @param context
       * @return
       */
      public static int getScreenHeight(Context context) {
            return getScreenSize(context).second;
      }
      /**
       * For each axis takes the larger of the DisplayMetrics pixel size and the default Display's
       * size; if the WindowManager call throws, w and h stay 0 and the metrics win.
       */
      public static Pair<Integer> getScreenSize(Context context) {
          Pair<Integer> ret = new Pair<Integer>(0, 0);
          DisplayMetrics metrics = context.getResources().getDisplayMetrics();
          float density = metrics.density;
          int widthPixels = metrics.widthPixels;
          int heightPixels = metrics.heightPixels;
          int w = 0, h = 0;
          WindowManager manager = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);
          try {
                w = manager.getDefaultDisplay().getWidth();
                h = manager.getDefaultDisplay().getHeight();
          } catch (Exception e) {
          }
          // For example, metrics 1080x2160 and display 1080x2246 give 1080x2246.
          ret.first = Math.max(widthPixels, w);
          ret.second = Math.max(heightPixels, h);
          return ret;
      }
      @SuppressWarnings("unused")
      public static final class Pair<T> {
            public T first;
            public T second;
            
            public Pair() {
            }
            public Pair(T first, T second) {
                  this.first = first;
                  this.second = second;
            }
            
            public T getFirst() {
                  return first;
            }
            
            public void setFirst(T first) {
                  this.first = first;
            }
            
            public T getSecond() {
                  return second;
            }
            
            public void setSecond(T second) {
                  this.second = second;
            }
      }
}
