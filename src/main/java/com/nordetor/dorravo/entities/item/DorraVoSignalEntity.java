/*
 * Two parcelable forms of a signal source share this abstract base: Mount holds a mount name, an
 * int lowDelay and optional string parameters, and Url holds an address and optional parameters.
 * The base adds no fields or methods, so each subclass supplies its own CREATOR, writeToParcel,
 * equals, hashCode and toString. Each writeToParcel writes the fields that its creator reads back
 * in the same order. Params is sent as a 0 or 1 flag, followed, when 1, by a count and the
 * key-value pairs. Neither layout carries a marker for its subclass, so a parcel must be read with
 * the creator of the class that wrote it.
 */
package com.nordetor.dorravo.entities.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import numbers.IntHashCombiner;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilderFactory;

public abstract class DorraVoSignalEntity implements Parcelable {

    public static final class Mount extends DorraVoSignalEntity {

        /**
         * Mount's layout is the mount string, lowDelay as an int, the params flag, then the count
         * and pairs.
         */
        public static final Parcelable.Creator<Mount> CREATOR = new MountCreator();

        public final String mount;
        public final int lowDelay;

        /**
         * getParams returns this field as is, so callers see null when no map is set. setParams
         * may replace it at any time, which changes equals and hashCode.
         */
        public HashMap<String, String> params;

        public static final class MountCreator implements Parcelable.Creator {
            @Override // android.os.Parcelable.Creator
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString = parcel.readString();
                int readInt = parcel.readInt();
                HashMap<String, String> hashMap = null;
                // A nonzero flag means a map follows; a 0 flag leaves params null, matching what
                // writeToParcel wrote for a null map.
                if (!(parcel.readInt() == 0)) {
                    int readInt2 = parcel.readInt();
                    hashMap = new HashMap<>(readInt2);
                    int i = 0;
                    while (i != readInt2) {
                        hashMap.put(parcel.readString(), parcel.readString());
                        i++;
                    }
                }
                // The constructor rejects a null mount, so a parcel whose first string is null
                // fails here.
                return new Mount(readString, readInt, hashMap);
            }

            @Override // android.os.Parcelable.Creator
            public Object[] newArray(int size) {
                return new Mount[size];
            }
        }

        public final String getMount() { return mount; }

        public final HashMap<String, String> getParams() { return params; }

        public final void setParams(HashMap<String, String> params) { this.params = params; }

        /**
         * lowDelay takes any int; no range is checked.
         */
        public Mount(String mount, int lowDelay, HashMap<String, String> params) {
            super();
            Intrinsics.checkNotNullParameter(mount, "mount");
            this.mount = mount;
            this.lowDelay = lowDelay;
            this.params = params;
        }

        // Bit 2 of the mask resets lowDelay to 0; params always start out null.
        public Mount(String mount, int lowDelay, HashMap params, int mask) {
            this(mount, (mask & 2) != 0 ? 0 : lowDelay, null);
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Mount)) {
                return false;
            }
            Mount mount = (Mount) obj;
            if (!Intrinsics.areEqual(this.mount, mount.mount)) {
                return false;
            }
            // lowDelay is compared as a plain int. The params comparison below treats null and an
            // empty map as unequal.
            if (this.lowDelay != mount.lowDelay) {
                return false;
            }
            return Intrinsics.areEqual(this.params, mount.params);
        }

        @Override
        public int hashCode() {
            // The mount hash times 31 is combined with lowDelay, and the params hash, or 0 for
            // null, is added last.
            int hash = IntHashCombiner.combine(this.lowDelay, this.mount.hashCode() * 31, 31);
            HashMap<String, String> hashMap = this.params;
            return hash + (hashMap == null ? 0 : hashMap.hashCode());
        }

        @Override
        public String toString() {
            StringBuilder builder = StringBuilderFactory.create("Mount(mount=");
            builder.append(this.mount);
            builder.append(", lowDelay=");
            builder.append(this.lowDelay);
            builder.append(", params=");
            builder.append(this.params);
            builder.append(')');
            return builder.toString();
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(this.mount);
            out.writeInt(this.lowDelay);
            HashMap<String, String> hashMap = this.params;
            // Returning after the 0 flag writes no count, which matches the reader, since it stops
            // after a 0.
            if (hashMap == null) {
                out.writeInt(0);
                return;
            }
            out.writeInt(1);
            out.writeInt(hashMap.size());
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                out.writeString(entry.getKey());
                out.writeString(entry.getValue());
            }
        }
    }

    public static final class Url extends DorraVoSignalEntity {

        /**
         * Url's layout is the url string, the params flag, then the count and pairs, with no int
         * field between them.
         */
        public static final Parcelable.Creator<Url> CREATOR = new UrlCreator();

        public final String url;

        public HashMap<String, String> params;

        public static final class UrlCreator implements Parcelable.Creator {
            @Override // android.os.Parcelable.Creator
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString = parcel.readString();
                HashMap<String, String> hashMap = null;
                // The count and pairs are read only when the flag is nonzero. Each key and value
                // is read in the order it was written, and a repeated key keeps its last value.
                if (!(parcel.readInt() == 0)) {
                    int readInt = parcel.readInt();
                    hashMap = new HashMap<>(readInt);
                    int i = 0;
                    while (i != readInt) {
                        hashMap.put(parcel.readString(), parcel.readString());
                        i++;
                    }
                }
                // The constructor rejects a null url string from the parcel.
                return new Url(readString, hashMap);
            }

            @Override // android.os.Parcelable.Creator
            public Object[] newArray(int size) {
                return new Url[size];
            }
        }

        public final String getUrl() { return url; }

        public final HashMap<String, String> getParams() { return params; }

        public final void setParams(HashMap<String, String> params) { this.params = params; }

        public Url(String url, HashMap<String, String> params) {
            super();
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
            this.params = params;
        }

        // Params always start out null here.
        public Url(String url, HashMap params, int mask) {
            this(url, null);
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Url)) {
                return false;
            }
            Url url = (Url) obj;
            if (!Intrinsics.areEqual(this.url, url.url)) {
                return false;
            }
            // The same url with null params and with an empty map compares unequal.
            return Intrinsics.areEqual(this.params, url.params);
        }

        @Override
        public int hashCode() {
            // Example: url "" with params null gives 0 * 31 + 0 = 0, since the hash of "" is 0.
            int hashCode = this.url.hashCode() * 31;
            HashMap<String, String> hashMap = this.params;
            return hashCode + (hashMap == null ? 0 : hashMap.hashCode());
        }

        @Override
        public String toString() {
            StringBuilder builder = StringBuilderFactory.create("Url(url=");
            builder.append(this.url);
            builder.append(", params=");
            builder.append(this.params);
            builder.append(')');
            return builder.toString();
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(this.url);
            HashMap<String, String> hashMap = this.params;
            if (hashMap == null) {
                out.writeInt(0);
                return;
            }
            // Example: params {"k"="v"} writes 1, 1, "k" and "v" after the url.
            out.writeInt(1);
            out.writeInt(hashMap.size());
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                out.writeString(entry.getKey());
                out.writeString(entry.getValue());
            }
        }
    }
}
