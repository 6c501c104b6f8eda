/*
 * Tests the permission flows of PermissionRequestActivity and of two PermissionUtil classes. The
 * activity is started for a result with a permission list and a rationale. The two utility classes
 * are driven side by side with one shared counting callback. A denial leads to a dialog whose
 * positive button opens the app's details page in system settings, and toSettings checks that.
 * Grants are made through the application shadow and are picked up when the activity returns from
 * settings or a request is repeated.
 */
package net.alvatix.degtechlib.screens;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import net.alvatix.degtechlib.base.PermissionRequestActivity;
import net.alvatix.degtechlib.util.PermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** PermissionRequestActivity and both PermissionUtils: grants, and the settings page when denied. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Clicks the dialog's positive button: the app's settings page opens. */
    private void toSettings(Activity a) {
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        // Action and data are compared as one string, so a mismatch in either shows both.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:net.beltatec", i.getAction() + " " + i.getDataString());
    }

    @Test
    public void requestActivity_deniedOffersSettings_okOnceGranted() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // go starts the request activity for a result from host; the intent it started is then
        // used to build the activity under test.
        PermissionRequestActivity.Companion.go(host, asList(CAMERA), "need camera", 7);
        ActivityController<PermissionRequestActivity> c = Robolectric.buildActivity(PermissionRequestActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup();
        PermissionRequestActivity a = c.get();
        shadowOf(a).clearNextStartedActivities(); // the permission request
        // A denial for request code 1 makes the activity show the rationale text in an
        // AlertDialog.
        a.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("need camera", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        toSettings(a);
        // Granting here and then cycling the activity through stop and restart makes it recheck on
        // return and finish with RESULT_OK.
        shadowOf(app).grantPermissions(CAMERA);
        c.pause().stop().restart().start(); // back from settings
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void permissionUtils_countGrantsAndSendDenialsToSettings() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        int[] calls = {0};
        // Both utilities share one counter, so the total shows how many grant reports reached the
        // callback.
        Function0<Unit> count = () -> { calls[0]++; return Unit.INSTANCE; };
        PermissionUtil lib = new PermissionUtil(a, count);
        net.beltatec.status.PermissionUtil own = new net.beltatec.status.PermissionUtil(a, count);
        lib.requirePermission();
        own.requirePermission();
        assertNull(ShadowDialog.getLatestDialog()); // asked first, settings only after a denial
        assertEquals(asList(lib.getRequiredPermissionList()), asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        // Granting one permission of the required set leaves permissionGet false; it turns true
        // only after the rest are granted.
        lib.onPermissionsGranted(124, asList(READ_PHONE_STATE));
        own.onPermissionsGranted(124, asList(READ_PHONE_STATE));
        assertFalse(lib.getPermissionGet() || own.getPermissionGet());
        lib.onPermissionsGranted(124, asList(READ_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION));
        own.onPermissionsGranted(124, asList(READ_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION));
        assertTrue(lib.getPermissionGet() && own.getPermissionGet());
        // The count is four: the callback runs on every grant report from each utility, whether
        // partial or complete.
        assertEquals(4, calls[0]);

        // Each denial shows the settings dialog. Clicking through it leaves permissionGet false
        // for both utilities.
        lib.onPermissionsDenied(124, asList(READ_PHONE_STATE));
        toSettings(a); // through GoSettingsListener
        own.onPermissionsDenied(124, asList(READ_PHONE_STATE));
        toSettings(a);
        assertFalse(lib.getPermissionGet() || own.getPermissionGet());

        // With all three permissions now held, a new requirePermission sets permissionGet without
        // any further grant report.
        shadowOf(app).grantPermissions(READ_PHONE_STATE, READ_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION);
        own.requirePermission();
        assertTrue(own.getPermissionGet());
    }
}
