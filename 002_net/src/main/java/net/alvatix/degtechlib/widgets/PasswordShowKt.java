package net.alvatix.degtechlib.widgets;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.widget.EditText;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(k = 2, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0\u0012\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\u001a\u0012\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005", d2 = {
        "setPasswordShow", "", "Landroid/widget/EditText;", "isPasswordShow", "", "degtechlib_release"})
public final class PasswordShowKt {
    public static final void setPasswordShow(@NotNull EditText editText, boolean isPasswordShow) {
        Intrinsics.checkParameterIsNotNull(editText, "$this$setPasswordShow");
        int selectionStart = editText.getSelectionStart();
        editText.setTransformationMethod((TransformationMethod) (isPasswordShow ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance()));
        if (selectionStart >= 0) {
            editText.setSelection(selectionStart);
        }
    }
}
