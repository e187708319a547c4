/*
 * Pairs a screen with its argument Bundle and makes the pair Parcelable, so it can be written to a
 * Parcel and rebuilt from it. The screen travels as its numeric id and is resolved back through
 * findById on read.
 */
package com.elrinia.free.pojos;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ScreenInfo implements Parcelable {

    public Bundle bundle;
    public Screen.ScreenName screenName;

    public ScreenInfo(Bundle bundle, Screen.ScreenName screenName) {
        this.bundle = bundle;
        this.screenName = screenName;
    }

    /**
     * Copies references only, so both objects share one Bundle.
     */
    public ScreenInfo(ScreenInfo screenInfo) {
        this.bundle = screenInfo.bundle;
        this.screenName = screenInfo.screenName;
    }


    public ScreenInfo(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, Bundle then id, must match the read order in readFromParcel.
        dest.writeBundle(this.bundle);
        dest.writeInt(this.screenName.getId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScreenInfo> CREATOR = new Creator<ScreenInfo>() {

        @Override
        public ScreenInfo createFromParcel(Parcel source) {
            return new ScreenInfo(source);
        }

        @Override
        public ScreenInfo[] newArray(int size) {
            return new ScreenInfo[size];
        }
    };

    public void readFromParcel(Parcel parcel) {
        this.bundle = parcel.readBundle();
        // An id that no ScreenName has comes back as NONE.
        this.screenName = Screen.ScreenName.findById(parcel.readInt());
    }
}
