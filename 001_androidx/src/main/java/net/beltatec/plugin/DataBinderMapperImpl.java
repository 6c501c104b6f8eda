/*
 * Maps this module's ten layout resource ids and root-view tags to their generated data-binding
 * classes. getDataBinder first turns a layout id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the view's tag against the expected "layout/<name>_0"
 * string before building the matching binding. getLayoutId goes the other way, from tag to layout
 * id, through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup.
 * collectDependencies returns two further mappers for layouts outside this module. All tables are
 * filled in static initializers and only read afterwards.
 */
package net.beltatec.plugin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.beltatec.plugin.databinding.CheckinActivityBindingImpl;
import net.beltatec.plugin.databinding.CheckinLocFragmentBindingImpl;
import net.beltatec.plugin.databinding.CheckinLocInfoDialogBindingImpl;
import net.beltatec.plugin.databinding.CheckinPosItemBindingImpl;
import net.beltatec.plugin.databinding.HoldmsgActivityBindingImpl;
import net.beltatec.plugin.databinding.LocFragmentBindingImpl;
import net.beltatec.plugin.databinding.MockModelActivityBindingImpl;
import net.beltatec.plugin.databinding.MockModelFragmentBindingImpl;
import net.beltatec.plugin.databinding.MockModelItemBindingImpl;
import net.beltatec.plugin.databinding.SelectModelActivityBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * can only mean "not one of this module's layouts".
     */
    private static final int LAYOUT_CHECKINACTIVITY = 1;

    private static final int LAYOUT_CHECKINLOCFRAGMENT = 2;

    private static final int LAYOUT_CHECKINLOCINFODIALOG = 3;

    private static final int LAYOUT_CHECKINPOSITEM = 4;

    private static final int LAYOUT_HOLDMSGACTIVITY = 5;

    private static final int LAYOUT_LOCFRAGMENT = 6;

    private static final int LAYOUT_MOCKMODELACTIVITY = 7;

    private static final int LAYOUT_MOCKMODELFRAGMENT = 8;

    private static final int LAYOUT_MOCKMODELITEM = 9;

    private static final int LAYOUT_SELECTMODELACTIVITY = 10;

    /**
     * Keyed by R.layout id and valued by the constants above. The capacity of 10 matches the ten
     * put calls below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_activity, LAYOUT_CHECKINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_loc_fragment, LAYOUT_CHECKINLOCFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_loc_info_dialog, LAYOUT_CHECKINLOCINFODIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkin_pos_item, LAYOUT_CHECKINPOSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holdmsg_activity, LAYOUT_HOLDMSGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loc_fragment, LAYOUT_LOCFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mock_model_activity, LAYOUT_MOCKMODELACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mock_model_fragment, LAYOUT_MOCKMODELFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mock_model_item, LAYOUT_MOCKMODELITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_model_activity, LAYOUT_SELECTMODELACTIVITY);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unregistered layout id gives 0 here, fails the > 0 check and falls through to return
        // null. It does not throw.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is only read once the layout is known to belong here. A missing tag is
            // reported as a RuntimeException, separately from a tag that is present but wrong.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_CHECKINACTIVITY: {
                    // The literal is the receiver of equals, so a tag that is not an equal String
                    // simply fails the test and reaches the IllegalArgumentException below. Each
                    // case below follows the same pattern: return on a match, otherwise throw.
                    if ("layout/checkin_activity_0".equals(tag)) {
                        return new CheckinActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for checkin_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_CHECKINLOCFRAGMENT: {
                    if ("layout/checkin_loc_fragment_0".equals(tag)) {
                        return new CheckinLocFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for checkin_loc_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_CHECKINLOCINFODIALOG: {
                    if ("layout/checkin_loc_info_dialog_0".equals(tag)) {
                        return new CheckinLocInfoDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for checkin_loc_info_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_CHECKINPOSITEM: {
                    if ("layout/checkin_pos_item_0".equals(tag)) {
                        return new CheckinPosItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for checkin_pos_item is invalid. Received: " + tag);
                }
                case  LAYOUT_HOLDMSGACTIVITY: {
                    if ("layout/holdmsg_activity_0".equals(tag)) {
                        return new HoldmsgActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for holdmsg_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_LOCFRAGMENT: {
                    if ("layout/loc_fragment_0".equals(tag)) {
                        return new LocFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for loc_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_MOCKMODELACTIVITY: {
                    if ("layout/mock_model_activity_0".equals(tag)) {
                        return new MockModelActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mock_model_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_MOCKMODELFRAGMENT: {
                    if ("layout/mock_model_fragment_0".equals(tag)) {
                        return new MockModelFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mock_model_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_MOCKMODELITEM: {
                    if ("layout/mock_model_item_0".equals(tag)) {
                        return new MockModelItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mock_model_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SELECTMODELACTIVITY: {
                    if ("layout/select_model_activity_0".equals(tag)) {
                        return new SelectModelActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for select_model_activity is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because every local
        // constant has a case that either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is never read
        // out of range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // For a known layout only the first view's tag is checked. When that tag is present,
            // the method still ends at return null, because no binding is built for the multi-view
            // form.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same value as an unknown tag, so callers handle a single "no
        // layout" result.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/loc_fragment_0" yields R.layout.loc_fragment, while any other
        // string misses the map and gives null. The null test on the next line keeps that null
        // from being unboxed to int, which would throw.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a missing key, so any id other than 0 gives null here.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added. New instances are created on every call
        // rather than cached.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new net.alvatix.degtechlib.DataBinderMapperImpl());
        return result;
    }

    /**
     * As a nested holder class, its table is built the first time convertBrIdToString touches
     * sKeys, not when DataBinderMapperImpl itself loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // Only id 0 is registered, under the name "_all".
            sKeys.put(0, "_all");
        }
    }

    /**
     * This is the reverse of INTERNAL_LAYOUT_ID_LOOKUP. Each tag here must equal the string that
     * getDataBinder compares for the same layout, so a new layout needs matching entries in both
     * tables and a new switch case. Like InnerBrLookup, it is initialized on first use.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

        static {
            sKeys.put("layout/checkin_activity_0", R.layout.checkin_activity);
            sKeys.put("layout/checkin_loc_fragment_0", R.layout.checkin_loc_fragment);
            sKeys.put("layout/checkin_loc_info_dialog_0", R.layout.checkin_loc_info_dialog);
            sKeys.put("layout/checkin_pos_item_0", R.layout.checkin_pos_item);
            sKeys.put("layout/holdmsg_activity_0", R.layout.holdmsg_activity);
            sKeys.put("layout/loc_fragment_0", R.layout.loc_fragment);
            sKeys.put("layout/mock_model_activity_0", R.layout.mock_model_activity);
            sKeys.put("layout/mock_model_fragment_0", R.layout.mock_model_fragment);
            sKeys.put("layout/mock_model_item_0", R.layout.mock_model_item);
            sKeys.put("layout/select_model_activity_0", R.layout.select_model_activity);
        }
    }
}
