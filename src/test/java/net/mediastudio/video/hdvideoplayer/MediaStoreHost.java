package net.mediastudio.video.hdvideoplayer;

import java.io.File;

import net.mediastudio.video.hdvideoplayer.host.MediaStoreStandIn;

import org.robolectric.Robolectric;

/** The host's media store under Robolectric: serves the videos found under one folder. */
public final class MediaStoreHost {
    private MediaStoreHost() {
    }

    /** Registers the media-store stand-in for MediaStore's authority, listing the files under folder. */
    public static MediaStoreStandIn install(File folder) {
        MediaStoreStandIn.root = folder;
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStoreStandIn.AUTHORITY);
    }
}
