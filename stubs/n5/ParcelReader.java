// Stand-in for the Play services parcel reader that velmeto names n5.ParcelReader; no registry here
// serves it. Its own simple layout: the object's size in bytes, then fields, each its id, the size
// of its data and the data, written with Parcel's own methods.
package n5;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelReader {
    private ParcelReader() {
    }

    /** Reads the object's size and returns the position where the object ends. */
    public static int validateHeader(Parcel parcel) {
        int size = parcel.readInt();
        int end = parcel.dataPosition() + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("object size " + size + " is out of the parcel");
        }
        return end;
    }

    /** Reads a field's id; the size of its data follows. */
    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = parcel.readInt();
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static String readString(Parcel parcel, int header) {
        parcel.readInt();
        return parcel.readString();
    }

    public static long readLong(Parcel parcel, int header) {
        parcel.readInt();
        return parcel.readLong();
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        parcel.readInt();
        return parcel.readBundle();
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        parcel.readInt();
        return creator.createFromParcel(parcel);
    }

    /** Checks that the reading stopped exactly at the object's end. */
    public static void checkEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("read stopped at " + parcel.dataPosition() + ", the object ends at " + end);
        }
    }
}
