/*
 * Holds one video record with a numeric id, a string id, name, url, time, size, type, an optional
 * date, playlist and recentType, and carries it across Android components as a Parcelable.
 * writeToParcel emits the fields in a fixed order and encodes the nullable date as a presence flag
 * followed by the value. VideoModelCreator reads them back in the same order and passes them to
 * the ten-argument constructor. equals and hashCode take all ten fields into account, including
 * the mutable ones.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.h_2;

import wc.f;

public final class VideoModel implements Parcelable {

    public final int id;

    public final String videoID;

    /**
     * Mutable, and part of equals and hashCode, as are name, type, date, playlist and recentType.
     * Changing any of them while the object sits in a hash-based collection makes it unfindable
     * there.
     */
    public String url;

    public final long time;

    public int recentType;

    public final float size;

    public int type;

    /**
     * May be null; the parcel form and hashCode each handle the null case separately.
     */
    public Long date;
    public int playlist;
    public String name;
    /**
     * Android uses this creator to rebuild instances; it must read fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<VideoModel> CREATOR = (Parcelable.Creator<VideoModel>) new VideoModelCreator();

    public VideoModel(final int id, final String videoID, final String name, final String url, final long time, final float size, final int type, final Long date, final int playlist, final int recentType) {
        f.e(videoID, "videoID");
        f.e(name, "name");
        f.e(url, "url");
        this.id = id;
        this.videoID = videoID;
        this.name = name;
        this.url = url;
        this.time = time;
        this.size = size;
        this.type = type;
        this.date = date;
        this.playlist = playlist;
        this.recentType = recentType;
    }

    /**
     * Folds the fields in the same order equals compares them, multiplying by 31 between steps.
     * time is folded to an int by XORing its high and low halves, size contributes its float bit
     * pattern, and a null date adds 0.
     */
    @Override
    public final int hashCode() {
        final int id = this.id;
        final String videoID = this.videoID;
        final String name = this.name;
        final String url = this.url;
        final long time = this.time;
        final Long date = this.date;
        final int urlHash = h_2.d(url, h_2.d(name, h_2.d(videoID, id * 31, 31), 31), 31);
        final int typeHash = ((Float.floatToIntBits(this.size) + (urlHash + (int)(time ^ time >>> 32)) * 31) * 31 + this.type) * 31;
        return ((typeHash + ((date == null) ? 0 : date.hashCode())) * 31 + this.playlist) * 31 + this.recentType;
    }

    @Override
    public final String toString() {
        final int id = this.id;
        final String videoID = this.videoID;
        final String name = this.name;
        final String url = this.url;
        final long time = this.time;
        final float size = this.size;
        final int type = this.type;
        final Long date = this.date;
        final int playlist = this.playlist;
        final int recentType = this.recentType;
        final StringBuilder sb = new StringBuilder();
        sb.append("Video(id=");
        sb.append(id);
        sb.append(", videoID=");
        sb.append(videoID);
        sb.append(", name=");
        sb.append(name).append(", url=").append(url).append(", time=");
        sb.append(time);
        sb.append(", size=");
        sb.append(size);
        sb.append(", type=");
        sb.append(type);
        sb.append(", date=");
        sb.append(date);
        sb.append(", playlist=");
        sb.append(playlist);
        sb.append(", recentType=");
        sb.append(recentType);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Setter for the mutable url; the new value changes this video's hashCode and equality.
     */
    public final void setUrl(final String url) {
        f.e(url, "<set-?>");
        this.url = url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoModel)) {
            return false;
        }
        final VideoModel videoModel = (VideoModel)o;

        return this.id == videoModel.id && f.a(this.videoID, videoModel.videoID) && f.a(this.name, videoModel.name) && f.a(this.url, videoModel.url) && this.time == videoModel.time && f.a(this.size, videoModel.size) && this.type == videoModel.type && f.a(this.date, videoModel.date) && this.playlist == videoModel.playlist && this.recentType == videoModel.recentType;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        f.e(parcel, "out");
        parcel.writeInt(this.id);
        parcel.writeString(this.videoID);
        parcel.writeString(this.name);
        parcel.writeString(this.url);
        parcel.writeLong(this.time);
        parcel.writeFloat(this.size);
        parcel.writeInt(this.type);
        final Long date = this.date;
        // A 0 marker on its own means no date; otherwise a 1 marker precedes the long. For a null
        // date the parcel gets just int 0; for date 5 it gets int 1 and then long 5.
        if (date == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong((long)date);
        }
        // playlist and recentType come after the date block, so the reader must consume the marker
        // and any long first.
        parcel.writeInt(this.playlist);
        parcel.writeInt(this.recentType);
    }

    public static final class VideoModelCreator implements Parcelable.Creator {


        @Override
        public final Object createFromParcel(final Parcel parcel) {
            f.e(parcel, "parcel");
            final int id = parcel.readInt();
            final String videoID = parcel.readString();
            final String name = parcel.readString();
            final String url = parcel.readString();
            final long time = parcel.readLong();
            final float size = parcel.readFloat();
            final int type = parcel.readInt();
            // Reads the marker written by writeToParcel: 0 yields null without reading a long, and
            // any other value reads the following long and boxes it.
            final Long date = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            final int playlist = parcel.readInt();
            final int recentType = parcel.readInt();
            // Constructor arguments follow the read order, with name before url and time; keep
            // these positions aligned with writeToParcel if fields change.
            return new VideoModel(id, videoID, name, url, time, size, type, date, playlist, recentType);
        }

        @Override
        public final Object[] newArray(final int size) {
            return new VideoModel[size];
        }
    }
}
