/*
 * Wraps one non-null token string, which Gson maps from the JSON key "token". As a Parcelable it
 * writes only that string, and TokenEntityCreator reads it back through the null-checking
 * constructor.
 */
package com.nordetor.ser.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

@Keep
public final class TokenEntity implements Parcelable {
    public static final Parcelable.Creator<TokenEntity> CREATOR = new TokenEntityCreator();
    /**
     * Gson matches this field to the JSON key "token" whatever the Java field is named.
     */
    @SerializedName("token")
    private final String token;

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.token);
    }

    public TokenEntity(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
    }

    public static final class TokenEntityCreator implements Parcelable.Creator<TokenEntity> {
        @Override
        public final TokenEntity createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read from the parcel makes the constructor throw.
            return new TokenEntity(parcel.readString());
        }

        @Override
        public final TokenEntity[] newArray(int size) {
            return new TokenEntity[size];
        }
    }
}
