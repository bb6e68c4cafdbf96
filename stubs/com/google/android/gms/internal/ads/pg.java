// Stand-in for an internal class of the Google Mobile Ads SDK (com.google.android.gms.internal.ads),
// which no registry here serves; velmeto names it under its SDK name. Helpers that read and write parcelables,
// booleans and binders in binder parcels.
package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class pg {
    private pg() {
    }

    /** Reads a parcelable written by e or f: a presence flag, then its data; null when absent. */
    public static Parcelable a(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return (Parcelable) creator.createFromParcel(parcel);
    }

    /** Checks that the request has been read to its end. */
    public static void c(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException(unread + " bytes of the request were not read");
        }
    }

    public static void d(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    /** Writes a parcelable argument: a presence flag, then its data. */
    public static void e(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        }
    }

    /** Writes a parcelable result: a presence flag, then its data. */
    public static void f(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
    }

    public static void g(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }

    public static boolean h(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
