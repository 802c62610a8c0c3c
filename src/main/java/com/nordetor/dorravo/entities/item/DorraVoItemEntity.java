/*
 * Models a playable item as one of two Parcelable variants: a live Streaming item and an on-demand
 * Podcast, under an abstract base whose final accessors pick the matching field by instanceof or
 * return a fixed fallback. Each variant writes its fields to a Parcel in a fixed order, and its
 * nested Creator reads them back in exactly that order, so adding or moving a field means changing
 * both sides together. Each variant has a full constructor that rejects null references, and a
 * second constructor that first swaps in defaults chosen by a bit mask. Accessors that name both
 * variants throw UnmatchedBranchException for any other subclass.
 */
package com.nordetor.dorravo.entities.item;

import android.os.Parcel;
import android.os.Parcelable;

import text.StringBuilderFactory;

import listhash.ListHashCombiner;

import hashutil.HashCombiner;

import parcelwrite.ParcelableListWriter;

import parcelread.ParcelableListReader;

import errors.UnmatchedBranchException;

import numbers.IntHashCombiner;

import stringformat.StringBuilderHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Callers read shared data through the final accessors below instead of casting. Most accessors
 * test Streaming, then Podcast, and throw otherwise. The low-delay accessors and the podcast URL
 * accessor fall back to a value instead of throwing.
 */
public abstract class DorraVoItemEntity implements Parcelable {

    /**
     * Holds a live stream with its signal list, video URL and low-delay settings. It has no
     * section id or duration, so the base accessors return "" for those.
     */
    public static final class Streaming extends DorraVoItemEntity {

        /**
         * Returns the stored list itself, so changes made through it alter this item, its equals
         * result and its hash.
         */
        public final List<DorraVoSignalEntity> getSignals() { return (List<DorraVoSignalEntity>) signals; }

        /**
         * Android finds the Parcelable factory through this static CREATOR field; StreamingCreator
         * mirrors writeToParcel field by field.
         */
        public static final Parcelable.Creator<DorraVoItemEntity.Streaming> CREATOR = new StreamingCreator();

        public final String album;

        public final String artist;

        public final String coverUrl;

        public final String programEmail;

        public final String programWhatsapp;

        /**
         * Not final, so it can change after construction. It also feeds equals and hashCode, so
         * changing it while the item is a key in a hash-based collection makes that entry
         * unreachable.
         */
        public int lowDelaySelected;

        public final String idProgram;

        public final boolean hasLowDelay;

        /**
         * Mutable like lowDelaySelected, with the same effect on equality and hashing.
         */
        public String radioStationName;

        /**
         * Mutable, and part of equals and hashCode like the other non-final fields.
         */
        public String programNormalized;

        public final String radioStationNormalized;

        public final String sectionNormalized;

        public final String urlVideo;

        public final String title;

        /**
         * Mutable and part of equals and hashCode.
         */
        public String uid;

        /**
         * Keeps the reference the caller passed in, so later changes to the caller's list show up
         * here.
         */
        public final List<DorraVoSignalEntity> signals;

        /**
         * Keeps the caller's map. It is parcelled as a count followed by key/value pairs.
         */
        public final HashMap<String, String> extras;

        /**
         * Receives the constructor's id argument. getId and toString expose it under the name id.
         */
        public String streamId;

        /**
         * Full constructor: each reference argument must be non-null, while the int and boolean
         * arguments take any value.
         */
        public Streaming(String id, String idProgram, String title, String artist, String album, String coverUrl, List<? extends DorraVoSignalEntity> signals, String urlVideo, HashMap<String, String> extras, int lowDelaySelected, String programEmail, String programWhatsapp, String uid, String radioStationName, String programNormalized, String sectionNormalized, String radioStationNormalized, boolean hasLowDelay) {
            super();

            // Each check throws before any field is assigned, so a partly built item is never
            // returned. This is also how a null string read back from a Parcel is rejected.
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(idProgram, "idProgram");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(artist, "artist");
            Intrinsics.checkNotNullParameter(album, "album");
            Intrinsics.checkNotNullParameter(coverUrl, "coverUrl");
            Intrinsics.checkNotNullParameter(signals, "signals");
            Intrinsics.checkNotNullParameter(urlVideo, "urlVideo");
            Intrinsics.checkNotNullParameter(extras, "extras");
            Intrinsics.checkNotNullParameter(programEmail, "programEmail");
            Intrinsics.checkNotNullParameter(programWhatsapp, "programWhatsapp");
            Intrinsics.checkNotNullParameter(uid, "uid");
            Intrinsics.checkNotNullParameter(radioStationName, "radioStationName");
            Intrinsics.checkNotNullParameter(programNormalized, "programNormalized");
            Intrinsics.checkNotNullParameter(sectionNormalized, "sectionNormalized");
            Intrinsics.checkNotNullParameter(radioStationNormalized, "radioStationNormalized");

            this.streamId = id;
            this.idProgram = idProgram;
            this.title = title;
            this.artist = artist;
            this.album = album;
            this.coverUrl = coverUrl;
            // The list is cast without being copied, so this item and the caller share the same
            // list.
            this.signals = (List<DorraVoSignalEntity>) signals;
            this.urlVideo = urlVideo;
            this.extras = extras;
            this.lowDelaySelected = lowDelaySelected;
            this.programEmail = programEmail;
            this.programWhatsapp = programWhatsapp;
            this.uid = uid;
            this.radioStationName = radioStationName;
            this.programNormalized = programNormalized;
            this.sectionNormalized = sectionNormalized;
            this.radioStationNormalized = radioStationNormalized;
            this.hasLowDelay = hasLowDelay;
        }

        // Each set bit in defaults replaces the matching argument with its default value.
        public Streaming(String id, String idProgram, String title, String artist, String album, String coverUrl, List signals, String urlVideo, HashMap extras, int lowDelaySelected, String programEmail, String programWhatsapp, String uid, String radioStationName, String programNormalized, String sectionNormalized, String radioStationNormalized, boolean hasLowDelay, int defaults) {
            // Bit (1 << n) stands for the n-th parameter counting from 0 at id. Only bit 2 and
            // bits 0x80 through 0x20000 are read, so id, title, artist, album, coverUrl and
            // signals always pass through as given. Example: defaults = 0x20200 sets
            // lowDelaySelected to 0 and hasLowDelay to false. A replaced argument may be null,
            // because the substitution happens before the full constructor's checks.
            this(id, (defaults & 2) != 0 ? "" : idProgram, title, artist, album, coverUrl, signals, (defaults & 0x80) != 0 ? "" : urlVideo, (defaults & 0x100) != 0 ? new HashMap() : extras, (defaults & 0x200) != 0 ? 0 : lowDelaySelected, (defaults & 0x400) != 0 ? "" : programEmail, (defaults & 0x800) != 0 ? "" : programWhatsapp, (defaults & 0x1000) != 0 ? "" : uid, (defaults & 0x2000) != 0 ? "" : radioStationName, (defaults & 0x4000) != 0 ? "" : programNormalized, (0x8000 & defaults) != 0 ? "" : sectionNormalized, (0x10000 & defaults) != 0 ? "" : radioStationNormalized, (defaults & 0x20000) != 0 ? false : hasLowDelay);
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            // Same instance short-cuts the eighteen field comparisons.
            if (this == other) {
                return true;
            }
            // Streaming is final, so this instanceof test admits only Streaming objects.
            if (!(other instanceof Streaming)) {
                return false;
            }
            Streaming streaming = (Streaming) other;
            // Objects.equals treats two nulls as equal. signals is compared with List.equals, so
            // two lists holding the same elements in a different order are unequal.
            return Objects.equals(this.streamId, streaming.streamId) && Objects.equals(this.idProgram, streaming.idProgram) && Objects.equals(this.title, streaming.title) && Objects.equals(this.artist, streaming.artist) && Objects.equals(this.album, streaming.album) && Objects.equals(this.coverUrl, streaming.coverUrl) && Objects.equals(this.signals, streaming.signals) && Objects.equals(this.urlVideo, streaming.urlVideo) && Objects.equals(this.extras, streaming.extras) && this.lowDelaySelected == streaming.lowDelaySelected && Objects.equals(this.programEmail, streaming.programEmail) && Objects.equals(this.programWhatsapp, streaming.programWhatsapp) && Objects.equals(this.uid, streaming.uid) && Objects.equals(this.radioStationName, streaming.radioStationName) && Objects.equals(this.programNormalized, streaming.programNormalized) && Objects.equals(this.sectionNormalized, streaming.sectionNormalized) && Objects.equals(this.radioStationNormalized, streaming.radioStationNormalized) && this.hasLowDelay == streaming.hasLowDelay;
        }

        public int hashCode() {
            // Folds the fields in the same order as equals, starting from streamId.hashCode() * 31
            // and wrapping each running value in the next HashCombiner or IntHashCombiner call.
            // hasLowDelay adds 1 or 0 at the end. streamId.hashCode() and extras.hashCode() would
            // throw on null, which the constructor rules out at creation.
            return HashCombiner.combine(this.radioStationNormalized, HashCombiner.combine(this.sectionNormalized, HashCombiner.combine(this.programNormalized, HashCombiner.combine(this.radioStationName, HashCombiner.combine(this.uid, HashCombiner.combine(this.programWhatsapp, HashCombiner.combine(this.programEmail, IntHashCombiner.combine(this.lowDelaySelected, (this.extras.hashCode() + HashCombiner.combine(this.urlVideo, ListHashCombiner.combine(this.signals, HashCombiner.combine(this.coverUrl, HashCombiner.combine(this.album, HashCombiner.combine(this.artist, HashCombiner.combine(this.title, HashCombiner.combine(this.idProgram, this.streamId.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31)) * 31, 31), 31), 31), 31), 31), 31), 31), 31) + (this.hasLowDelay ? 1 : 0);
        }

        public String toString() {
            // The first label is "id=" even though the field is streamId, matching the constructor
            // parameter name.
            StringBuilder builder = StringBuilderFactory.create("Streaming(id=");
            builder.append(this.streamId);
            builder.append(", idProgram=");
            builder.append(this.idProgram);
            builder.append(", title=");
            builder.append(this.title);
            builder.append(", artist=");
            builder.append(this.artist);
            builder.append(", album=");
            builder.append(this.album);
            builder.append(", coverUrl=");
            builder.append(this.coverUrl);
            builder.append(", signals=");
            builder.append(this.signals);
            builder.append(", urlVideo=");
            builder.append(this.urlVideo);
            builder.append(", extras=");
            builder.append(this.extras);
            builder.append(", lowDelaySelected=");
            builder.append(this.lowDelaySelected);
            builder.append(", programEmail=");
            builder.append(this.programEmail);
            builder.append(", programWhatsapp=");
            builder.append(this.programWhatsapp);
            builder.append(", uid=");
            builder.append(this.uid);
            builder.append(", radioStationName=");
            builder.append(this.radioStationName);
            builder.append(", programNormalized=");
            builder.append(this.programNormalized);
            builder.append(", sectionNormalized=");
            builder.append(this.sectionNormalized);
            builder.append(", radioStationNormalized=");
            builder.append(this.radioStationNormalized);
            builder.append(", hasLowDelay=");
            builder.append(this.hasLowDelay);
            builder.append(')');
            return builder.toString();
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The write order here is the read order in StreamingCreator.createFromParcel: six
            // strings, the signals, urlVideo, the extras, then the remaining fields.
            out.writeString(this.streamId);
            out.writeString(this.idProgram);
            out.writeString(this.title);
            out.writeString(this.artist);
            out.writeString(this.album);
            out.writeString(this.coverUrl);
            // The reader first reads an int count, so this helper must put the list size on the
            // parcel before the elements. Each element goes through writeParcelable, which records
            // its class along with its contents.
            Iterator iterator = ParcelableListWriter.writeSizeAndIterate(this.signals, out);
            while (iterator.hasNext()) {
                out.writeParcelable((Parcelable) iterator.next(), flags);
            }
            out.writeString(this.urlVideo);
            // Written as the entry count and then one key and one value per entry. For example,
            // {"a":"1"} becomes 1, "a", "1". Map iteration order does not matter because the
            // reader rebuilds a HashMap.
            HashMap<String, String> hashMap = this.extras;
            out.writeInt(hashMap.size());
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                out.writeString(entry.getKey());
                out.writeString(entry.getValue());
            }
            out.writeInt(this.lowDelaySelected);
            out.writeString(this.programEmail);
            out.writeString(this.programWhatsapp);
            out.writeString(this.uid);
            out.writeString(this.radioStationName);
            out.writeString(this.programNormalized);
            out.writeString(this.sectionNormalized);
            out.writeString(this.radioStationNormalized);
            // The boolean travels as an int, 1 or 0. The reader turns any non-zero value into
            // true.
            out.writeInt(this.hasLowDelay ? 1 : 0);
        }

        /**
         * Rebuilds a Streaming by consuming the parcel in exactly the order writeToParcel
         * produced. A reordered read shifts every later value.
         */
        public static final class StreamingCreator implements Parcelable.Creator<DorraVoItemEntity.Streaming> {
            @Override // android.os.Parcelable.Creator
            public DorraVoItemEntity.Streaming createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The first six strings are held in locals because the signal list and the extras
                // sit between them and the constructor call.
                String id = parcel.readString();
                String idProgram = parcel.readString();
                String title = parcel.readString();
                String artist = parcel.readString();
                String album = parcel.readString();
                String coverUrl = parcel.readString();
                // The signal count written ahead of the elements. It also sizes the ArrayList, so
                // a negative value makes that constructor throw.
                int signalCount = parcel.readInt();
                ArrayList arrayList = new ArrayList(signalCount);
                int index = 0;
                // readItem returns the advanced index, and the loop stops when that index equals
                // signalCount. With a count of 0, no element is read.
                while (index != signalCount) {
                    index = ParcelableListReader.readItem(DorraVoItemEntity.Streaming.class, parcel, arrayList, index, 1);
                }
                String urlVideo = parcel.readString();
                int extrasCount = parcel.readInt();
                // Sized from the entry count. Each pass reads one key and then one value.
                HashMap hashMap = new HashMap(extrasCount);
                int entryIndex = 0;
                while (entryIndex != extrasCount) {
                    // Java evaluates arguments left to right, so the key is read before its value,
                    // matching the write order.
                    hashMap.put(parcel.readString(), parcel.readString());
                    entryIndex++;
                }
                // The remaining reads run left to right as arguments: lowDelaySelected, seven
                // strings, then the hasLowDelay int. Any null string among them makes the
                // constructor throw.
                return new DorraVoItemEntity.Streaming(id, idProgram, title, artist, album, coverUrl, arrayList, urlVideo, hashMap, parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            }

            @Override // android.os.Parcelable.Creator
            public DorraVoItemEntity.Streaming[] newArray(int size) {
                // Android uses this array factory when it unparcels typed arrays of items.
                return new DorraVoItemEntity.Streaming[size];
            }
        }
    }

    /**
     * An on-demand item with a section id, a duration and a DorraVoPodcastUrlEntity, none of
     * which Streaming carries.
     */
    public static final class Podcast extends DorraVoItemEntity {

        /**
         * The Parcelable factory for Podcast; PodcastCreator mirrors writeToParcel, including the
         * inline url.
         */
        public static final Parcelable.Creator<DorraVoItemEntity.Podcast> CREATOR = new PodcastCreator();

        /**
         * Returns the stored DorraVoPodcastUrlEntity. It is always present because the constructor
         * rejects null.
         */
        public final DorraVoPodcastUrlEntity getUrl() { return url; }

        public final String idCrossPodcast;

        public final String interestIdPodcast;

        /**
         * Receives the constructor's id argument. It appears as id in toString and through getId.
         */
        public final String itemId;

        public final String idProgram;

        public final String m2account;

        public final String stationId;

        /**
         * Not final, and part of equals and hashCode, so changing it while the item is a key in a
         * hash-based collection makes that entry unreachable.
         */
        public String radioStationName;

        public final String programNormalized;

        public final String album;

        public final String radioStationNormalized;

        public final String artist;

        public final String sectId;

        public final String sectionNormalized;

        /**
         * Parcelled inline rather than through writeParcelable. Its hash is added directly into
         * the fold in hashCode.
         */
        public final DorraVoPodcastUrlEntity url;

        /**
         * Kept as a string exactly as supplied. The base getDuration returns it, and returns ""
         * for Streaming.
         */
        public final String duration;

        public final String title;

        /**
         * Mutable and part of equals and hashCode, like radioStationName.
         */
        public String uid;

        public final String coverUrl;

        public final HashMap<String, String> extras;

        /**
         * Full constructor: every one of the nineteen arguments must be non-null.
         */
        public Podcast(String sectId, String id, String idProgram, String stationId, String title, String artist, String album, String coverUrl, String duration, DorraVoPodcastUrlEntity url, HashMap<String, String> extras, String uid, String radioStationName, String programNormalized, String sectionNormalized, String radioStationNormalized, String interestIdPodcast, String idCrossPodcast, String m2account) {
            super();

            // Each check throws before any field is assigned. It also rejects a null string or url
            // read back from a Parcel.
            Intrinsics.checkNotNullParameter(sectId, "sectId");
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(idProgram, "idProgram");
            Intrinsics.checkNotNullParameter(stationId, "stationId");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(artist, "artist");
            Intrinsics.checkNotNullParameter(album, "album");
            Intrinsics.checkNotNullParameter(coverUrl, "coverUrl");
            Intrinsics.checkNotNullParameter(duration, "duration");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(extras, "extras");
            Intrinsics.checkNotNullParameter(uid, "uid");
            Intrinsics.checkNotNullParameter(radioStationName, "radioStationName");
            Intrinsics.checkNotNullParameter(programNormalized, "programNormalized");
            Intrinsics.checkNotNullParameter(sectionNormalized, "sectionNormalized");
            Intrinsics.checkNotNullParameter(radioStationNormalized, "radioStationNormalized");
            Intrinsics.checkNotNullParameter(interestIdPodcast, "interestIdPodcast");
            Intrinsics.checkNotNullParameter(idCrossPodcast, "idCrossPodcast");
            Intrinsics.checkNotNullParameter(m2account, "m2account");

            this.sectId = sectId;
            // The id parameter is stored as itemId.
            this.itemId = id;
            this.idProgram = idProgram;
            this.stationId = stationId;
            this.title = title;
            this.artist = artist;
            this.album = album;
            this.coverUrl = coverUrl;
            this.duration = duration;
            this.url = url;
            this.extras = extras;
            this.uid = uid;
            this.radioStationName = radioStationName;
            this.programNormalized = programNormalized;
            this.sectionNormalized = sectionNormalized;
            this.radioStationNormalized = radioStationNormalized;
            this.interestIdPodcast = interestIdPodcast;
            this.idCrossPodcast = idCrossPodcast;
            this.m2account = m2account;
        }

        // Each set bit in defaults replaces the matching argument with its default value.
        public Podcast(String sectId, String id, String idProgram, String stationId, String title, String artist, String album, String coverUrl, String duration, DorraVoPodcastUrlEntity url, HashMap extras, String uid, String radioStationName, String programNormalized, String sectionNormalized, String radioStationNormalized, String interestIdPodcast, String idCrossPodcast, String m2account, int defaults) {
            // Bit (1 << n) stands for the n-th parameter counting from 0 at sectId. Bit 0x200, the
            // url position, is never read, so url always passes through and must be non-null.
            // Example: defaults = 0x401 gives sectId "" and a new empty HashMap for extras, while
            // all other arguments are kept.
            this((defaults & 1) != 0 ? "" : sectId, (defaults & 2) != 0 ? "" : id, (defaults & 4) != 0 ? "" : idProgram, (defaults & 8) != 0 ? "" : stationId, (defaults & 0x10) != 0 ? "" : title, (defaults & 0x20) != 0 ? "" : artist, (defaults & 0x40) != 0 ? "" : album, (defaults & 0x80) != 0 ? "" : coverUrl, (defaults & 0x100) != 0 ? "" : duration, url, (defaults & 0x400) != 0 ? new HashMap() : extras, (defaults & 0x800) != 0 ? "" : uid, (defaults & 0x1000) != 0 ? "" : radioStationName, (defaults & 0x2000) != 0 ? "" : programNormalized, (defaults & 0x4000) != 0 ? "" : sectionNormalized, (0x8000 & defaults) != 0 ? "" : radioStationNormalized, (0x10000 & defaults) != 0 ? "" : interestIdPodcast, (0x20000 & defaults) != 0 ? "" : idCrossPodcast, (defaults & 0x40000) != 0 ? "" : m2account);
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            // Same instance short-cuts the nineteen comparisons.
            if (this == other) {
                return true;
            }
            // Podcast is final, so only Podcast objects pass this test.
            if (!(other instanceof Podcast)) {
                return false;
            }
            Podcast podcast = (Podcast) other;
            // Compares all nineteen fields, including url through its own equals and extras
            // through map equality.
            return Objects.equals(this.sectId, podcast.sectId) && Objects.equals(this.itemId, podcast.itemId) && Objects.equals(this.idProgram, podcast.idProgram) && Objects.equals(this.stationId, podcast.stationId) && Objects.equals(this.title, podcast.title) && Objects.equals(this.artist, podcast.artist) && Objects.equals(this.album, podcast.album) && Objects.equals(this.coverUrl, podcast.coverUrl) && Objects.equals(this.duration, podcast.duration) && Objects.equals(this.url, podcast.url) && Objects.equals(this.extras, podcast.extras) && Objects.equals(this.uid, podcast.uid) && Objects.equals(this.radioStationName, podcast.radioStationName) && Objects.equals(this.programNormalized, podcast.programNormalized) && Objects.equals(this.sectionNormalized, podcast.sectionNormalized) && Objects.equals(this.radioStationNormalized, podcast.radioStationNormalized) && Objects.equals(this.interestIdPodcast, podcast.interestIdPodcast) && Objects.equals(this.idCrossPodcast, podcast.idCrossPodcast) && Objects.equals(this.m2account, podcast.m2account);
        }

        public int hashCode() {
            // Folds the fields in the same order as equals, starting from sectId.hashCode() * 31.
            // url, extras and m2account are added through their own hashCode calls, so each must
            // be non-null, which the constructor ensures at creation.
            return this.m2account.hashCode() + HashCombiner.combine(this.idCrossPodcast, HashCombiner.combine(this.interestIdPodcast, HashCombiner.combine(this.radioStationNormalized, HashCombiner.combine(this.sectionNormalized, HashCombiner.combine(this.programNormalized, HashCombiner.combine(this.radioStationName, HashCombiner.combine(this.uid, (this.extras.hashCode() + ((this.url.hashCode() + HashCombiner.combine(this.duration, HashCombiner.combine(this.coverUrl, HashCombiner.combine(this.album, HashCombiner.combine(this.artist, HashCombiner.combine(this.title, HashCombiner.combine(this.stationId, HashCombiner.combine(this.idProgram, HashCombiner.combine(this.itemId, this.sectId.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31), 31)) * 31)) * 31, 31), 31), 31), 31), 31), 31), 31);
        }

        public String toString() {
            // Labels follow the constructor parameter names, so itemId prints as "id=".
            StringBuilder builder = StringBuilderFactory.create("Podcast(sectId=");
            builder.append(this.sectId);
            builder.append(", id=");
            builder.append(this.itemId);
            builder.append(", idProgram=");
            builder.append(this.idProgram);
            builder.append(", stationId=");
            builder.append(this.stationId);
            builder.append(", title=");
            builder.append(this.title);
            builder.append(", artist=");
            builder.append(this.artist);
            builder.append(", album=");
            builder.append(this.album);
            builder.append(", coverUrl=");
            builder.append(this.coverUrl);
            builder.append(", duration=");
            builder.append(this.duration);
            builder.append(", url=");
            builder.append(this.url);
            builder.append(", extras=");
            builder.append(this.extras);
            builder.append(", uid=");
            builder.append(this.uid);
            builder.append(", radioStationName=");
            builder.append(this.radioStationName);
            builder.append(", programNormalized=");
            builder.append(this.programNormalized);
            builder.append(", sectionNormalized=");
            builder.append(this.sectionNormalized);
            builder.append(", radioStationNormalized=");
            builder.append(this.radioStationNormalized);
            builder.append(", interestIdPodcast=");
            builder.append(this.interestIdPodcast);
            builder.append(", idCrossPodcast=");
            builder.append(this.idCrossPodcast);
            builder.append(", m2account=");
            // The last value and the closing parenthesis are added by
            // StringBuilderHelper.appendAndBuild, whose String result is returned.
            return StringBuilderHelper.appendAndBuild(builder, this.m2account, ')');
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The write order here is the read order in PodcastCreator: nine strings, url, extras,
            // then eight strings.
            out.writeString(this.sectId);
            out.writeString(this.itemId);
            out.writeString(this.idProgram);
            out.writeString(this.stationId);
            out.writeString(this.title);
            out.writeString(this.artist);
            out.writeString(this.album);
            out.writeString(this.coverUrl);
            out.writeString(this.duration);
            // url is written inline with no type header and is read back by
            // DorraVoPodcastUrlEntity.CREATOR at the same position. Its own layout therefore
            // becomes part of this one.
            this.url.writeToParcel(out, flags);
            // Written as the entry count and then key/value pairs, the same encoding Streaming
            // uses for its extras.
            HashMap<String, String> hashMap = this.extras;
            out.writeInt(hashMap.size());
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                out.writeString(entry.getKey());
                out.writeString(entry.getValue());
            }
            // These eight strings are read back as the last eight constructor arguments, in this
            // order.
            out.writeString(this.uid);
            out.writeString(this.radioStationName);
            out.writeString(this.programNormalized);
            out.writeString(this.sectionNormalized);
            out.writeString(this.radioStationNormalized);
            out.writeString(this.interestIdPodcast);
            out.writeString(this.idCrossPodcast);
            out.writeString(this.m2account);
        }

        /**
         * Rebuilds a Podcast by consuming the parcel in the order writeToParcel wrote it.
         */
        public static final class PodcastCreator implements Parcelable.Creator<DorraVoItemEntity.Podcast> {
            @Override // android.os.Parcelable.Creator
            public DorraVoItemEntity.Podcast createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The first nine strings are held in locals because url and the extras sit between
                // them and the remaining fields.
                String sectId = parcel.readString();
                String id = parcel.readString();
                String idProgram = parcel.readString();
                String stationId = parcel.readString();
                String title = parcel.readString();
                String artist = parcel.readString();
                String album = parcel.readString();
                String coverUrl = parcel.readString();
                String duration = parcel.readString();
                DorraVoPodcastUrlEntity url = DorraVoPodcastUrlEntity.CREATOR.createFromParcel(parcel);
                // Sized from the entry count, which must not be negative. Each pass reads a key
                // and then its value.
                int extrasCount = parcel.readInt();
                HashMap hashMap = new HashMap(extrasCount);
                int entryIndex = 0;
                while (entryIndex != extrasCount) {
                    hashMap.put(parcel.readString(), parcel.readString());
                    entryIndex++;
                }
                // The trailing readString calls run left to right, giving uid through m2account in
                // written order.
                return new DorraVoItemEntity.Podcast(sectId, id, idProgram, stationId, title, artist, album, coverUrl, duration, url, hashMap, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override // android.os.Parcelable.Creator
            public DorraVoItemEntity.Podcast[] newArray(int size) {
                // Array factory required by Parcelable.Creator.
                return new DorraVoItemEntity.Podcast[size];
            }
        }
    }

    /**
     * Matches when the other object is a DorraVoItemEntity and getId, getSectId, getUrlVideo,
     * getIdProgram and getTitle return the same references for both. Streaming and Podcast each
     * replace this with a field-by-field equals.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other != null && (other instanceof DorraVoItemEntity) && getId() == ((DorraVoItemEntity) other).getId() && getSectId() == ((DorraVoItemEntity) other).getSectId() && getUrlVideo() == ((DorraVoItemEntity) other).getUrlVideo() && getIdProgram() == ((DorraVoItemEntity) other).getIdProgram() && getTitle() == ((DorraVoItemEntity) other).getTitle();
    }

    /**
     * Returns streamId or itemId, depending on the variant.
     */
    public final String getId() {
        if (this instanceof Streaming) {
            return ((Streaming) this).streamId;
        }
        if (this instanceof Podcast) {
            return ((Podcast) this).itemId;
        }
        // Reached only by a subclass other than Streaming or Podcast. Every dispatching accessor
        // below ends the same way.
        throw new UnmatchedBranchException(2);
    }

    public final DorraVoPodcastUrlEntity getPodcastUrl() {
        // A Streaming item gets a placeholder that is newly built on every call, so two calls
        // return distinct objects.
        return this instanceof Podcast ? ((Podcast) this).url : new DorraVoPodcastUrlEntity("", null, null, 6);
    }

    /**
     * Both variants store title directly, so this never falls back.
     */
    public final String getTitle() {
        if (this instanceof Streaming) {
            return ((Streaming) this).title;
        }
        if (this instanceof Podcast) {
            return ((Podcast) this).title;
        }
        throw new UnmatchedBranchException(2);
    }

    /**
     * Both variants store artist directly.
     */
    public final String getArtist() {
        if (this instanceof Streaming) {
            return ((Streaming) this).artist;
        }
        if (this instanceof Podcast) {
            return ((Podcast) this).artist;
        }
        throw new UnmatchedBranchException(2);
    }

    /**
     * Both variants store idProgram directly.
     */
    public final String getIdProgram() {
        if (this instanceof Streaming) {
            return ((Streaming) this).idProgram;
        }
        if (this instanceof Podcast) {
            return ((Podcast) this).idProgram;
        }
        throw new UnmatchedBranchException(2);
    }

    /**
     * Both variants store album directly.
     */
    public final String getAlbum() {
        if (this instanceof Streaming) {
            return ((Streaming) this).album;
        }
        if (this instanceof Podcast) {
            return ((Podcast) this).album;
        }
        throw new UnmatchedBranchException(2);
    }

    /**
     * Both variants store coverUrl directly.
     */
    public final String getCoverUrl() {
        if (this instanceof Streaming) {
            return ((Streaming) this).coverUrl;
        }
        if (this instanceof Podcast) {
            return ((Podcast) this).coverUrl;
        }
        throw new UnmatchedBranchException(2);
    }

    /**
     * A Podcast has no contact fields, so it yields "" rather than throwing.
     */
    public final String getProgramEmail() {
        if (this instanceof Streaming) {
            return ((Streaming) this).programEmail;
        }
        if (this instanceof Podcast) {
            return "";
        }
        throw new UnmatchedBranchException(2);
    }

    /**
     * Same pattern as getProgramEmail: "" for Podcast.
     */
    public final String getProgramWhatsapp() {
        if (this instanceof Streaming) {
            return ((Streaming) this).programWhatsapp;
        }
        if (this instanceof Podcast) {
            return "";
        }
        throw new UnmatchedBranchException(2);
    }

    public final int getLowDelaySelected() {
        // Any non-Streaming item, including an unknown subclass, yields 0 instead of throwing.
        return this instanceof Streaming ? ((Streaming) this).lowDelaySelected : 0;
    }

    /** Whether the item's stream offers low delay: only a Streaming item may; the live row reads it. */
    public final boolean getLowDelay() {
        return this instanceof Streaming && ((Streaming) this).hasLowDelay;
    }

    /** The same value under the name the cover reads (lowDelaySel). */
    public final int getLowDelaySel() {
        return getLowDelaySelected();
    }

    /**
     * Both variants store programNormalized.
     */
    public final String getProgramNormalized() {
        if (this instanceof Streaming) {
            return ((Streaming) this).programNormalized;
        }
        if (this instanceof Podcast) {
            return ((Podcast) this).programNormalized;
        }
        throw new UnmatchedBranchException(2);
    }

    /**
     * Both variants store radioStationNormalized.
     */
    public final String getRadioStationNormalized() {
        if (this instanceof Streaming) {
            return ((Streaming) this).radioStationNormalized;
        }
        if (this instanceof Podcast) {
            return ((Podcast) this).radioStationNormalized;
        }
        throw new UnmatchedBranchException(2);
    }

    /**
     * Streaming has no section id, so it yields "". That empty value is what getSectionId and the
     * base equals see for live items.
     */
    public final String getSectId() {
        if (this instanceof Streaming) {
            return "";
        }
        if (this instanceof Podcast) {
            return ((Podcast) this).sectId;
        }
        throw new UnmatchedBranchException(2);
    }

    /**
     * Both variants store sectionNormalized, even though only Podcast has a section id.
     */
    public final String getSectionNormalized() {
        if (this instanceof Streaming) {
            return ((Streaming) this).sectionNormalized;
        }
        if (this instanceof Podcast) {
            return ((Podcast) this).sectionNormalized;
        }
        throw new UnmatchedBranchException(2);
    }

    /**
     * Both variants store radioStationName. It is mutable in each of them.
     */
    public final String getRadioStationName() {
        if (this instanceof Streaming) {
            return ((Streaming) this).radioStationName;
        }
        if (this instanceof Podcast) {
            return ((Podcast) this).radioStationName;
        }
        throw new UnmatchedBranchException(2);
    }

    /**
     * Only Streaming carries a video URL. A Podcast yields "".
     */
    public final String getUrlVideo() {
        if (this instanceof Streaming) {
            return ((Streaming) this).urlVideo;
        }
        if (this instanceof Podcast) {
            return "";
        }
        throw new UnmatchedBranchException(2);
    }

    /**
     * Returns the stored map itself rather than a copy, so changes made through it alter the item
     * and its hash.
     */
    public final HashMap<String, String> getExtras() {
        if (this instanceof Podcast) {
            return ((Podcast) this).extras;
        }
        if (this instanceof Streaming) {
            return ((Streaming) this).extras;
        }
        throw new UnmatchedBranchException(2);
    }

    /**
     * Only Podcast carries a duration. A Streaming item yields "".
     */
    public final String getDuration() {
        if (this instanceof Streaming) {
            return "";
        }
        if (this instanceof Podcast) {
            return ((Podcast) this).duration;
        }
        throw new UnmatchedBranchException(2);
    }

    // The player manager reads the item through these names.
    public final String getItemId() { return getId(); }

    /**
     * Delegates to getTitle, so it throws for an unknown subclass.
     */
    public final String getItemTitle() { return getTitle(); }

    public final String getItemArtist() { return getArtist(); }

    public final String getItemAlbum() { return getAlbum(); }

    public final String getItemCoverUrl() { return getCoverUrl(); }

    /**
     * Delegates to getSectId, so a Streaming item yields "".
     */
    public final String getSectionId() { return getSectId(); }

    public final String getItemProgramId() { return getIdProgram(); }

    /**
     * Returns the same live map as getExtras.
     */
    public final HashMap<String, String> getItemExtras() { return getExtras(); }

    public final String getRadioStationNameNormalized() { return getRadioStationNormalized(); }

    public final String getProgramNameNormalized() { return getProgramNormalized(); }

    public final String getSectionNameNormalized() { return getSectionNormalized(); }

    /**
     * A Streaming item gets a newly built placeholder, as in getPodcastUrl.
     */
    public final DorraVoPodcastUrlEntity getItemPodcastUrl() { return getPodcastUrl(); }

    /**
     * A Streaming item yields "", as in getDuration.
     */
    public final String getItemDuration() { return getDuration(); }

    /** The player's video button reads the item's video URL under this name. */
    public final String getVideoUrl() { return getUrlVideo(); }
}
