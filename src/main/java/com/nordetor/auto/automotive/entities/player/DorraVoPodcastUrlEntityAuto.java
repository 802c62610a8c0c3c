/*
 * Holds a url, a local url and an optional map of string params, and carries them across Android
 * Parcels. writeToParcel writes url, then localUrl, then a 0/1 flag for whether params exists,
 * then the map size and each key/value pair. PodcastUrlCreator reads that same sequence back and
 * passes the result to the three-argument constructor. equals, hashCode and toString all use the
 * same three fields, so two instances with equal fields are interchangeable as map keys.
 */
package com.nordetor.auto.automotive.entities.player;

import android.os.Parcel;
import android.os.Parcelable;

import text.StringBuilderFactory;

import hashing.HashCombiner;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DorraVoPodcastUrlEntityAuto implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances, so its read order must
     * match writeToParcel's write order.
     */
    public static final Parcelable.Creator<DorraVoPodcastUrlEntityAuto> CREATOR =
            new PodcastUrlCreator();
    public final String url;
    public String localUrl;
    public HashMap<String, String> params;

    // Default-arguments constructor: bit 1 defaults the url, bit 2 the local url.
    public DorraVoPodcastUrlEntityAuto(String url, String localUrl, HashMap params, int mask) {
        url = (mask & 1) != 0 ? "" : url;
        localUrl = (mask & 2) != 0 ? "" : localUrl;
        // The null checks run after the defaults are applied, so a null argument passes when its
        // bit is set but throws when it is not.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(localUrl, "localUrl");
        this.url = url;
        this.localUrl = localUrl;
        // The params argument is not read here, so every object built through this constructor
        // starts with no params map.
        this.params = null;
    }

    public DorraVoPodcastUrlEntityAuto() {
        // Mask 7 sets bits 1 and 2, so both strings become empty and params is null.
        this(null, null, null, 7);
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
        if (!(other instanceof DorraVoPodcastUrlEntityAuto)) {
            return false;
        }
        DorraVoPodcastUrlEntityAuto otherEntity = (DorraVoPodcastUrlEntityAuto) other;
        if (!Intrinsics.areEqual(this.url, otherEntity.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localUrl, otherEntity.localUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.params, otherEntity.params);
    }

    @Override
    public int hashCode() {
        // The url hash times 31 is combined with localUrl, then the params hash (0 when null) is
        // added, which keeps hashCode consistent with equals.
        int combined = HashCombiner.combine(this.localUrl, this.url.hashCode() * 31, 31);
        HashMap<String, String> hashMap = this.params;
        return combined + (hashMap == null ? 0 : hashMap.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder x = StringBuilderFactory.newBuilder("DorraVoPodcastUrlEntityAuto(url=");
        x.append(this.url);
        x.append(", localUrl=");
        x.append(this.localUrl);
        x.append(", params=");
        x.append(this.params);
        x.append(')');
        return x.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.url);
        out.writeString(this.localUrl);
        HashMap<String, String> hashMap = this.params;
        // A null map writes only the 0 flag, while an empty map writes 1 and then size 0, so the
        // two stay distinct after a round trip.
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

    /**
     * The given map is stored by reference, and it may be null.
     */
    public DorraVoPodcastUrlEntityAuto(String url, String localUrl, HashMap<String, String> hashMap) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(localUrl, "localUrl");
        this.url = url;
        this.localUrl = localUrl;
        this.params = hashMap;
    }

    public static final class PodcastUrlCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String url = parcel.readString();
            String localUrl = parcel.readString();
            HashMap<String, String> map;
            // This mirrors the presence flag from writeToParcel; the size read next sets how many
            // key/value string pairs are consumed.
            if (parcel.readInt() == 0) {
                map = null;
            } else {
                int size = parcel.readInt();
                map = new HashMap<>(size);
                for (int index = 0; index != size; index++) {
                    map.put(parcel.readString(), parcel.readString());
                }
            }
            // If the parcel yields a null url or localUrl, the constructor's null check throws
            // here.
            return new DorraVoPodcastUrlEntityAuto(url, localUrl, map);
        }

        @Override
        public Object[] newArray(int size) {
            return new DorraVoPodcastUrlEntityAuto[size];
        }
    }
}
