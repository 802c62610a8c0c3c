// Stands in for Kotlin's parcel list writing step, under the name the car-mode item entity calls:
// hands on to parcelwrite.ParcelableListWriter.
package parcelwriting;

import android.os.Parcel;
import java.util.Iterator;
import java.util.List;

public final class ParcelableListWriter {
    private ParcelableListWriter() {}

    public static Iterator<?> writeList(List<?> list, Parcel out) { return parcelwrite.ParcelableListWriter.writeSizeAndIterate(list, out); }
}
