/*
 * Two parcelable variants of a signal source share one abstract base: Mount carries a mount name,
 * a lowDelay integer and optional params, and Url carries a url and optional params. Each variant
 * writes its own fields first, then a 0/1 flag for params, then the map size and key/value pairs.
 * Its nested Creator reads that order back and calls the full constructor. The base constructor is
 * private, and the variants reach it through the marker constructor by passing null.
 */
package com.nordetor.auto.automotive.entities.player;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

import numbers.IntHashCombiner;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilderFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Keeps this class from being removed or renamed when the app's code is shrunk.
 */
@Keep
public abstract class DorraVoSignalEntityAuto implements Parcelable {

    public static final class Mount extends DorraVoSignalEntityAuto {
        public static final Parcelable.Creator<DorraVoSignalEntityAuto.Mount> CREATOR =
                new MountCreator();
        public final String mount;
        public final int lowDelay;
        public HashMap<String, String> params;

        // Default-arguments constructor: bit 2 defaults lowDelay to 0.
        public Mount(String mount, int lowDelay, HashMap params, int mask) {
            super(null);
            Intrinsics.checkNotNullParameter(mount, "mount");
            // With mask 3 any lowDelay passed in becomes 0, and with mask 1 it is kept; mount has
            // no default and must be non-null.
            int lowDelayValue = (mask & 2) != 0 ? 0 : lowDelay;

            this.mount = mount;
            this.lowDelay = lowDelayValue;
            // The params argument is not read, so Mount objects built through this constructor
            // start with params null.
            this.params = null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Mount)) {
                return false;
            }
            Mount mount = (Mount) other;
            if (!Intrinsics.areEqual(this.mount, mount.mount)) {
                return false;
            }
            // lowDelay is a primitive int, so it is compared by value rather than through
            // areEqual.
            if (this.lowDelay != mount.lowDelay) {
                return false;
            }
            return Intrinsics.areEqual(this.params, mount.params);
        }

        @Override
        public int hashCode() {
            // The mount hash times 31 is combined with lowDelay, then the params hash (0 when
            // null) is added, covering the same fields as equals.
            int combined = IntHashCombiner.combine(this.lowDelay, this.mount.hashCode() * 31, 31);
            HashMap<String, String> hashMap = this.params;
            return combined + (hashMap == null ? 0 : hashMap.hashCode());
        }

        @Override
        public String toString() {
            StringBuilder x = StringBuilderFactory.newBuilder("Mount(mount=");
            x.append(this.mount);
            x.append(", lowDelay=");
            x.append(this.lowDelay);
            x.append(", params=");
            x.append(this.params);
            x.append(')');
            return x.toString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(this.mount);
            // The write order is the mount string, the lowDelay int, then the params block, and
            // MountCreator must read in exactly this order.
            out.writeInt(this.lowDelay);
            HashMap<String, String> hashMap = this.params;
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

        public Mount(String mount, int lowDelay, HashMap<String, String> hashMap) {
            super(null);
            Intrinsics.checkNotNullParameter(mount, "mount");
            this.mount = mount;
            this.lowDelay = lowDelay;
            this.params = hashMap;
        }

        public static final class MountCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String mount = parcel.readString();
                int lowDelay = parcel.readInt();
                HashMap<String, String> map;
                // A 0 flag restores params as null; any other value is followed by a size and that
                // many key/value string pairs.
                if (parcel.readInt() == 0) {
                    map = null;
                } else {
                    int size = parcel.readInt();
                    map = new HashMap<>(size);
                    for (int index = 0; index != size; index++) {
                        map.put(parcel.readString(), parcel.readString());
                    }
                }
                // A null mount read from the parcel makes the constructor throw.
                return new DorraVoSignalEntityAuto.Mount(mount, lowDelay, map);
            }

            @Override
            public Object[] newArray(int size) {
                return new DorraVoSignalEntityAuto.Mount[size];
            }
        }
    }

    /**
     * Unlike Mount, this variant has only a url and params, and its parcel form has no integer
     * field before the params block.
     */
    public static final class Url extends DorraVoSignalEntityAuto {
        public static final Parcelable.Creator<DorraVoSignalEntityAuto.Url> CREATOR =
                new UrlCreator();
        public final String url;
        public HashMap<String, String> params;

        /**
         * Neither mask nor params is read, so the result always has params null and requires a
         * non-null url.
         */
        public Url(String url, HashMap params, int mask) {
            super(null);
            Intrinsics.checkNotNullParameter(url, "url");

            this.url = url;
            this.params = null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Url)) {
                return false;
            }
            Url url = (Url) other;
            if (!Intrinsics.areEqual(this.url, url.url)) {
                return false;
            }
            return Intrinsics.areEqual(this.params, url.params);
        }

        @Override
        public int hashCode() {
            // For equal urls with null params this gives url.hashCode() * 31 + 0, which matches
            // equals on both fields.
            int hashCode = this.url.hashCode() * 31;
            HashMap<String, String> hashMap = this.params;
            return hashCode + (hashMap == null ? 0 : hashMap.hashCode());
        }

        @Override
        public String toString() {
            StringBuilder x = StringBuilderFactory.newBuilder("Url(url=");
            x.append(this.url);
            x.append(", params=");
            x.append(this.params);
            x.append(')');
            return x.toString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(this.url);
            HashMap<String, String> hashMap = this.params;
            // As in Mount, the 0 flag alone stands for a null map, keeping null and empty maps
            // distinct.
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

        public Url(String url, HashMap<String, String> hashMap) {
            super(null);
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
            this.params = hashMap;
        }

        public static final class UrlCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String url = parcel.readString();
                HashMap<String, String> map;
                // Reads the same flag, size and pair sequence that writeToParcel wrote after the
                // url.
                if (parcel.readInt() == 0) {
                    map = null;
                } else {
                    int size = parcel.readInt();
                    map = new HashMap<>(size);
                    for (int index = 0; index != size; index++) {
                        map.put(parcel.readString(), parcel.readString());
                    }
                }
                return new DorraVoSignalEntityAuto.Url(url, map);
            }

            @Override
            public Object[] newArray(int size) {
                return new DorraVoSignalEntityAuto.Url[size];
            }
        }
    }

    /**
     * Keeping this private means construction from outside must go through the marker constructor
     * below.
     */
    private DorraVoSignalEntityAuto() {
    }

    /**
     * The marker value is ignored; it only gives this constructor a signature distinct from the
     * private one.
     */
    public DorraVoSignalEntityAuto(DefaultConstructorMarker marker) {
        this();
    }
}
