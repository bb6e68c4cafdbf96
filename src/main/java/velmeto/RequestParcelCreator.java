package velmeto;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import n5.ParcelReader;

// Reads the fields of an AdResponseParcel by their ids.
public final class RequestParcelCreator implements Parcelable.Creator {
    /**
     * Creates arrays of AdResponseParcel of the requested length.
     */
    @Override
    public final Object[] newArray(int i) {
        return new AdResponseParcel[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end bounds the loop, and fields are read until the parcel position reaches
        // it.
        int end = ParcelReader.validateHeader(parcel);
        String str = null;
        AdInfoParcel adInfoParcel = null;
        Bundle bundle = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        // Fields not present keep these defaults: null for objects and 0 for the long.
        long j = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // Fields may arrive in any order. Ids 1 to 8 fill the constructor arguments in id
            // order.
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    str = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    j = ParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    adInfoParcel = ParcelReader.readParcelable(parcel, header, AdInfoParcel.CREATOR);
                    break;
                case 4:
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                case 5:
                    str2 = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    str3 = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    str4 = ParcelReader.readString(parcel, header);
                    break;
                case 8:
                    str5 = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Ids other than 1 to 8 are skipped, so extra fields do not stop the reading.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Checked after the loop against the end position from validateHeader.
        ParcelReader.checkEnd(parcel, end);
        return new AdResponseParcel(str, j, adInfoParcel, bundle, str2, str3, str4, str5);
    }
}
