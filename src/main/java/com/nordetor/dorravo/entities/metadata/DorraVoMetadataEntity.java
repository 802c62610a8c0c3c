/*
 * Carries track metadata as an immutable parcelable value: title, artist, album, cover address, a
 * long duration, and section and program ids. The parcel layout follows the constructor's
 * parameter order, not the order in which the fields are declared, so createFromParcel can pass
 * each read straight into the full constructor. The shorter and masked constructors both delegate
 * to that constructor, supplying "" for sectionId and programId where asked. Every string field is
 * checked non-null there.
 */
package com.nordetor.dorravo.entities.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import hashutil.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilderFactory;

import stringformat.StringBuilderHelper;

public final class DorraVoMetadataEntity implements Parcelable {

    /**
     * Android locates this creator by the name CREATOR to rebuild instances.
     */
    public static final Parcelable.Creator<DorraVoMetadataEntity> CREATOR = new MetadataEntityCreator();

    public final String album;

    public final String artist;

    public final String coverUrl;
    public final long duration;

    public final String programId;

    public final String sectionId;

    public final String title;

    public static final class MetadataEntityCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads happen in the order
            // writeToParcel writes them: title, artist, album, coverUrl, duration, sectionId,
            // programId. A null string from the parcel is rejected by the constructor.
            return new DorraVoMetadataEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            return new DorraVoMetadataEntity[size];
        }
    }

    /**
     * All six strings must be non-null; duration is not range checked.
     */
    public DorraVoMetadataEntity(String title, String artist, String album, String coverUrl, long duration, String sectionId, String programId) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(artist, "artist");
        Intrinsics.checkNotNullParameter(album, "album");
        Intrinsics.checkNotNullParameter(coverUrl, "coverUrl");
        Intrinsics.checkNotNullParameter(sectionId, "sectionId");
        Intrinsics.checkNotNullParameter(programId, "programId");
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.coverUrl = coverUrl;
        this.duration = duration;
        this.sectionId = sectionId;
        this.programId = programId;
    }

    public DorraVoMetadataEntity(String title, String artist, String album, String coverUrl, long duration) {
        // Items without a section or program get "" for both ids.
        this(title, artist, album, coverUrl, duration, "", "");
    }

    public final String getTitle() { return title; }

    public final String getArtist() { return artist; }

    public final String getAlbum() { return album; }

    public final String getCoverUrl() { return coverUrl; }

    public final long getDuration() { return duration; }

    public final String getSectionId() { return sectionId; }

    public final String getProgramId() { return programId; }

    // Bits 0x20 and 0x40 of the mask select "" for sectionId and programId.
    public DorraVoMetadataEntity(String title, String artist, String album, String coverUrl, long duration, String sectionId, String programId, int mask) {
        // An unset bit passes the given sectionId or programId on.
        this(title, artist, album, coverUrl, duration, (mask & 0x20) != 0 ? "" : sectionId, (mask & 0x40) != 0 ? "" : programId);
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
        if (!(obj instanceof DorraVoMetadataEntity)) {
            return false;
        }
        DorraVoMetadataEntity other = (DorraVoMetadataEntity) obj;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.artist, other.artist)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.album, other.album)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coverUrl, other.coverUrl)) {
            return false;
        }
        // Duration compares as a primitive long; every string compares by value.
        if (this.duration != other.duration) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sectionId, other.sectionId)) {
            return false;
        }
        return Intrinsics.areEqual(this.programId, other.programId);
    }

    @Override
    public int hashCode() {
        // Title's hash times 31 seeds the fold, and artist, album and coverUrl are then combined
        // in turn through HashCombiner, each step taking the previous result.
        int hash = HashCombiner.combine(this.coverUrl, HashCombiner.combine(this.album, HashCombiner.combine(this.artist, this.title.hashCode() * 31, 31), 31), 31);
        // The long is reduced to an int by XOR of its high and low 32 bits: 0x100000002 gives
        // 0x100000003, whose low int is 3.
        long duration = this.duration;
        // That int is added to the partial hash and multiplied by 31 before sectionId is combined.
        // programId's hash is added last, with no further multiply.
        return this.programId.hashCode() + HashCombiner.combine(this.sectionId, (((int) (duration ^ (duration >>> 32))) + hash) * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilderFactory.create("DorraVoMetadataEntity(title=");
        builder.append(this.title);
        builder.append(", artist=");
        builder.append(this.artist);
        builder.append(", album=");
        builder.append(this.album);
        builder.append(", coverUrl=");
        builder.append(this.coverUrl);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", sectionId=");
        builder.append(this.sectionId);
        builder.append(", programId=");
        return StringBuilderHelper.appendAndBuild(builder, this.programId, ')');
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.title);
        out.writeString(this.artist);
        out.writeString(this.album);
        out.writeString(this.coverUrl);
        // writeLong pairs with readLong in the creator, so changing duration's type means changing
        // both sides.
        out.writeLong(this.duration);
        out.writeString(this.sectionId);
        out.writeString(this.programId);
    }
}
