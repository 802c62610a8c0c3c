/*
 * Holds one playable media item for the player as one of two concrete shapes, a podcast episode
 * (Podcast) or a live stream (Streaming), behind a shared abstract parent. The parent's getters
 * choose a field by runtime type, and some fall back to an empty string, zero, false or a fresh
 * object when the field exists on only one shape. Each shape is Parcelable, so its writeToParcel
 * and its Creator must write and read the same fields in the same order. Equality and hashing are
 * per shape and field-by-field, and they read mutable fields such as uid.
 */
package com.nordetor.auto.automotive.entities.player;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import collections.ListHashCombiner;

import errors.ItemTypeException;

import hashing.HashCombiner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import numbers.IntHashCombiner;

import parcelreading.ParcelableListReader;

import parcelwriting.ParcelableListWriter;

@Keep
public abstract class DorraVoItemEntityAuto implements Parcelable {

   /**
    * Streaming has no interest id, so it gets "" while Podcast returns interestIdPodcast. Any
    * other subclass throws ItemTypeException. The same branch order (Streaming first, then
    * Podcast, else throw) is used by most getters below, so a new subclass must be added to each
    * one.
    */
   public final String getInterestId() {
      String interestId;
      if (this instanceof Streaming) {
         interestId = "";
      } else {
         if (!(this instanceof Podcast)) {
            // Only reachable for an instance that is neither Streaming nor Podcast; the public
            // marker constructor lets other subclasses exist, and they fail here rather than
            // getting a default.
            throw new ItemTypeException(2);
         }

         interestId = ((Podcast)this).interestIdPodcast;
      }

      return interestId;
   }

   /**
    * Both shapes store an album, so the getter only chooses which field to read and never
    * substitutes a default for a known shape.
    */
   public final String getItemAlbum() {
      String album;
      if (this instanceof Streaming) {
         album = ((Streaming)this).album;
      } else {
         if (!(this instanceof Podcast)) {
            throw new ItemTypeException(2);
         }

         album = ((Podcast)this).album;
      }

      return album;
   }

   public final String getItemArtist() {
      String artist;
      if (this instanceof Streaming) {
         artist = ((Streaming)this).artist;
      } else {
         if (!(this instanceof Podcast)) {
            throw new ItemTypeException(2);
         }

         artist = ((Podcast)this).artist;
      }

      return artist;
   }

   public final String getItemCoverUrl() {
      String coverUrl;
      if (this instanceof Streaming) {
         coverUrl = ((Streaming)this).coverUrl;
      } else {
         if (!(this instanceof Podcast)) {
            throw new ItemTypeException(2);
         }

         coverUrl = ((Podcast)this).coverUrl;
      }

      return coverUrl;
   }

   /**
    * Only podcasts carry a duration string; a stream reports "" so callers can show the value
    * without a type check.
    */
   public final String getItemDuration() {
      String duration;
      if (this instanceof Streaming) {
         duration = "";
      } else {
         if (!(this instanceof Podcast)) {
            throw new ItemTypeException(2);
         }

         duration = ((Podcast)this).duration;
      }

      return duration;
   }

   /**
    * Unlike most getters here, this one never throws. A subclass other than the two shown gets a
    * new empty map on every call, so anything written into that map is lost.
    */
   public final HashMap<String, String> getItemExtras() {
      HashMap<String, String> extras;
      if (this instanceof Podcast) {
         // The stored map itself is returned, so a caller that changes it also changes what
         // equals, hashCode and writeToParcel see for this item.
         extras = ((Podcast)this).extras;
      } else if (this instanceof Streaming) {
         extras = ((Streaming)this).extras;
      } else {
         extras = new HashMap<>();
      }

      return extras;
   }

   public final String getItemId() {
      String id;
      if (this instanceof Streaming) {
         id = ((Streaming)this).id;
      } else {
         if (!(this instanceof Podcast)) {
            throw new ItemTypeException(2);
         }

         id = ((Podcast)this).id;
      }

      return id;
   }

   /**
    * The reverse of the podcast-only getters: only Streaming has an e-mail field, so a Podcast
    * yields "".
    */
   public final String getItemMail() {
      String mail;
      if (this instanceof Streaming) {
         mail = ((Streaming)this).programEmail;
      } else {
         if (!(this instanceof Podcast)) {
            throw new ItemTypeException(2);
         }

         mail = "";
      }

      return mail;
   }

   /**
    * Reads the stream's programWhatsapp field as the phone value; a Podcast yields "".
    */
   public final String getItemPhone() {
      String phone;
      if (this instanceof Streaming) {
         phone = ((Streaming)this).programWhatsapp;
      } else {
         if (!(this instanceof Podcast)) {
            throw new ItemTypeException(2);
         }

         phone = "";
      }

      return phone;
   }

   /**
    * Never throws. Any non-Podcast item, a Streaming included, gets a newly built url object on
    * each call, so two calls do not return the same instance.
    */
   public final DorraVoPodcastUrlEntityAuto getItemPodcastUrl() {
      DorraVoPodcastUrlEntityAuto podcastUrl;
      if (this instanceof Podcast) {
         podcastUrl = ((Podcast)this).url;
      } else {
         podcastUrl = new DorraVoPodcastUrlEntityAuto("", null, null, 6);
      }

      return podcastUrl;
   }

   public final String getItemProgramId() {
      String programId;
      if (this instanceof Streaming) {
         programId = ((Streaming)this).idProgram;
      } else {
         if (!(this instanceof Podcast)) {
            throw new ItemTypeException(2);
         }

         programId = ((Podcast)this).idProgram;
      }

      return programId;
   }

   public final String getItemTitle() {
      String title;
      if (this instanceof Streaming) {
         title = ((Streaming)this).title;
      } else {
         if (!(this instanceof Podcast)) {
            throw new ItemTypeException(2);
         }

         title = ((Podcast)this).title;
      }

      return title;
   }

   /**
    * Only streams have the low-delay flag; every other type, unknown subclasses included, reads
    * false instead of throwing.
    */
   public final boolean getLowDelay() {
      boolean lowDelay;
      if (this instanceof Streaming) {
         lowDelay = ((Streaming)this).hasLowDelay;
      } else {
         lowDelay = false;
      }

      return lowDelay;
   }

   /**
    * Returns the stream's current selection, which can change because lowDelaySelected is not
    * final; any non-Streaming item gets 0.
    */
   public final int getLowDelaySel() {
      int lowDelaySelected;
      if (this instanceof Streaming) {
         lowDelaySelected = ((Streaming)this).lowDelaySelected;
      } else {
         lowDelaySelected = 0;
      }

      return lowDelaySelected;
   }

   public final String getProgramNameNormalized() {
      String programNormalized;
      if (this instanceof Streaming) {
         programNormalized = ((Streaming)this).programNormalized;
      } else {
         if (!(this instanceof Podcast)) {
            throw new ItemTypeException(2);
         }

         programNormalized = ((Podcast)this).programNormalized;
      }

      return programNormalized;
   }

   public final String getRadioStationNameNormalized() {
      String radioStationNormalized;
      if (this instanceof Streaming) {
         radioStationNormalized = ((Streaming)this).radioStationNormalized;
      } else {
         if (!(this instanceof Podcast)) {
            throw new ItemTypeException(2);
         }

         radioStationNormalized = ((Podcast)this).radioStationNormalized;
      }

      return radioStationNormalized;
   }

   /**
    * Streams have no section id and return ""; for a Podcast the value comes from sectId.
    */
   public final String getSectionId() {
      String sectionId;
      if (this instanceof Streaming) {
         sectionId = "";
      } else {
         if (!(this instanceof Podcast)) {
            throw new ItemTypeException(2);
         }

         sectionId = ((Podcast)this).sectId;
      }

      return sectionId;
   }

   public final String getSectionNameNormalized() {
      String sectionNormalized;
      if (this instanceof Streaming) {
         sectionNormalized = ((Streaming)this).sectionNormalized;
      } else {
         if (!(this instanceof Podcast)) {
            throw new ItemTypeException(2);
         }

         sectionNormalized = ((Podcast)this).sectionNormalized;
      }

      return sectionNormalized;
   }

   public final String getStationName() {
      String stationName;
      if (this instanceof Streaming) {
         stationName = ((Streaming)this).radioStationName;
      } else {
         if (!(this instanceof Podcast)) {
            throw new ItemTypeException(2);
         }

         stationName = ((Podcast)this).radioStationName;
      }

      return stationName;
   }

   /**
    * Reads the uid field, which is mutable on both shapes, so two calls can return different
    * values if the field is reassigned in between.
    */
   public final String getUidNordetor() {
      String uid;
      if (this instanceof Streaming) {
         uid = ((Streaming)this).uid;
      } else {
         if (!(this instanceof Podcast)) {
            throw new ItemTypeException(2);
         }

         uid = ((Podcast)this).uid;
      }

      return uid;
   }

   /**
    * The video url exists only on Streaming (urlVideo); a Podcast returns "".
    */
   public final String getVideoUrl() {
      String videoUrl;
      if (this instanceof Streaming) {
         videoUrl = ((Streaming)this).urlVideo;
      } else {
         if (!(this instanceof Podcast)) {
            throw new ItemTypeException(2);
         }

         videoUrl = "";
      }

      return videoUrl;
   }

   /**
    * Private so that the no-argument path is reachable only through the marker constructor below.
    */
   private DorraVoItemEntityAuto() {
   }

   // Used by the subclasses; the marker argument is ignored
   public DorraVoItemEntityAuto(DefaultConstructorMarker marker) {
      this();
   }

   /**
    * The two subclasses override equals, so this version applies to other subclasses only. It
    * matches items on five getter values instead of on all fields.
    */
   @Override
   public boolean equals(Object other) {
      if (this != other) {
         Boolean result;
         if (other != null && other instanceof DorraVoItemEntityAuto) {
            String itemId = this.getItemId();
            DorraVoItemEntityAuto item = (DorraVoItemEntityAuto)other;
            // Each of the five values is compared with ==, which for String tests whether both
            // sides are the same object, not whether the text matches. The getters can also throw
            // ItemTypeException for an unknown subclass.
            if (itemId == item.getItemId() && this.getSectionId() == item.getSectionId() && this.getVideoUrl() == item.getVideoUrl() && this.getItemProgramId() == item.getItemProgramId() && this.getItemTitle() == item.getItemTitle()) {
               result = true;
            } else {
               result = false;
            }
         } else {
            result = false;
         }

         return result;
      } else {
         return true;
      }
   }

   /**
    * Podcast episode item. Most fields are final, and equality, hashing, printing and parcelling
    * all visit the fields in declaration order.
    */
   public static final class Podcast extends DorraVoItemEntityAuto {

      /**
       * Android rebuilds a Parcelable by reading its public static CREATOR field, so this field
       * must keep this name and stay static.
       */
      public static final Creator<Podcast> CREATOR = new PodcastCreator();
      public final String sectId;
      public final String id;
      public final String idProgram;
      public final String stationId;
      public final String title;
      public final String artist;
      public final String album;
      public final String coverUrl;
      public final String duration;
      public final DorraVoPodcastUrlEntityAuto url;
      public final HashMap<String, String> extras;
      /**
       * uid is the only non-final field here. Because equals and hashCode read it, reassigning it
       * while the item sits in a hash-based collection moves it to a different hash.
       */
      public String uid;
      public final String programNormalized;
      public final String radioStationName;
      public final String sectionNormalized;
      public final String radioStationNormalized;
      public final String interestIdPodcast;

      /**
       * Each checkNotNullParameter throws before any field is assigned, so a null argument stops
       * construction without leaving a partly filled object.
       */
      public Podcast(String sectId, String id, String idProgram, String stationId, String title, String artist, String album, String coverUrl, String duration, DorraVoPodcastUrlEntityAuto url, HashMap<String, String> extras, String uid, String programNormalized, String radioStationName, String sectionNormalized, String radioStationNormalized, String interestIdPodcast) {
         // The marker passed to the parent is null; the parent ignores it and runs its private
         // constructor.
         super(null);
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
         Intrinsics.checkNotNullParameter(uid, "uid");
         Intrinsics.checkNotNullParameter(programNormalized, "programNormalized");
         Intrinsics.checkNotNullParameter(radioStationName, "radioStationName");
         Intrinsics.checkNotNullParameter(sectionNormalized, "sectionNormalized");
         Intrinsics.checkNotNullParameter(radioStationNormalized, "radioStationNormalized");
         Intrinsics.checkNotNullParameter(interestIdPodcast, "interestIdPodcast");
         this.sectId = sectId;
         this.id = id;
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
         this.programNormalized = programNormalized;
         this.radioStationName = radioStationName;
         this.sectionNormalized = sectionNormalized;
         this.radioStationNormalized = radioStationNormalized;
         this.interestIdPodcast = interestIdPodcast;
      }

      @Override
      public int describeContents() {
         return 0;
      }

      @Override
      public boolean equals(Object other) {
         // Fields are compared in declaration order, and the first mismatch returns false.
         // Objects.equals treats two nulls as equal. The extras map is compared by its entries and
         // url by its own equals.
         if (this == other) {
            return true;
         } else if (!(other instanceof Podcast)) {
            return false;
         } else {
            Podcast podcast = (Podcast)other;
            if (!Objects.equals(this.sectId, podcast.sectId)) {
               return false;
            } else if (!Objects.equals(this.id, podcast.id)) {
               return false;
            } else if (!Objects.equals(this.idProgram, podcast.idProgram)) {
               return false;
            } else if (!Objects.equals(this.stationId, podcast.stationId)) {
               return false;
            } else if (!Objects.equals(this.title, podcast.title)) {
               return false;
            } else if (!Objects.equals(this.artist, podcast.artist)) {
               return false;
            } else if (!Objects.equals(this.album, podcast.album)) {
               return false;
            } else if (!Objects.equals(this.coverUrl, podcast.coverUrl)) {
               return false;
            } else if (!Objects.equals(this.duration, podcast.duration)) {
               return false;
            } else if (!Objects.equals(this.url, podcast.url)) {
               return false;
            } else if (!Objects.equals(this.extras, podcast.extras)) {
               return false;
            } else if (!Objects.equals(this.uid, podcast.uid)) {
               return false;
            } else if (!Objects.equals(this.programNormalized, podcast.programNormalized)) {
               return false;
            } else if (!Objects.equals(this.radioStationName, podcast.radioStationName)) {
               return false;
            } else if (!Objects.equals(this.sectionNormalized, podcast.sectionNormalized)) {
               return false;
            } else if (!Objects.equals(this.radioStationNormalized, podcast.radioStationNormalized)) {
               return false;
            } else {
               return Objects.equals(this.interestIdPodcast, podcast.interestIdPodcast);
            }
         }
      }

      @Override
      public int hashCode() {
         // Starts from sectId's hash times 31 and folds each later field in the same order that
         // equals checks them. Reordering these lines changes every hash value, which matters for
         // any hashes that were stored.
         int result = this.sectId.hashCode() * 31;
         result = HashCombiner.combine(this.id, result, 31);
         result = HashCombiner.combine(this.idProgram, result, 31);
         result = HashCombiner.combine(this.stationId, result, 31);
         result = HashCombiner.combine(this.title, result, 31);
         result = HashCombiner.combine(this.artist, result, 31);
         result = HashCombiner.combine(this.album, result, 31);
         result = HashCombiner.combine(this.coverUrl, result, 31);
         result = HashCombiner.combine(this.duration, result, 31);
         // url and extras are folded inline as (fieldHash + result) * 31. For example, a url hash
         // of 5 and a running result of 10 give (5 + 10) * 31 = 465.
         result = (this.url.hashCode() + result) * 31;
         result = (this.extras.hashCode() + result) * 31;
         result = HashCombiner.combine(this.uid, result, 31);
         result = HashCombiner.combine(this.programNormalized, result, 31);
         result = HashCombiner.combine(this.radioStationName, result, 31);
         result = HashCombiner.combine(this.sectionNormalized, result, 31);
         result = HashCombiner.combine(this.radioStationNormalized, result, 31);
         // The last field is added without a final multiply by 31, so interestIdPodcast's hash
         // moves the result by exactly its own value.
         return this.interestIdPodcast.hashCode() + result;
      }

      @Override
      public String toString() {
         // Prints every field as name=value in declaration order inside "Podcast(...)"; the extras
         // map and url use their own toString.
         StringBuilder builder = new StringBuilder();
         builder.append("Podcast(sectId=");
         builder.append(this.sectId);
         builder.append(", id=");
         builder.append(this.id);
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
         builder.append(", programNormalized=");
         builder.append(this.programNormalized);
         builder.append(", radioStationName=");
         builder.append(this.radioStationName);
         builder.append(", sectionNormalized=");
         builder.append(this.sectionNormalized);
         builder.append(", radioStationNormalized=");
         builder.append(this.radioStationNormalized);
         builder.append(", interestIdPodcast=");
         builder.append(this.interestIdPodcast);
         builder.append(')');
         return builder.toString();
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
         Intrinsics.checkNotNullParameter(out, "out");
         out.writeString(this.sectId);
         out.writeString(this.id);
         out.writeString(this.idProgram);
         out.writeString(this.stationId);
         out.writeString(this.title);
         out.writeString(this.artist);
         out.writeString(this.album);
         out.writeString(this.coverUrl);
         out.writeString(this.duration);
         // The url writes its own fields directly, with no class header, so the reader must
         // rebuild it through its CREATOR at this exact position.
         this.url.writeToParcel(out, flags);
         HashMap<String, String> extras = this.extras;
         // The map is written as a count followed by key, value pairs in iteration order. For
         // example, {"k"="v"} becomes 1, "k", "v", and an empty map writes only 0.
         out.writeInt(extras.size());

         for (Map.Entry<String, String> entry : extras.entrySet()) {
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
         }

         out.writeString(this.uid);
         out.writeString(this.programNormalized);
         out.writeString(this.radioStationName);
         out.writeString(this.sectionNormalized);
         out.writeString(this.radioStationNormalized);
         out.writeString(this.interestIdPodcast);
      }

      /**
       * Rebuilds a Podcast from a Parcel written by Podcast.writeToParcel by reading values back
       * in that method's order.
       */
      public static final class PodcastCreator implements Creator {

         @Override
         public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // readString returns null where a null was written. The Podcast constructor then
            // throws for any checked field, so a parcel that holds nulls cannot be turned back
            // into an item.
            String sectId = parcel.readString();
            String id = parcel.readString();
            String idProgram = parcel.readString();
            String stationId = parcel.readString();
            String title = parcel.readString();
            String artist = parcel.readString();
            String album = parcel.readString();
            String coverUrl = parcel.readString();
            String duration = parcel.readString();
            // Calls the url type's CREATOR directly, matching the header-less url.writeToParcel
            // call on the write side.
            DorraVoPodcastUrlEntityAuto url = com.nordetor.auto.automotive.entities.player.DorraVoPodcastUrlEntityAuto.CREATOR.createFromParcel(parcel);
            int i = parcel.readInt();
            // The count read from the parcel sets the map's starting capacity; the loop below then
            // reads exactly that many key, value pairs.
            HashMap extras1 = new HashMap(i);

            int j;
            String key;
            String value;
            // Duplicate keys in the parcel collapse, so the later value wins and the map can end
            // up smaller than the count.
            for(j = 0; j != i; ++j) {
               key = parcel.readString();
               value = parcel.readString();
               extras1.put(key, value);
            }

            String uid = parcel.readString();
            String programNormalized = parcel.readString();
            // key and value are reused for the radio station name and the section
            key = parcel.readString();
            value = parcel.readString();
            String radioStationNormalized = parcel.readString();
            String interestIdPodcast = parcel.readString();
            // The argument order must match the constructor's parameter list: the reused variables
            // key and value fill radioStationName and sectionNormalized.
            return new Podcast(sectId, id, idProgram, stationId, title, artist, album, coverUrl, duration, url, extras1, uid, programNormalized, key, value, radioStationNormalized, interestIdPodcast);
         }

         @Override
         public Object[] newArray(int size) {
            return new DorraVoItemEntityAuto.Podcast[size];
         }
      }
   }

   /**
    * Live stream item. It carries a list of signals, contact fields and low-delay settings. Like
    * Podcast, it keeps its field order the same across equals, hashCode, toString and the parcel
    * methods.
    */
   public static final class Streaming extends DorraVoItemEntityAuto {

      /**
       * Android looks up this static CREATOR field by name when it rebuilds a Streaming from a
       * Parcel.
       */
      public static final Creator<Streaming> CREATOR = new StreamingCreator();
      public final String id;
      public final String idProgram;
      public final String title;
      public final String artist;
      public final String album;
      public final String coverUrl;
      public final List<DorraVoSignalEntityAuto> signals;
      public final String urlVideo;
      public final HashMap<String, String> extras;
      /**
       * lowDelaySelected, uid and programNormalized are not final. All three are read by equals
       * and hashCode, so changing them changes equality and the hash of a live object.
       */
      public int lowDelaySelected;
      public final String programEmail;
      public final String programWhatsapp;
      public String uid;
      public String programNormalized;
      public final String radioStationName;
      public final String sectionNormalized;
      public final String radioStationNormalized;
      public final boolean hasLowDelay;

      /**
       * Every reference argument is checked for null before assignment, extras and signals
       * included, so a fully built Streaming has no null reference fields.
       */
      public Streaming(String id, String idProgram, String title, String artist, String album, String coverUrl, List<? extends DorraVoSignalEntityAuto> signals, String urlVideo, HashMap<String, String> extras, int lowDelaySelected, String programEmail, String programWhatsapp, String uid, String programNormalized, String radioStationName, String sectionNormalized, String radioStationNormalized, boolean hasLowDelay) {
         super(null);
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
         Intrinsics.checkNotNullParameter(programNormalized, "programNormalized");
         Intrinsics.checkNotNullParameter(radioStationName, "radioStationName");
         Intrinsics.checkNotNullParameter(sectionNormalized, "sectionNormalized");
         Intrinsics.checkNotNullParameter(radioStationNormalized, "radioStationNormalized");
         this.id = id;
         this.idProgram = idProgram;
         this.title = title;
         this.artist = artist;
         this.album = album;
         this.coverUrl = coverUrl;
         // The caller's list is stored as given, not copied, so later changes to that list show up
         // in this item's equals, hashCode and parcel output.
         this.signals = (List<DorraVoSignalEntityAuto>) signals;
         this.urlVideo = urlVideo;
         this.extras = extras;
         this.lowDelaySelected = lowDelaySelected;
         this.programEmail = programEmail;
         this.programWhatsapp = programWhatsapp;
         this.uid = uid;
         this.programNormalized = programNormalized;
         this.radioStationName = radioStationName;
         this.sectionNormalized = sectionNormalized;
         this.radioStationNormalized = radioStationNormalized;
         this.hasLowDelay = hasLowDelay;
      }

      // Each bit set in defaultsMask replaces the matching argument with its default value
      public Streaming(String id, String idProgram, String title, String artist, String album, String coverUrl, List signals, String urlVideo, HashMap extras, int lowDelaySelected, String programEmail, String programWhatsapp, String uid, String programNormalized, String radioStationName, String sectionNormalized, String radioStationNormalized, boolean hasLowDelay, int defaultsMask) {
         // Bit 1<<n stands for parameter n, counted from 0. For example, a mask of 0x180 sets bits
         // 7 and 8, so urlVideo becomes "" and extras becomes a new empty map. Bits for id, title,
         // artist, album, coverUrl and signals are never tested, so those arguments always pass
         // through.
         this(id, (defaultsMask & 2) != 0 ? "" : idProgram, title, artist, album, coverUrl, signals, (defaultsMask & 0x80) != 0 ? "" : urlVideo, (defaultsMask & 0x100) != 0 ? new HashMap() : extras, (defaultsMask & 0x200) != 0 ? 0 : lowDelaySelected, (defaultsMask & 0x400) != 0 ? "" : programEmail, (defaultsMask & 0x800) != 0 ? "" : programWhatsapp, (defaultsMask & 0x1000) != 0 ? "" : uid, (defaultsMask & 0x2000) != 0 ? "" : programNormalized, (defaultsMask & 0x4000) != 0 ? "" : radioStationName, (0x8000 & defaultsMask) != 0 ? "" : sectionNormalized, (0x10000 & defaultsMask) != 0 ? "" : radioStationNormalized, (defaultsMask & 0x20000) != 0 ? false : hasLowDelay);
      }

      @Override
      public int describeContents() {
         return 0;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof Streaming)) {
            return false;
         } else {
            Streaming streaming = (Streaming)other;
            if (!Objects.equals(this.id, streaming.id)) {
               return false;
            } else if (!Objects.equals(this.idProgram, streaming.idProgram)) {
               return false;
            } else if (!Objects.equals(this.title, streaming.title)) {
               return false;
            } else if (!Objects.equals(this.artist, streaming.artist)) {
               return false;
            } else if (!Objects.equals(this.album, streaming.album)) {
               return false;
            } else if (!Objects.equals(this.coverUrl, streaming.coverUrl)) {
               return false;
            } else if (!Objects.equals(this.signals, streaming.signals)) {
               return false;
            } else if (!Objects.equals(this.urlVideo, streaming.urlVideo)) {
               return false;
            } else if (!Objects.equals(this.extras, streaming.extras)) {
               return false;
            } else if (this.lowDelaySelected != streaming.lowDelaySelected) {
               return false;
            } else if (!Objects.equals(this.programEmail, streaming.programEmail)) {
               return false;
            } else if (!Objects.equals(this.programWhatsapp, streaming.programWhatsapp)) {
               return false;
            } else if (!Objects.equals(this.uid, streaming.uid)) {
               return false;
            } else if (!Objects.equals(this.programNormalized, streaming.programNormalized)) {
               return false;
            } else if (!Objects.equals(this.radioStationName, streaming.radioStationName)) {
               return false;
            } else if (!Objects.equals(this.sectionNormalized, streaming.sectionNormalized)) {
               return false;
            } else if (!Objects.equals(this.radioStationNormalized, streaming.radioStationNormalized)) {
               return false;
            } else {
               return this.hasLowDelay == streaming.hasLowDelay;
            }
         }
      }

      @Override
      public int hashCode() {
         // Uses the same 31-based fold as Podcast, starting from id. The signals list, the extras
         // map and the int lowDelaySelected each go through their own combining step.
         int result = this.id.hashCode() * 31;
         result = HashCombiner.combine(this.idProgram, result, 31);
         result = HashCombiner.combine(this.title, result, 31);
         result = HashCombiner.combine(this.artist, result, 31);
         result = HashCombiner.combine(this.album, result, 31);
         result = HashCombiner.combine(this.coverUrl, result, 31);
         result = ListHashCombiner.combine(this.signals, result, 31);
         result = HashCombiner.combine(this.urlVideo, result, 31);
         result = (this.extras.hashCode() + result) * 31;
         result = IntHashCombiner.combine(this.lowDelaySelected, result, 31);
         result = HashCombiner.combine(this.programEmail, result, 31);
         result = HashCombiner.combine(this.programWhatsapp, result, 31);
         result = HashCombiner.combine(this.uid, result, 31);
         result = HashCombiner.combine(this.programNormalized, result, 31);
         result = HashCombiner.combine(this.radioStationName, result, 31);
         result = HashCombiner.combine(this.sectionNormalized, result, 31);
         result = HashCombiner.combine(this.radioStationNormalized, result, 31);
         // The boolean adds 1 when true and 0 when false, so two streams that differ only in
         // hasLowDelay get hashes exactly 1 apart.
         return result + (this.hasLowDelay ? 1 : 0);
      }

      @Override
      public String toString() {
         // Prints every field in declaration order inside "Streaming(...)"; the signals list and
         // extras map use their own toString.
         StringBuilder builder = new StringBuilder();
         builder.append("Streaming(id=");
         builder.append(this.id);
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
         builder.append(", programNormalized=");
         builder.append(this.programNormalized);
         builder.append(", radioStationName=");
         builder.append(this.radioStationName);
         builder.append(", sectionNormalized=");
         builder.append(this.sectionNormalized);
         builder.append(", radioStationNormalized=");
         builder.append(this.radioStationNormalized);
         builder.append(", hasLowDelay=");
         builder.append(this.hasLowDelay);
         builder.append(')');
         return builder.toString();
      }

      @Override
      public void writeToParcel(Parcel out, int flags) {
         Intrinsics.checkNotNullParameter(out, "out");
         out.writeString(this.id);
         out.writeString(this.idProgram);
         out.writeString(this.title);
         out.writeString(this.artist);
         out.writeString(this.album);
         out.writeString(this.coverUrl);
         // writes the signal count and returns an iterator over the signals
         Iterator iterator = ParcelableListWriter.writeList(this.signals, out);

         while(iterator.hasNext()) {
            // writeParcelable records each signal's class along with its data, so the reading side
            // must read every signal with a matching Parcelable read.
            out.writeParcelable((Parcelable)iterator.next(), flags);
         }

         out.writeString(this.urlVideo);
         HashMap<String, String> extras = this.extras;
         // Same count-then-pairs layout as in Podcast: an empty map writes 0 and no strings.
         out.writeInt(extras.size());

         for (Map.Entry<String, String> entry : extras.entrySet()) {
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
         }

         // Written as a raw int just before the three strings that start with programEmail; the
         // reader takes it with the first readInt after the map.
         out.writeInt(this.lowDelaySelected);
         out.writeString(this.programEmail);
         out.writeString(this.programWhatsapp);
         out.writeString(this.uid);
         out.writeString(this.programNormalized);
         out.writeString(this.radioStationName);
         out.writeString(this.sectionNormalized);
         out.writeString(this.radioStationNormalized);
         // The boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
         out.writeInt(this.hasLowDelay ? 1 : 0);
      }

      /**
       * Reads a Streaming back in the order Streaming.writeToParcel wrote it: fixed strings,
       * signals, video url, extras map, then the trailing values.
       */
      public static final class StreamingCreator implements Creator {

         @Override
         public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String id = parcel.readString();
            String idProgram = parcel.readString();
            String title = parcel.readString();
            String artist = parcel.readString();
            String album = parcel.readString();
            String coverUrl = parcel.readString();
            // This count is the one written before the signals. The list is pre-sized with it, and
            // the loop below stops when the index reaches it.
            int signalCount = parcel.readInt();
            ArrayList signals = new ArrayList(signalCount);

            // readList reads one signal into the list and returns the next index
            int i;
            // The loop ends only when the returned index equals signalCount exactly, so the reader
            // must move one step per call as the inline comment says.
            for(i = 0; i != signalCount; i = ParcelableListReader.readList(Streaming.class, parcel, signals, i, 1)) {
               ;
            }

            String urlVideo = parcel.readString();
            // i is reused for the extras count, which is safe because the signal loop has already
            // finished with it.
            i = parcel.readInt();
            HashMap extras1 = new HashMap(i);

            for(int j = 0; j != i; ++j) {
               String key = parcel.readString();
               String value = parcel.readString();
               extras1.put(key, value);
            }

            // Java evaluates arguments left to right, so the inline reads consume
            // lowDelaySelected, the seven strings from programEmail to radioStationNormalized, and
            // then the boolean int, in that order. Reordering these arguments would shift the
            // values into the wrong fields.
            return new DorraVoItemEntityAuto.Streaming(id, idProgram, title, artist, album, coverUrl, (List)signals, urlVideo, extras1, parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
         }

         @Override
         public Object[] newArray(int size) {
            // Returns a typed Streaming array of the given size with null slots, for Android's
            // array unparcelling.
            return new DorraVoItemEntityAuto.Streaming[size];
         }
      }
   }
}
