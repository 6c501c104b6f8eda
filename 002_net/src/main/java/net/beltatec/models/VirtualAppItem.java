/*
 * List entry for an app under a given virtual user, built from a LocalAppItem. The
 * InstalledAppInfo is taken from VirtualCore for the source package. Label and icon are copied
 * from the source so they don't have to be loaded again.
 */
package net.beltatec.models;

import android.graphics.drawable.Drawable;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstalledAppInfo;

@Deprecated
public class VirtualAppItem implements AppItem {
	public boolean selected; //选中状态

	public InstalledAppInfo installedInfo;

	public int userId;
	public boolean isNew;
	public Drawable icon;
	public String label;

	public VirtualAppItem(LocalAppItem source, int userId) {
		//实际上是利用 VirtualCore 中获取的 installedInfo
		this.userId = userId;
		// Installed info is looked up for user 0, while the "new" flag below uses the given
		// userId.
		installedInfo = VirtualCore.get().getInstalledAppInfo(source.packageName, 0);
		isNew = !installedInfo.isLaunched(userId);
		if (source.icon != null) {
			// newDrawable gives a separate Drawable instance, so bounds or alpha changed on this
			// item don't affect the source's icon. Without a ConstantState the icon stays null.
			Drawable.ConstantState state = source.icon.getConstantState();
			if (state != null) {
				icon = state.newDrawable();
			}
		}
		label = source.label;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public boolean isNew() {
		return isNew;
	}

	@Override
	public Drawable getIcon() {
		return icon;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public boolean canOpen() {
		return true;
	}

	@Override
	public boolean canUninstall() {
		return true;
	}

	@Override
	public boolean canClone() {
		return true;
	}

	@Override
	public boolean canEdit() {
		return true;
	}
}
