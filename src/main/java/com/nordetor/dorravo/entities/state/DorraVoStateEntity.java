/*
 * Models the player's state as a family of nested subclasses of one abstract Parcelable base, so
 * that a state can be passed through an Android Parcel. Six subclasses carry a single long
 * position and give it value equality, hashing and a readable toString. None and Error carry no
 * fields, and each is read back from a parcel as its shared INSTANCE. getPosition checks the
 * runtime subclass to pull out the position, and getStatePosition forwards to it. Each subclass
 * writes its fields in writeToParcel, and its nested ParcelCreator reads them back in the same
 * order; Android finds that creator through the public static CREATOR field.
 */
package com.nordetor.dorravo.entities.state;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entity that represents the state of the player.
 */
public abstract class DorraVoStateEntity implements Parcelable {
    /**
     * The position where the playback is.
     *
     * @return the position, or 0 for states without position information
     *         ({@link DorraVoStateEntity.Error} or {@link DorraVoStateEntity.None})
     */
    /** The position under the name the player's state observers read. */
    public final long getStatePosition() { return getPosition(); }

    /**
     * Picks the position by testing the runtime subclass in turn and reading that subclass's own
     * field; None and Error match no branch and fall through to 0. A new subclass with a position
     * needs its own branch here, or it will also report 0. For example, new
     * Paused(1500).getPosition() returns 1500, while None.INSTANCE.getPosition() returns 0.
     */
    public final long getPosition() {
        return this instanceof Connecting ? ((Connecting) this).position
                : this instanceof Playing ? ((Playing) this).position
                : this instanceof Paused ? ((Paused) this).position
                : this instanceof Stopped ? ((Stopped) this).position
                : this instanceof Completed ? ((Completed) this).position
                : this instanceof GeoBlocked ? ((GeoBlocked) this).position : 0L;
    }

    /**
     * The player is in the connecting state.
     */
    public static final class Connecting extends DorraVoStateEntity {
        /**
         * Android looks up this public static field by name to rebuild a Connecting from a parcel,
         * so it must stay in step with writeToParcel below.
         */
        public static final Parcelable.Creator<DorraVoStateEntity.Connecting> CREATOR = new ParcelCreator();
        /**
         * Public and final, so a Connecting never changes after construction; the constructor
         * accepts any long as is, including negative values.
         */
        public final long position;

        public Connecting(long position) {
            this.position = position;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcelled contents are a single long and hold no file
            // descriptors.
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Comparing against the concrete class keeps states of different kinds apart:
            // Connecting(5) never equals Playing(5), even though both positions are 5.
            if (!(o instanceof DorraVoStateEntity.Connecting)) {
                return false;
            }
            DorraVoStateEntity.Connecting connecting = (DorraVoStateEntity.Connecting) o;
            return position == connecting.position;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit position into an int by XOR of its high and low halves, so
            // Connecting(5) hashes to 5; a Playing(5) hashes the same, and equals still tells the
            // two apart.
            return Long.hashCode(position);
        }

        @Override
        public String toString() {
            // Renders, for example, Connecting(42) as "Connecting(position=42)".
            return "Connecting(position=" + position + ')';
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Writes only the position, and createFromParcel reads exactly one long back, so any
            // added field must be written and read in the same order on both sides.
            out.writeLong(position);
        }

        public static final class ParcelCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                // Reads back the single long written by writeToParcel and wraps it in a new
                // Connecting, so the result equals the instance that was written.
                return new DorraVoStateEntity.Connecting(parcel.readLong());
            }

            @Override
            public Object[] newArray(int size) {
                // Gives Android a Connecting array of the requested length with every slot null,
                // used when reading arrays of this type.
                return new DorraVoStateEntity.Connecting[size];
            }
        }
    }

    /**
     * The player is playing.
     */
    public static final class Playing extends DorraVoStateEntity {
        /**
         * Playing mirrors Connecting: one immutable position, value equality, and a parcel layout
         * of exactly one long.
         */
        public static final Parcelable.Creator<DorraVoStateEntity.Playing> CREATOR = new ParcelCreator();
        public final long position;

        public Playing(long position) {
            this.position = position;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DorraVoStateEntity.Playing)) {
                return false;
            }
            DorraVoStateEntity.Playing playing = (DorraVoStateEntity.Playing) o;
            return position == playing.position;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(position);
        }

        @Override
        public String toString() {
            return "Playing(position=" + position + ')';
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeLong(position);
        }

        public static final class ParcelCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                return new DorraVoStateEntity.Playing(parcel.readLong());
            }

            @Override
            public Object[] newArray(int size) {
                return new DorraVoStateEntity.Playing[size];
            }
        }
    }

    /**
     * The player is in the paused state.
     */
    public static final class Paused extends DorraVoStateEntity {
        /**
         * Paused keeps the same one-long parcel layout as the other position-bearing states and is
         * read back through its own ParcelCreator.
         */
        public static final Parcelable.Creator<DorraVoStateEntity.Paused> CREATOR = new ParcelCreator();
        public final long position;

        public Paused(long position) {
            this.position = position;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DorraVoStateEntity.Paused)) {
                return false;
            }
            DorraVoStateEntity.Paused paused = (DorraVoStateEntity.Paused) o;
            return position == paused.position;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(position);
        }

        @Override
        public String toString() {
            return "Paused(position=" + position + ')';
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeLong(position);
        }

        public static final class ParcelCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                return new DorraVoStateEntity.Paused(parcel.readLong());
            }

            @Override
            public Object[] newArray(int size) {
                return new DorraVoStateEntity.Paused[size];
            }
        }
    }

    /**
     * The player is stopped.
     */
    public static final class Stopped extends DorraVoStateEntity {
        /**
         * Stopped follows the same pattern; its position survives a parcel round trip, so
         * Stopped(300) is read back as an equal Stopped(300).
         */
        public static final Parcelable.Creator<DorraVoStateEntity.Stopped> CREATOR = new ParcelCreator();
        public final long position;

        public Stopped(long position) {
            this.position = position;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DorraVoStateEntity.Stopped)) {
                return false;
            }
            DorraVoStateEntity.Stopped stopped = (DorraVoStateEntity.Stopped) o;
            return position == stopped.position;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(position);
        }

        @Override
        public String toString() {
            return "Stopped(position=" + position + ')';
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeLong(position);
        }

        public static final class ParcelCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                return new DorraVoStateEntity.Stopped(parcel.readLong());
            }

            @Override
            public Object[] newArray(int size) {
                return new DorraVoStateEntity.Stopped[size];
            }
        }
    }

    /**
     * The player has finished playing its media.
     */
    public static final class Completed extends DorraVoStateEntity {
        /**
         * Completed still carries a position, and getPosition reports it instead of falling back
         * to 0.
         */
        public static final Parcelable.Creator<DorraVoStateEntity.Completed> CREATOR = new ParcelCreator();
        public final long position;

        public Completed(long position) {
            this.position = position;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DorraVoStateEntity.Completed)) {
                return false;
            }
            DorraVoStateEntity.Completed completed = (DorraVoStateEntity.Completed) o;
            return position == completed.position;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(position);
        }

        @Override
        public String toString() {
            return "Completed(position=" + position + ')';
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeLong(position);
        }

        public static final class ParcelCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                return new DorraVoStateEntity.Completed(parcel.readLong());
            }

            @Override
            public Object[] newArray(int size) {
                return new DorraVoStateEntity.Completed[size];
            }
        }
    }

    /**
     * Player is geoblocked.
     */
    public static final class GeoBlocked extends DorraVoStateEntity {
        /**
         * GeoBlocked also keeps a position, which getPosition reads in its last branch before the
         * 0 default.
         */
        public static final Parcelable.Creator<DorraVoStateEntity.GeoBlocked> CREATOR = new ParcelCreator();
        public final long position;

        public GeoBlocked(long position) {
            this.position = position;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DorraVoStateEntity.GeoBlocked)) {
                return false;
            }
            DorraVoStateEntity.GeoBlocked blocked = (DorraVoStateEntity.GeoBlocked) o;
            return position == blocked.position;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(position);
        }

        @Override
        public String toString() {
            return "GeoBlocked(position=" + position + ')';
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeLong(position);
        }

        public static final class ParcelCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                return new DorraVoStateEntity.GeoBlocked(parcel.readLong());
            }

            @Override
            public Object[] newArray(int size) {
                return new DorraVoStateEntity.GeoBlocked[size];
            }
        }
    }

    /**
     * The player is idle.
     */
    public static final class None extends DorraVoStateEntity {
        /**
         * createFromParcel hands back this shared instance, so every None read from a parcel is
         * this same object. equals is not overridden, so comparison is by identity: an unparcelled
         * None equals INSTANCE, but a None built with new does not.
         */
        public static final DorraVoStateEntity.None INSTANCE = new DorraVoStateEntity.None();
        public static final Parcelable.Creator<DorraVoStateEntity.None> CREATOR = new ParcelCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Writes one int even though None has no fields, and createFromParcel must consume it
            // so that the reads which follow in the same parcel stay aligned.
            out.writeInt(1);
        }

        public static final class ParcelCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                // The value is read and discarded only to move past the int written above.
                parcel.readInt();
                return DorraVoStateEntity.None.INSTANCE;
            }

            @Override
            public Object[] newArray(int size) {
                return new DorraVoStateEntity.None[size];
            }
        }
    }

    /**
     * The player is in an error state.
     */
    public static final class Error extends DorraVoStateEntity {
        /**
         * Error, like None, has no fields and is rebuilt as this single shared instance, so an
         * unparcelled Error is identical to INSTANCE.
         */
        public static final DorraVoStateEntity.Error INSTANCE = new DorraVoStateEntity.Error();
        public static final Parcelable.Creator<DorraVoStateEntity.Error> CREATOR = new ParcelCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Same one-int layout as None; removing this write without removing the readInt below
            // would shift every later read in the parcel.
            out.writeInt(1);
        }

        public static final class ParcelCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel parcel) {
                // Skips the int written by writeToParcel before returning the shared instance.
                parcel.readInt();
                return DorraVoStateEntity.Error.INSTANCE;
            }

            @Override
            public Object[] newArray(int size) {
                return new DorraVoStateEntity.Error[size];
            }
        }
    }
}
