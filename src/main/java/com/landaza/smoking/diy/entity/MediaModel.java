/*
 * Carries one picked media file between screens as a Parcelable. Identity rests on the path alone:
 * equals and hashCode both use only path, so two models with different flag or duration still
 * count as one. writeToParcel and CREATOR must keep the same field order: path, flag, duration.
 */
package com.landaza.smoking.diy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked media file: its path, its kind (flag 0 image, 1 audio, 2 video) and its duration as
 * text. Two models of the same path are the same media.
 */
public class MediaModel implements Parcelable {
    private final String path;
    private final int flag;
    private final String duration;

    public MediaModel(String path, int flag, String duration) {
        this.path = path;
        this.flag = flag;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getFlag() {
        return flag;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        // path must be non-null, because both this and hashCode call methods on it.
        return o instanceof MediaModel && path.equals(((MediaModel) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(flag);
        dest.writeString(duration);
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so this reads string, int, string in the
            // order writeToParcel wrote them; reordering either side would swap the values.
            return new MediaModel(in.readString(), in.readInt(), in.readString());
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
