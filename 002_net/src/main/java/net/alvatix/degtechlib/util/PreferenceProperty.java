package net.alvatix.degtechlib.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p><b>使用方法:</b></p>
 *
 * <b> 使用String示例(可为空) <b/>
 * <p>var token: String? by PreferenceProperty("token", String::class.java)</p>
 *
 * <b> 使用boolean示例(不可为空) <b/>
 * <p>var sound: Boolean by PreferenceProperty("sound", Boolean::class.java)</p>
  */
public final class PreferenceProperty<T> {

    @NotNull private final String key;

    private final Class<T> type;

    public PreferenceProperty(@NotNull String key, @NotNull Class<T> type) {
        this.key = key;
        this.type = type;
    }


    private final T parse(String value) throws Throwable {
        Object parsed = value;
        Class<?> javaType = this.type;
        if (Intrinsics.areEqual(javaType, String.class)) {
            if (value == null) {
                value = "";
            }
            parsed = value;
        } else if (Intrinsics.areEqual(javaType, Boolean.TYPE)) {
            parsed = value != null ? Boolean.parseBoolean(value) : false;
        } else if (Intrinsics.areEqual(javaType, Short.TYPE)) {
            parsed = value != null ? Short.parseShort(value) : ((short) 0);
        } else if (Intrinsics.areEqual(javaType, Byte.TYPE)) {
            parsed = value != null ? Byte.parseByte(value) : ((byte) 0);
        } else if (Intrinsics.areEqual(javaType, Character.TYPE)) {
            parsed = value != null ? StringsKt.firstOrNull((CharSequence)value) : null;
            if (parsed == null) {
                parsed = Character.valueOf('\u0000');
            }
        } else if (Intrinsics.areEqual(javaType, Integer.TYPE)) {
            parsed = value != null ? Integer.parseInt(value) : 0;
        } else if (Intrinsics.areEqual(javaType, Long.TYPE)) {
            parsed = value != null ? Long.parseLong(value) : 0L;
        } else if (Intrinsics.areEqual(javaType, Double.TYPE)) {
            parsed = value != null ? Double.parseDouble(value) : (double)0.0F;
        } else {
            if (!Intrinsics.areEqual(javaType, Float.TYPE)) {
                throw (Throwable)(new RuntimeException("un supported type " + this.type));
            }

            parsed = value != null ? Float.parseFloat(value) : (float)0.0F;
        }

        return (T)parsed;
    }

    /**
     * 获取值
     */
    public final T getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) throws Throwable {
        Intrinsics.checkParameterIsNotNull(property, "property");
        MMKVPackagesConfiguer store = (MMKVPackagesConfiguer)(thisRef instanceof MMKVPackagesConfiguer? thisRef : null);
        String realValue = store != null?store.getString(key, (String)null):null;
        return parse(realValue);
    }

    /**
     *  设置值
     */
    public final void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property,
                               @Nullable T value) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        MMKVPackagesConfiguer store = (MMKVPackagesConfiguer)(thisRef instanceof MMKVPackagesConfiguer? thisRef : null);
        if (store != null) {
            if (value == null) {
                store.remove(key);
                return;
            }
            store.putString(key, String.valueOf(value));

        }
    }
}
