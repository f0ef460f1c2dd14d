/*
 * Describes what a media picker is asked for and travels between screens as a Parcelable; the
 * fields are fixed once built.
 */
package com.landaza.smoking.diy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the media picker offers: type 1 images, 2 videos, any other audio; at most max and at
 * least min of them.
 */
public class PickerMediaParameter implements Parcelable {
    private final int type;
    private final int max;
    private final int min;

    public PickerMediaParameter() {
        // The default request is images only, at most 9 and at least 1.
        this(1, 9, 1);
    }

    public PickerMediaParameter(int type, int max, int min) {
        this.type = type;
        this.max = max;
        this.min = min;
    }

    public int getType() {
        return type;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(max);
        dest.writeInt(min);
    }

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel in) {
            // The three readInt calls run left to right, matching the type, max, min order of
            // writeToParcel.
            return new PickerMediaParameter(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };
}
