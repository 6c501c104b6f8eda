package net.alvatix.degtechlib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Metadata;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import net.alvatix.degtechlib.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0010\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u001aH\u0016R\u001a\u0010\t\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\rR\u001a\u0010\u000e\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000f\u0010\u000b\"\u0004\b\u0010\u0010\rR\u001a\u0010\u0011\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\u000b\"\u0004\b\u0013\u0010\rR\u001a\u0010\u0014\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0015\u0010\u000b\"\u0004\b\u0016\u0010\r\u00a8\u0006\u001b", d2 = {
        "Lnet/alvatix/degtechlib/widgets/TabItem;", "Landroidx/constraintlayout/widget/ConstraintLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "iconFocused", "getIconFocused", "()I", "setIconFocused", "(I)V", "iconNormal", "getIconNormal", "setIconNormal", "normalTextColor", "getNormalTextColor", "setNormalTextColor", "selectedTextColor", "getSelectedTextColor", "setSelectedTextColor", "setSelected", "", "s", "", "degtechlib_release"})
public final class TabItem extends ConstraintLayout {
    private HashMap viewCache;
    private int iconFocused;
    private int iconNormal;
    private int selectedTextColor;
    private int normalTextColor;

    @JvmOverloads
    public TabItem(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public TabItem(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    @JvmOverloads
    public TabItem(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        View.inflate(context, R.layout.tab_item, (ViewGroup) this);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabItem);
            TextView titleView = (TextView) findCachedView(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_title");
            titleView.setText(array.getString(R.styleable.TabItem_text));
            iconFocused = array.getInt(R.styleable.TabItem_icon_focused, 0);
            iconNormal = array.getInt(R.styleable.TabItem_icon_normal, 0);
            if (iconFocused == 0 && iconNormal == 0) {
                TextView iconView = (TextView) findCachedView(R.id.ic);
                Intrinsics.checkExpressionValueIsNotNull(iconView, "ic");
                iconView.setVisibility(View.GONE);
            }
            selectedTextColor = array.getColor(R.styleable.TabItem_selectedTextColor, 0);
            normalTextColor = array.getColor(R.styleable.TabItem_normalTextColor, 0);
            array.recycle();
        }
    }

    public TabItem(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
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

    public final int getIconFocused() {
        return iconFocused;
    }

    public final int getIconNormal() {
        return iconNormal;
    }

    public final int getNormalTextColor() {
        return normalTextColor;
    }

    public final int getSelectedTextColor() {
        return selectedTextColor;
    }

    public final void setIconFocused(int iconFocused) {
        this.iconFocused = iconFocused;
    }

    public final void setIconNormal(int iconNormal) {
        this.iconNormal = iconNormal;
    }

    public final void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    @Override
    public void setSelected(boolean s) {
        ((TextView) findCachedView(R.id.tv_title)).setTextColor(s ? selectedTextColor : normalTextColor);
        ((TextView) findCachedView(R.id.ic)).setTextColor(s ? selectedTextColor : normalTextColor);
        Context context = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        TextView iconView = (TextView) findCachedView(R.id.ic);
        Intrinsics.checkExpressionValueIsNotNull(iconView, "ic");
        iconView.setTypeface(typeface);
        iconView = (TextView) findCachedView(R.id.ic);
        Intrinsics.checkExpressionValueIsNotNull(iconView, "ic");
        iconView.setText(String.valueOf((char) (s ? iconFocused : iconNormal)));
    }

    public final void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }
}
