/*
 * Holds a podcast address, an optional local address and optional string parameters, and moves
 * them across an Android Parcel. writeToParcel and the nested creator must agree on one layout:
 * url, then localUrl, then an int flag that is 0 when params is null and 1 otherwise, then the
 * entry count and each key and value in turn. The masked constructors fill skipped strings with
 * "", so url and localUrl start non-null. The getters turn a null localUrl or params into empty
 * values without storing them.
 */
package com.nordetor.dorravo.entities.item;

import android.os.Parcel;
import android.os.Parcelable;

import hashutil.HashCombiner;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilderFactory;

public final class DorraVoPodcastUrlEntity implements Parcelable {

    /**
     * Android finds this creator by the field name CREATOR when it rebuilds an instance from a
     * parcel.
     */
    public static final Parcelable.Creator<DorraVoPodcastUrlEntity> CREATOR = new PodcastUrlEntityCreator();

    public final String url;

    public String localUrl;

    /**
     * Null and an empty map are kept apart: equals treats them as different, and the parcel
     * records null with the 0 flag.
     */
    public HashMap<String, String> params;

    public static final class PodcastUrlEntityCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String url = parcel.readString();
            String localUrl = parcel.readString();
            HashMap<String, String> hashMap = null;
            // A 0 flag means params was null when written, so no count or entries follow and the
            // map stays null.
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                hashMap = new HashMap<>(readInt);
                int i = 0;
                while (i != readInt) {
                    // A repeated key keeps its last value, because HashMap.put replaces it; a null
                    // url or localUrl read above is rejected by the constructor.
                    hashMap.put(parcel.readString(), parcel.readString());
                    i++;
                }
            }
            return new DorraVoPodcastUrlEntity(url, localUrl, hashMap);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            return new DorraVoPodcastUrlEntity[size];
        }
    }

    public DorraVoPodcastUrlEntity() {
        // Mask 7 sets bits 1 and 2, so url and localUrl become "" and params is null.
        this(null, null, null, 7);
    }

    public DorraVoPodcastUrlEntity(String url, String localUrl, HashMap<String, String> params) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(localUrl, "localUrl");
        this.url = url;
        this.localUrl = localUrl;
        this.params = params;
    }

    public DorraVoPodcastUrlEntity(String url) {
        // Mask 6 sets bit 2 only, so the given url is kept, localUrl becomes "", and params is
        // null.
        this(url, null, null, 6);
    }

    public final String getUrl() { return url; }

    public final String getLocalUrl() { return localUrl == null ? "" : localUrl; }

    /**
     * The fresh empty map is not stored, so entries put into it while params is null do not reach
     * this entity.
     */
    public final HashMap<String, String> getParams() { return params == null ? new HashMap<>() : params; }

    public final void setLocalUrl(String localUrl) {
        Intrinsics.checkNotNullParameter(localUrl, "<set-?>");
        this.localUrl = localUrl;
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
        if (!(obj instanceof DorraVoPodcastUrlEntity)) {
            return false;
        }
        DorraVoPodcastUrlEntity other = (DorraVoPodcastUrlEntity) obj;
        if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localUrl, other.localUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.params, other.params);
    }

    @Override
    public int hashCode() {
        // The url hash is multiplied by 31 before localUrl is combined in; a null params then adds
        // 0.
        int hash = HashCombiner.combine(this.localUrl, this.url.hashCode() * 31, 31);
        HashMap<String, String> hashMap = this.params;
        return hash + (hashMap == null ? 0 : hashMap.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilderFactory.create("DorraVoPodcastUrlEntity(url=");
        builder.append(this.url);
        builder.append(", localUrl=");
        builder.append(this.localUrl);
        builder.append(", params=");
        builder.append(this.params);
        builder.append(')');
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.url);
        out.writeString(this.localUrl);
        HashMap<String, String> hashMap = this.params;
        // Writing 0 and returning here skips the count, which is what createFromParcel expects
        // after reading a 0 flag.
        if (hashMap == null) {
            out.writeInt(0);
            return;
        }
        // Example: params {"a"="b"} writes 1, then 1 for the size, then "a" and "b".
        out.writeInt(1);
        out.writeInt(hashMap.size());
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
        }
    }

    // Bit 1 and bit 2 of the mask replace url and localUrl with ""; params always start out null.
    public DorraVoPodcastUrlEntity(String url, String localUrl, HashMap params, int mask) {
        if ((mask & 1) != 0) {
            url = "";
        }
        if ((mask & 2) != 0) {
            localUrl = "";
        }
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(localUrl, "localUrl");
        this.url = url;
        this.localUrl = localUrl;
        this.params = null;
    }
}
