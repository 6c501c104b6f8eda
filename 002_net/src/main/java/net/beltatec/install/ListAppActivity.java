/*
 * Hosts the tabbed app picker. onCreate reads the type, filter package list and plugin id from the
 * intent, starts loading the app list and picks a layout. It then wires an AppPagerAdapter to the
 * ViewPager and tabs, asks for storage read permission if missing, and forwards each edit of the
 * filter field to the adapter. When a permission is granted, it builds a new adapter and reloads
 * the list with the same intent values.
 */
package net.beltatec.install;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import net.alvatix.degtechlib.base.BaseActivity;
import net.alvatix.degtechlib.widgets.TitleBar;
import net.beltatec.R;

public class ListAppActivity extends BaseActivity {
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    EditText filterEditText;
    String pluginId;
    /**
     * Created with each activity instance; reloadAppList is called on it with the intent's type.
     */
    public final SysAppListVm appLoader = new SysAppListVm();

    /**
     * Only "type" is put, so filter_packages and extra_plugin_id are absent and read back as null
     * in onCreate.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, ListAppActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 5);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is missing, which selects the plugin layout and blank title
        // and hint below.
        int type = getIntent().getIntExtra("type", 0);
        ArrayList<String> filterPackages = getIntent().getStringArrayListExtra("filter_packages");
        pluginId = getIntent().getStringExtra("extra_plugin_id");

        try {
            appLoader.reloadAppList(getApplicationContext(), type);
        } catch (Throwable th) {
            // failures while loading the app list are ignored
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Type 1 selects the clone layout and any other value the plugin layout; both must contain
        // the view ids looked up below.
        int layoutId = type == 1 ? R.layout.activity_clone_app : R.layout.activity_clone_plugin;
        setContentView(layoutId);
        tabLayout = findViewById(R.id.clone_app_tab_layout);

        viewPager = findViewById(R.id.clone_app_view_pager);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitleText(type == 1 ? "添加手机中的应用" : "");

        AppPagerAdapter adapter = new AppPagerAdapter(this, getSupportFragmentManager(), type, filterPackages, pluginId);
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page, titled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // The check runs only on API 16 and above; the result arrives in
        // onRequestPermissionsResult with request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            boolean external = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (!external) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
        }

        filterEditText = findViewById(R.id.et_filter);

        filterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Sends the whole field text on every change. The cast holds because this activity
            // only sets AppPagerAdapter instances, including the new one after a permission grant,
            // which starts with a null key.
            @Override
            public void afterTextChanged(Editable s) {
                ((AppPagerAdapter) viewPager.getAdapter()).setKey(filterEditText.getText().toString());
            }
        });

        filterEditText.setHint(type == 1 ? "输入应用名称" : "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button finishes without calling setResult before it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The first granted entry triggers one rebuild and the break stops further ones;
        // requestCode is not consulted.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                // Re-reads the extras from the intent because only pluginId was kept in a field.
                AppPagerAdapter adapter = new AppPagerAdapter(this, getSupportFragmentManager(), getIntent().getIntExtra("type", 0), getIntent().getStringArrayListExtra("filter_packages"), pluginId);
                viewPager.setAdapter(adapter);
                appLoader.reloadAppList(getApplicationContext(), getIntent().getIntExtra("type", 0));
                break;
            }
        }
    }
}
