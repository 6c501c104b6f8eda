/*
 * Binds each AppDisplayInfo into an item_clone_app row showing name, icon, version and an optional
 * count badge, after the base adapter's own binding. ItemActionListener is declared for callers
 * and is not used within this class.
 */
package net.beltatec.install;

import android.content.Context;
import android.view.View;

import net.alvatix.degtechlib.base.BindingHeaderFooterAdapter;
import net.beltatec.R;
import net.beltatec.binding.ItemCloneAppBinding;
import net.beltatec.models.AppDisplayInfo;

public class CloneAppListAdapter extends BindingHeaderFooterAdapter<AppDisplayInfo, ItemCloneAppBinding> {
    private final boolean showCount;
    private static final String TAG = "CloneAppListAdapter";

    public CloneAppListAdapter(Context context, boolean showCount) {
        super(context, R.layout.item_clone_app);
        this.showCount = showCount;
    }

    @Override
    protected void bindItem(BindingHeaderFooterAdapter.BindingViewHolder<AppDisplayInfo, ItemCloneAppBinding> holder,
                            ItemCloneAppBinding binding,
                            AppDisplayInfo item,
                            int pos) {
        super.bindItem(holder, binding, item, pos);
        // The badge shows only when showCount is true and userId is positive; for example, userId
        // 0 hides it even with showCount set.
        binding.cntLabel.setVisibility(item.userId > 0 && showCount ? View.VISIBLE : View.GONE);
        // The text is set even while hidden, so a recycled row never keeps an old number.
        binding.cntLabel.setText(String.valueOf(item.userId));
        // label must be non-null, since toString is called on it directly.
        binding.itemAppName.setText(item.label.toString());
        binding.itemAppIcon.setImageDrawable(item.icon);
        binding.itemAppVersion.setText(item.versionName);
    }

    public interface ItemActionListener {
        boolean isItemSelectable(int position);

        void onItemClick(AppDisplayInfo model, int position);
    }
}
