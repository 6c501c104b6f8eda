/*
 * Checks several library widgets and utilities against a real AppCompatActivity built by
 * Robolectric. The widget tests build TabItem and SettingItem2 from attribute sets, then read
 * their child views by id. The store test writes through PreferenceProperty into the config.usr
 * store and reads the values back as raw strings, through the property and through
 * loadServerConfig. The last two tests rely on the activity to record a permission request and on
 * the JVM's own process entry.
 */
package net.alvatix.degtechlib.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.resources.AppCompatResources;

import kotlin.jvm.internal.PropertyReference0Impl;
import net.alvatix.degtechlib.R;
import net.alvatix.degtechlib.config.ServerConfigKt;
import net.alvatix.degtechlib.util.DeviceUtil;
import net.alvatix.degtechlib.util.MMKVPackagesConfiguer;
import net.alvatix.degtechlib.util.PreferenceProperty;
import net.alvatix.degtechlib.util.ProcessUtil;
import net.alvatix.degtechlib.widgets.SettingItem2;
import net.alvatix.degtechlib.widgets.TabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** The library's widgets and utilities. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * One activity per test instance. It serves as the Context everywhere and as the Activity
     * whose permission requests the DeviceUtil test inspects.
     */
    private final Context ctx = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void tabItem_colorsTitleAndIconBySelection() {
        // The colours are given as hex strings so that selection can be checked against Color.RED
        // and Color.GREEN.
        TabItem tab = new TabItem(ctx, Robolectric.buildAttributeSet().addAttribute(R.attr.text, "Apps")
                .addAttribute(R.attr.selectedTextColor, "#ff0000").addAttribute(R.attr.normalTextColor, "#00ff00")
                .addAttribute(R.attr.icon_focused, "59000").addAttribute(R.attr.icon_normal, "59001").build());
        TextView title = tab.findViewById(R.id.tv_title);
        TextView icon = tab.findViewById(R.id.ic);
        assertEquals("Apps", title.getText().toString());
        tab.setSelected(true);
        assertEquals(Color.RED, title.getCurrentTextColor());
        assertEquals("\ue678", icon.getText().toString());
        tab.setSelected(false);
        assertEquals(Color.GREEN, icon.getCurrentTextColor());
        // With no icon attributes at all, the icon view is hidden.
        assertEquals(View.GONE, new TabItem(ctx, Robolectric.buildAttributeSet().build()).findViewById(R.id.ic).getVisibility());
    }

    @Test
    public void settingItem_showsTheDescriptionOnlyWhenSet() {
        SettingItem2 item = new SettingItem2(ctx, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.setting_title_text, "Sound").addAttribute(R.attr.setting_desc_text, "On").build());
        TextView desc = item.findViewById(R.id.tv_desc);
        assertEquals("Sound", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, desc.getVisibility());
        // Whitespace-only text counts as no description, so the view hides.
        item.setDescTest(" ");
        assertEquals(View.GONE, desc.getVisibility());
    }

    @Test
    public void appCompatResources_resolveColorsAndDrawables() {
        assertEquals(Color.BLACK, AppCompatResources.getColorStateList(ctx, android.R.color.black).getDefaultColor());
        assertNotNull(AppCompatResources.getDrawable(ctx, android.R.drawable.sym_def_app_icon));
    }

    @Test
    public void preferenceProperty_andLoadServerConfig_readTheStore() throws Throwable {
        // The property reference only fills the delegate's property argument; reads and writes use
        // the key passed to each PreferenceProperty.
        PropertyReference0Impl p = new PropertyReference0Impl(Object.class, "p", "getP()Ljava/lang/Object;", 0);
        MMKVPackagesConfiguer cfg = new MMKVPackagesConfiguer("config.usr", ctx);
        PreferenceProperty<Boolean> sound = new PreferenceProperty<>("sound", boolean.class);
        assertFalse(sound.getValue(cfg, p));
        sound.setValue(cfg, p, true);
        // Values are stored as strings, so true is kept as the text true.
        assertEquals("true", cfg.getString("sound", null));
        assertTrue(sound.getValue(cfg, p));
        // Setting null leaves no value under the key.
        sound.setValue(cfg, p, null);
        assertNull(cfg.getString("sound", null));
        PreferenceProperty<Integer> count = new PreferenceProperty<>("count", int.class);
        // An absent int reads as 0, just as an absent boolean reads as false above.
        assertEquals(0, (int) count.getValue(cfg, p));
        count.setValue(cfg, p, 3);
        assertEquals(3, (int) count.getValue(cfg, p));

        // loadServerConfig reads the ser.cfg entry of the same store: null while it is absent, and
        // the stored text as its config once set.
        assertNull(ServerConfigKt.loadServerConfig(ctx, null));
        new PreferenceProperty<>("ser.cfg", String.class).setValue(cfg, p, "{}");
        assertEquals("{}", ServerConfigKt.loadServerConfig(ctx, null).getConfig());
    }

    @Test
    public void deviceUtil_asksForThePhonePermissionItLacks() {
        // Without READ_PHONE_STATE granted, getImsi returns an empty string and asks the activity
        // for exactly that permission.
        assertEquals("", DeviceUtil.getImsi(ctx));
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf((Activity) ctx).getLastRequestedPermission().requestedPermissions);
    }

    /**
     * The test passes only if the final call throws, and the first lookup must succeed for
     * execution to reach that call.
     */
    @Test(expected = RuntimeException.class)
    public void processUtil_namesThisProcessFromProc() {
        // The shadow pid is set to this JVM's real pid so that the lookup finds an entry under
        // /proc.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        assertTrue(ProcessUtil.Companion.getProcessName(ctx).contains("java")); // this JVM's command line
        ShadowProcess.setPid(0); // no /proc entry: an unchecked error, no fallback
        ProcessUtil.Companion.getProcessName(ctx);
    }
}
