/*
 * Marker for presenter view state; being Parcelable lets BasePresenter store it in a Bundle.
 */
package unnamed;

import android.os.Parcelable;

public abstract interface ViewState extends Parcelable {
}
