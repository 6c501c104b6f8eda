/*
 * Small app summary that can be passed through a Parcel, for example in an Intent or Bundle.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order:
 * packageName, then label, then launched as a single byte. Any reordering would shift every field
 * read after it.
 */
package net.beltatec.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfoLite implements Parcelable {

	/**
	 * 应用包名
	 */
	public String packageName;

	/**
	 * 应用显示名称
	 */
	public String label;

	/**
	 * 是否已启动
	 */
	public boolean launched;

	protected AppInfoLite(Parcel in) {
		packageName = in.readString();
		label = in.readString();
		// Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
		launched = in.readByte() != 0;
	}

	public AppInfoLite(String packageName, String label, boolean launched) {
		this.packageName = packageName;
		this.label = label;
		this.launched = launched;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeString(label);
		dest.writeByte((byte) (launched ? 1 : 0));
	}

	public static final Creator<AppInfoLite> CREATOR = new Creator<AppInfoLite>() {
		@Override
		public AppInfoLite createFromParcel(Parcel in) {
			return new AppInfoLite(in);
		}

		@Override
		public AppInfoLite[] newArray(int size) {
			return new AppInfoLite[size];
		}
	};
}
