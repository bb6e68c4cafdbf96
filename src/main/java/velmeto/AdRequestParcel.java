/*
 * Parcelable with no state of its own: writeToParcel writes nothing, and CREATOR builds a new
 * instance without reading from the parcel, so every round trip through a Parcel gives back an
 * empty object.
 */
package velmeto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ad request sent through AdLoader; it carries no fields of its own.
 */
public final class AdRequestParcel implements Parcelable {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new Parcelable.Creator<AdRequestParcel>() {
        @Override
        public AdRequestParcel createFromParcel(Parcel parcel) {
            // Reads nothing, which matches writeToParcel writing nothing, so the parcel's position
            // stays where the caller left it.
            return new AdRequestParcel();
        }

        @Override
        public AdRequestParcel[] newArray(int size) {
            return new AdRequestParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
