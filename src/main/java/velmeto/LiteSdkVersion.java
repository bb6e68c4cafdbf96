/*
 * Parcelable with no fields: writeToParcel writes nothing, and CREATOR returns a new instance
 * without reading, so the version arrives as an empty object.
 */
package velmeto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The version answer of ILiteSdkInfo; it carries no fields of its own.
 */
public final class LiteSdkVersion implements Parcelable {
    public static final Parcelable.Creator<LiteSdkVersion> CREATOR = new Parcelable.Creator<LiteSdkVersion>() {
        @Override
        public LiteSdkVersion createFromParcel(Parcel parcel) {
            // Consumes no bytes, which keeps the parcel in step with the empty writeToParcel.
            return new LiteSdkVersion();
        }

        @Override
        public LiteSdkVersion[] newArray(int size) {
            return new LiteSdkVersion[size];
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
