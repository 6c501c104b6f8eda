package net.alvatix.degtechlib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Metadata;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

import net.alvatix.degtechlib.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\f\u00a8\u0006\r", d2 = {
        "Lnet/alvatix/degtechlib/widgets/SettingItem;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "setDescTest", "", "tvDescText", "", "degtechlib_release"})
public final class SettingItem2 extends ConstraintLayout {
    private HashMap viewCache;

    @JvmOverloads
    public SettingItem2(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public SettingItem2(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    @JvmOverloads
    public SettingItem2(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        View.inflate(context, R.layout.settings_item, (ViewGroup) this);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
            TextView titleView = (TextView) findCachedView(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_title");
            titleView.setText(array.getString(R.styleable.SettingItem_setting_title_text));
            this.setDescTest(array.getString(R.styleable.SettingItem_setting_desc_text));
            array.recycle();
        }
    }

    public SettingItem2(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public final void setDescTest(@Nullable String tvDescText) {
        CharSequence sequence = (CharSequence) tvDescText;
        if ((sequence != null && !StringsKt.isBlank(sequence) ? 0 : 1) != 0) {
            TextView view = (TextView) findCachedView(R.id.tv_desc);
            Intrinsics.checkExpressionValueIsNotNull(view, "tv_desc");
            view.setVisibility(8);
        } else {
            TextView view = (TextView) findCachedView(R.id.tv_desc);
            Intrinsics.checkExpressionValueIsNotNull(view, "tv_desc");
            view.setVisibility(0);
            view = (TextView) findCachedView(R.id.tv_desc);
            Intrinsics.checkExpressionValueIsNotNull(view, "tv_desc");
            view.setText(sequence);
        }
    }
}
