/*
 * Resolves color state lists and drawables for a Context. On API 23 and later, color lookups go
 * straight to the framework. On older versions a per-Context cache is checked first, then the
 * resource is inflated from XML unless it is a plain color, and anything not handled falls back to
 * ContextCompat. Cache entries record the Configuration they were built under and are dropped once
 * it no longer equals the current one. One lock guards every cache read and write.
 */
package androidx.appcompat.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class AppCompatResources {

    private AppCompatResources() {
    }

    /**
     * Each thread reuses its own TypedValue, so isColorResource allocates nothing per call and
     * never shares a buffer across threads.
     */
    private static final ThreadLocal<TypedValue> sTypedValue = new ThreadLocal<>();
    /**
     * Keyed weakly by Context so that a cache does not keep its Context from being collected; the
     * inner SparseArray maps resource id to entry.
     */
    private static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>>
            sColorStateCaches = new WeakHashMap<>(0);
    /**
     * WeakHashMap and SparseArray are not synchronized, so every access to the cache goes through
     * this lock.
     */
    private static final Object sColorStateCacheLock = new Object();

    public static ColorStateList getColorStateList(@NonNull Context context,
                                                   @ColorRes int resId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }
        ColorStateList csl = getCachedColorStateList(context, resId);
        if (csl != null) {
            return csl;
        }
        // A null result here means a plain color or a failed inflation, and both fall through to
        // ContextCompat without being cached.
        csl = loadColorStateListFromXml(context, resId);
        if (csl != null) {
            addToCache(context, resId, csl);
            return csl;
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    @NonNull
    private static TypedValue obtainTypedValue() {
        TypedValue tv = sTypedValue.get();
        if (tv == null) {
            tv = new TypedValue();
            sTypedValue.set(tv);
        }
        return tv;
    }

    private static void addToCache(@NonNull Context context, @ColorRes int resId,
                                   @NonNull ColorStateList value) {
        synchronized (sColorStateCacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = sColorStateCaches.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                sColorStateCaches.put(context, entries);
            }
            // Stores the Configuration current at insertion; getCachedColorStateList compares it
            // against the Context's configuration on each lookup.
            entries.append(resId, new ColorStateListCacheEntry(value,
                    context.getResources().getConfiguration()));
        }
    }

    private static final String TAG = "AppCompatResources";

    @Nullable
    public static Drawable getDrawable(@NonNull Context context,
                                       @DrawableRes int resId) {
        // Drawables are not cached here; all lookups are handed to ResourceManagerInternal.
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    @Nullable
    private static ColorStateList loadColorStateListFromXml(Context context, int resId) {
        // Plain color resources are left to the framework
        if (isColorResource(context, resId)) {
            return null;
        }

        final Resources r = context.getResources();
        XmlResourceParser parser = r.getXml(resId);
        try {
            return ColorStateListInflaterCompat.createFromXml(r, parser, context.getTheme());
        } catch (Exception e) {
            Log.e(TAG, "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        }
    }

    @Nullable
    private static ColorStateList getCachedColorStateList(@NonNull Context context,
                                                          @ColorRes int resId) {
        synchronized (sColorStateCacheLock) {
            final SparseArray<ColorStateListCacheEntry> entries = sColorStateCaches.get(context);
            // A missing or empty map for this Context returns null without probing for the id.
            if (entries != null && entries.size() > 0) {
                final ColorStateListCacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // Check to see whether the cached value is still valid
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    }
                    // Not valid, remove it
                    entries.remove(resId);
                }
            }
        }
        return null;
    }

    private static boolean isColorResource(@NonNull Context context, @ColorRes int resId) {
        final Resources r = context.getResources();
        final TypedValue value = obtainTypedValue();

        // Passing true resolves references first, so an alias that points to a color literal also
        // counts as a color resource.
        r.getValue(resId, value, true);

        // Only the color-int TypedValue types count; a value of any other type, such as a file
        // reference, is tried as XML.
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    private static class ColorStateListCacheEntry {
        final ColorStateList colorStateList;
        final Configuration configuration;

        ColorStateListCacheEntry(@NonNull ColorStateList colorStateList,
                                 @NonNull Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}
