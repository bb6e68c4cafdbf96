/*
 * A Parcelable with no content: writing stores nothing, and reading builds a fresh instance.
 */
package velmeto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ad information inside an AdResponseParcel; it carries no fields of its own.
 */
public final class AdInfoParcel implements Parcelable {
    public static final Parcelable.Creator<AdInfoParcel> CREATOR = new Parcelable.Creator<AdInfoParcel>() {
        @Override
        public AdInfoParcel createFromParcel(Parcel parcel) {
            // Reads nothing from the parcel, which matches the empty writeToParcel.
            return new AdInfoParcel();
        }

        @Override
        public AdInfoParcel[] newArray(int size) {
            return new AdInfoParcel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
