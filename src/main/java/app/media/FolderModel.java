/*
 * Holds one folder's name, count, date, path, videos and size, and carries it between Android
 * components as a Parcelable. writeToParcel writes the scalar fields, then a video count followed
 * by each VideoModel's own parcel form, then size. FolderModelCreator reads the values back in
 * exactly that order and passes them to the six-argument constructor. equals and hashCode both
 * cover all six fields, so the contained videos are part of a folder's identity.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.h_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wc.f;

public final class FolderModel implements Parcelable {
    public final String nameFolder;

    public int numberFolder;

    public long dateFolder;

    public String pathFolder;

    /**
     * Holds the same list object passed to the constructor. The reference is final, but the list
     * and its VideoModel entries stay mutable. Because equals and hashCode read them, changing
     * them changes the folder's hash.
     */
    public final List<VideoModel> videos;

    public float size;

    /**
     * Android uses this creator to rebuild instances, so its read order must match writeToParcel.
     */
    public static final Parcelable.Creator<FolderModel> CREATOR = (Parcelable.Creator<FolderModel>) new FolderModelCreator();

    public FolderModel(final String nameFolder, final int numberFolder, final long dateFolder, final String pathFolder, final ArrayList<VideoModel> videos, final float size) {
        f.e(nameFolder, "nameFolder");
        f.e(pathFolder, "pathFolder");
        this.nameFolder = nameFolder;
        this.numberFolder = numberFolder;
        this.dateFolder = dateFolder;
        this.pathFolder = pathFolder;
        this.videos = (List<VideoModel>)videos;
        this.size = size;
    }

    /**
     * Convenience form that fixes size at 0.0f and casts the raw list through to the main
     * constructor.
     */
    public FolderModel(final String nameFolder, final int numberFolder, final long dateFolder, final String pathFolder, final ArrayList videos) {
        this(nameFolder, numberFolder, dateFolder, pathFolder, (ArrayList<VideoModel>)videos, 0.0f);
    }


    /**
     * Uses the 31-multiplier scheme over the same six fields that equals compares. dateFolder is
     * folded into an int by XORing its high and low 32 bits, which gives the same result as
     * Long.hashCode.
     */
    @Override
    public final int hashCode() {
        String nameFolder = this.nameFolder;
        return      (Float.floatToIntBits(this.size) + (this.videos.hashCode() + h_2.d(this.pathFolder, ((nameFolder.hashCode() * 31 + this.numberFolder) * 31 + (int) (this.dateFolder ^ (this.dateFolder >>> 32))) * 31, 31)) * 31);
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
        if (!(o instanceof FolderModel)) {
            return false;
        }
        final FolderModel folderModel = (FolderModel)o;
        return f.a(this.nameFolder, folderModel.nameFolder) && this.numberFolder == folderModel.numberFolder && this.dateFolder == folderModel.dateFolder && f.a(this.pathFolder, folderModel.pathFolder) && f.a(this.videos, folderModel.videos) && f.a(this.size, folderModel.size);
    }

    @Override
    public final String toString() {
        final String nameFolder = this.nameFolder;
        final int numberFolder = this.numberFolder;
        final long dateFolder = this.dateFolder;
        final String pathFolder = this.pathFolder;
        final List<VideoModel> videos = this.videos;
        final float size = this.size;
        final StringBuilder sb = new StringBuilder();
        sb.append("MyFolderModel(nameFolder=");
        sb.append(nameFolder);
        sb.append(", numberFolder=");
        sb.append(numberFolder);
        sb.append(", dateFolder=");
        sb.append(dateFolder);
        sb.append(", pathFolder=");
        sb.append(pathFolder);
        sb.append(", videos=");
        sb.append(videos);
        sb.append(", size=");
        sb.append(size);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        f.e(parcel, "out");
        parcel.writeString(this.nameFolder);
        parcel.writeInt(this.numberFolder);
        parcel.writeLong(this.dateFolder);
        parcel.writeString(this.pathFolder);
        final List<VideoModel> videos = this.videos;
        // The count comes first so the reader knows how many VideoModel records follow; an empty
        // list writes just 0 and no records.
        parcel.writeInt(videos.size());
        final Iterator<VideoModel> iterator = videos.iterator();
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(parcel, flags);
        }
        // size is written after the video records, so it can only be read back once every video
        // has been consumed.
        parcel.writeFloat(this.size);
    }

    public static final class FolderModelCreator implements Parcelable.Creator
    {

        @Override
        public final Object createFromParcel(final Parcel parcel) {
            f.e(parcel, "parcel");
            final String nameFolder = parcel.readString();
            final int numberFolder = parcel.readInt();
            final long dateFolder = parcel.readLong();
            final String pathFolder = parcel.readString();
            final int videoCount = parcel.readInt();
            // Presized with the count read just before; the loop then reads exactly videoCount
            // VideoModel records from the current parcel position.
            final ArrayList list = new ArrayList(videoCount);
            for (int i = 0; i != videoCount; ++i) {
                list.add(VideoModel.CREATOR.createFromParcel(parcel));
            }
            // readFloat runs here, after the loop, matching writeToParcel, where size follows the
            // videos.
            return new FolderModel(nameFolder, numberFolder, dateFolder, pathFolder, (ArrayList<VideoModel>)list, parcel.readFloat());
        }

        /**
         * Lets Android allocate a typed array of the requested length, with every slot null.
         */
        @Override
        public final Object[] newArray(final int size) {
            return new FolderModel[size];
        }
    }
}
