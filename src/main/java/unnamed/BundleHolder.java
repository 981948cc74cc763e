/*
 * Wraps an Android Bundle so it can travel as a Parcelable. The private constructor, reached only
 * through CREATOR, reads the Bundle back with the Bundle class loader, and writeToParcel writes it
 * into the same single slot.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleHolder implements Parcelable {
  private BundleHolder(Parcel in) {
    Bundle unparceledBundle = in.readBundle(Bundle.class.getClassLoader());
    bundle = unparceledBundle;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeBundle(bundle);
  }

  /**
   * Holders of the same class compare by Bundle content through BundleUtil.bundlesEqual, not by
   * Bundle identity.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    BundleHolder bundleHolder = (BundleHolder) o;

    return BundleUtil.bundlesEqual(bundle, bundleHolder.bundle);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<BundleHolder> CREATOR =
      new Creator<BundleHolder>() {

        @Override
        public BundleHolder createFromParcel(Parcel in) {
          return new BundleHolder(in);
        }

        @Override
        public BundleHolder[] newArray(int size) {
          return new BundleHolder[size];
        }
      };

  public final Bundle bundle;
}
