// Stands in for Kotlin's parcel list reading step, under the name the car-mode item entity calls:
// hands on to parcelread.ParcelableListReader.
package parcelreading;

import android.os.Parcel;
import java.util.ArrayList;

public final class ParcelableListReader {
    private ParcelableListReader() {}

    @SuppressWarnings("unchecked")
    public static int readList(Class<?> owner, Parcel parcel, ArrayList list, int index, int step) {
        return parcelread.ParcelableListReader.readItem(owner, parcel, list, index, step);
    }
}
