/*
 * Bundles a player state, the current item and the track list into one Parcelable value so that
 * they travel together. writeToParcel writes the state, the item, the list size and then each
 * entry, and ParcelCreator reads them back in that same order; changing one side alone misaligns
 * every later read.
 */
package com.nordetor.dorravo.entities.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.nordetor.dorravo.entities.item.DorraVoItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * SER Entity that represents the state of the player.
 */
public final class SERStateEntity implements Parcelable {
    public static final Parcelable.Creator<SERStateEntity> CREATOR = new ParcelCreator();
    public final DorraVoStateEntity statePlayer;
    public final DorraVoItemEntity playerItem;
    public final List<DorraVoItemEntity> trackList;

    public SERStateEntity(DorraVoStateEntity statePlayer, DorraVoItemEntity playerItem,
            List<? extends DorraVoItemEntity> trackList) {
        this.statePlayer = statePlayer;
        this.playerItem = playerItem;
        // The unchecked cast keeps the caller's list reference as is, without copying, so later
        // changes to that list show up in this entity, its hash and its parcel.
        this.trackList = (List<DorraVoItemEntity>) trackList;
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
        if (!(o instanceof SERStateEntity)) {
            return false;
        }
        SERStateEntity entity = (SERStateEntity) o;
        if (!Objects.equals(statePlayer, entity.statePlayer)) {
            return false;
        }
        if (!Objects.equals(playerItem, entity.playerItem)) {
            return false;
        }
        if (!Objects.equals(trackList, entity.trackList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three hashes as s*961 + p*31 + t, with int overflow wrapping. For hashes 1,
        // 2 and 3 that gives 961 + 62 + 3 = 1026, and swapping the state and item hashes changes
        // the result.
        int i = statePlayer.hashCode() * 31;
        int i1 = (playerItem.hashCode() + i) * 31;
        return trackList.hashCode() + i1;
    }

    @Override
    public String toString() {
        return "SERStateEntity(statePlayer=" + statePlayer + ", playerItem=" + playerItem
                + ", trackList=" + trackList + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeParcelable records the concrete class before its contents, which lets
        // readParcelable rebuild a Paused or a None rather than the abstract type.
        out.writeParcelable(statePlayer, flags);
        out.writeParcelable(playerItem, flags);
        // Track list is written as its size followed by each item
        out.writeInt(trackList.size());
        for (DorraVoItemEntity item : trackList) {
            out.writeParcelable(item, flags);
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            DorraVoStateEntity statePlayer = (DorraVoStateEntity) parcel.readParcelable(SERStateEntity.class
                    .getClassLoader());
            DorraVoItemEntity playerItem = (DorraVoItemEntity) parcel.readParcelable(SERStateEntity.class
                    .getClassLoader());
            // The count written before the items drives the loop; a negative count from a
            // malformed parcel makes the ArrayList constructor throw IllegalArgumentException.
            int size = parcel.readInt();
            ArrayList list = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                list.add(parcel.readParcelable(SERStateEntity.class.getClassLoader()));
            }
            return new SERStateEntity(statePlayer, playerItem, list);
        }

        @Override
        public Object[] newArray(int size) {
            return new SERStateEntity[size];
        }
    }
}
