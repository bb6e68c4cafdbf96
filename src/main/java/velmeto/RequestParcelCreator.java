/*
 * Rebuilds AdResponseParcel objects from a SafeParcel-encoded Parcel. createFromParcel reads field
 * headers up to the object's end position and keeps ids 1 to 8 in locals. It skips any other id,
 * then passes all eight values to the constructor. Fields missing from the parcel stay null, or 0
 * for the long.
 */
package velmeto;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

// Reads the fields of an AdResponseParcel by their ids.
public final class RequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        // A typed array, so Parcelable array reads get AdResponseParcel elements.
        return new AdResponseParcel[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // End position of this object's data; the loop and ensureAtEnd both work against it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        AdInfoParcel adInfoParcel = null;
        Bundle bundle = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        long j = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Fields may come in any order; a repeated id overwrites the earlier value.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    j = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    adInfoParcel = SafeParcelReader.createParcelable(parcel, header, AdInfoParcel.CREATOR);
                    break;
                case 4:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 5:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    str4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    str5 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so a writer with extra fields
                    // can still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checked after the loop against the end position from validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order, 1 through 8.
        return new AdResponseParcel(str, j, adInfoParcel, bundle, str2, str3, str4, str5);
    }
}
