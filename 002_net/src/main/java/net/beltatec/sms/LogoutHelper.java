package net.beltatec.sms;

import android.content.Context;
import android.content.Intent;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import net.alvatix.degtechlib.base.BaseActivity;
import net.alvatix.degtechlib.util.ThreadHelpersKt;
import net.beltatec.SplashActivity;
import net.beltatec.ui.account.LoginActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(k = 2, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a\u000e\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003\u00a8\u0006\u0004", d2 = {"logoutAndGoToLogin", "", "context", "Landroid/content/Context;", "appnew_qq2Release"})
public final class LogoutHelper {
    public static final void logoutAndGoToLogin(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showProgressDialog("");
        }
        ThreadHelpersKt.runOnBgThread(LogoutAction.INSTANCE, new LogoutCallback(context));
    }

    @Metadata(k = 3, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\u0010\0\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0001H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"<anonymous>", "", "it", "invoke", "(Lkotlin/Unit;)V"})
    static final class LogoutCallback extends Lambda implements Function1 {
        final Context context;

        LogoutCallback(Context context) {
            super(1);
            this.context = context;
        }

        @Override
        public Object invoke(Object result) {
            invoke((Unit) result);
            return Unit.INSTANCE;
        }

        public final void invoke(@Nullable Unit it) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).dismissProgressDialog();
            }
            Intent intent = new Intent(context, SplashActivity.class);
            // FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("gologin", true);
            context.startActivities(new Intent[]{intent, new Intent(context, LoginActivity.class)});
        }
    }

}
