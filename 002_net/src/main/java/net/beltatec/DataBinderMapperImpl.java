/*
 * Resolves data-binding objects for this module's six layouts. A layout id is first mapped to a
 * local constant, and then the root view's tag must equal that layout's exact tag before the
 * matching binding is built. Unknown layouts return null, so the dependency mappers, including the
 * library's list_fragment mapper, can handle them. The tag lookup below is the inverse of the tag
 * checks.
 */
package net.beltatec;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.beltatec.binding.AppItemBindingImpl;
import net.beltatec.binding.HideAppActivityBindingImpl;
import net.beltatec.binding.ItemCloneAppBindingImpl;
import net.beltatec.binding.LoginActivityBindingImpl;
import net.beltatec.binding.NewVersionDialogBindingImpl;
import net.beltatec.binding.VersionDialogBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_APPITEM = 1;

    private static final int LAYOUT_HIDEAPPACTIVITY = 2;

    private static final int LAYOUT_ITEMCLONEAPP = 3;

    private static final int LAYOUT_LOGINACTIVITY = 4;

    private static final int LAYOUT_NEWVERSIONDIALOG = 5;

    private static final int LAYOUT_VERSIONDIALOG = 6;

    /**
     * Keyed by R.layout id; the local constants start at 1 because SparseIntArray.get yields 0 for
     * missing keys.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_item, LAYOUT_APPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hideapp_activity, LAYOUT_HIDEAPPACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clone_app, LAYOUT_ITEMCLONEAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_version_dialog, LAYOUT_NEWVERSIONDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.version_dialog, LAYOUT_VERSIONDIALOG);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A 0 means the layout belongs to another module, and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // Any layout handled here must have its root tag set before binding is attempted.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_APPITEM: {
                    // Each case accepts only its own tag; a known layout with another tag throws
                    // instead of falling through to null.
                    if ("layout/app_item_0".equals(tag)) {
                        return new AppItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for app_item is invalid. Received: " + tag);
                }
                case  LAYOUT_HIDEAPPACTIVITY: {
                    if ("layout/hideapp_activity_0".equals(tag)) {
                        return new HideAppActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hideapp_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCLONEAPP: {
                    if ("layout/item_clone_app_0".equals(tag)) {
                        return new ItemCloneAppBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_clone_app is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINACTIVITY: {
                    if ("layout/login_activity_0".equals(tag)) {
                        return new LoginActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_NEWVERSIONDIALOG: {
                    if ("layout/new_version_dialog_0".equals(tag)) {
                        return new NewVersionDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for new_version_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_VERSIONDIALOG: {
                    if ("layout/version_dialog_0".equals(tag)) {
                        return new VersionDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for version_dialog is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // None of these layouts has several roots, so this overload always returns null after
            // the tag check.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Reverse mapping: "layout/login_activity_0" gives R.layout.login_activity, and unknown or
        // null tags give 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is named here; other ids give null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Registers the library's mapper, so list_fragment bindings resolve through this module as
        // well.
        result.add(new net.alvatix.degtechlib.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/app_item_0", R.layout.app_item);
            sKeys.put("layout/hideapp_activity_0", R.layout.hideapp_activity);
            sKeys.put("layout/item_clone_app_0", R.layout.item_clone_app);
            sKeys.put("layout/login_activity_0", R.layout.login_activity);
            sKeys.put("layout/new_version_dialog_0", R.layout.new_version_dialog);
            sKeys.put("layout/version_dialog_0", R.layout.version_dialog);
        }
    }
}
