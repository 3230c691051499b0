/*
 * Handles two callback types on one object that holds four untyped values, and the meaning of each
 * value depends on which callback fires. onActivityCreated casts the values to mediation debugger
 * types and passes them, together with the activity, to a_2.c. accept casts them to a video, a
 * list, a completion callback and a context. For a video of type 1 or 2, it resets matching items
 * in the shared VideoFolderLoader folder lists to type 0, removes the video from the list, runs
 * the callback and posts events. For type 2 it also files the video back into a folder in the
 * shared folders list.
 */
package com.applovin.impl.mediation.debugger.ui.detail;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.y_2;

import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

import app.dialog.VideoFolderLoader;
import app.dialog.VideoUtils;
import app.media.FolderModel;
import app.media.NameWrapper;
import app.media.VideoModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class g_2 implements com.applovin.impl.sdk.utils.b_2.a_2, zb.b_2 {

    /**
     * The four fields are held as plain Object and cast only when a callback fires, so a mismatch
     * shows up as a ClassCastException at that point, not at construction.
     */
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f_3;

    public g_2(Object first, Object second, Object third, Object fourth) {
        c = first;
        d = second;
        e = third;
        f_3 = fourth;
    }


    @Override
    public void onActivityCreated(final Activity activity) {
        // Throws ClassCastException if the activity is not a MaxDebuggerAdUnitDetailActivity or if
        // any field has another type.
        a_2.c((com.applovin.impl.mediation.debugger.ui.d.c_2) c, (com.applovin.impl.mediation.debugger.b.a.a_2) d, (com.applovin.impl.mediation.debugger.b.a.b_2) e, (o_2) f_3, (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public void accept(Object res) {
        // In this callback the four fields must be a VideoModel, a List, a Function0 and a Context,
        // in that order.
        VideoModel video = (VideoModel) this.c;
        List videosRoomDb = (List) this.d;
        Function0<?> onCompleted = (Function0<?>) this.e;
        Context context = (Context) this.f_3;

        // Scans every video in every folder and compares its videoID with wc.f.a. Each match
        // resets the type, removes the video, runs the callback, posts both events and logs
        // "remove_favorite", so a video found in two folders does all of this twice.
        if (video.type == 1) {
            for (FolderModel folderModel : VideoFolderLoader.Holder.INSTANCE.folders) {
                for (VideoModel item1 : folderModel.videos) {
                    if (wc.f.a(video.videoID, item1.videoID)) {
                        item1.type = 0;
                        videosRoomDb.remove(video);
                        onCompleted.invoke();
                        ud.c_2.b().e(new NameWrapper("event_refresh_data"));
                        y_2.r("event_update_favorite", ud.c_2.b());
                        VideoUtils.logAnalyticsEvent(context, "remove_favorite", "FavoriteActivity");
                    }
                }
            }
        }
        if (video.type == 2) {
            int index = 0;
            for (FolderModel folderModel : VideoFolderLoader.Holder.INSTANCE.folderSummaries) {
                // The index is only checked for going negative after an int overflow, and that
                // branch always ends in a throw.
                int i10 = index + 1;
                if (index < 0) {
                    a4.d_2.B();
                    throw null;
                }
                for (VideoModel item1 : folderModel.videos) {
                    if (wc.f.a(video.videoID, item1.videoID)) {

                        ArrayList arrayList = new ArrayList();
                        // The folder name is the second-to-last segment of the video path
                        List<String> namefolder;
                        namefolder = StringsKt.split(video.url, new String[]{"/"}, false, 0);
                        int i12 = 0;
                        // This one-element list becomes the video list of a newly created folder.
                        arrayList.add(video);
                        // Count the folders with a different name; if none matches, a new folder is created
                        for (FolderModel folderModel1 : VideoFolderLoader.Holder.INSTANCE.folders) {
                            if (!wc.f.a(folderModel1.nameFolder, namefolder.get((a4.d_2.u(namefolder) - 1)))) {
                                i12++;
                            }
                        }
                        // Example: with three folders and none named like the path segment, i12
                        // reaches 3, which equals size(), so a folder is added with count 1.
                        if (i12 == VideoFolderLoader.Holder.INSTANCE.folders.size()) {
                            VideoFolderLoader.Holder.INSTANCE.folders.add(new FolderModel(namefolder.get(a4.d_2.u(namefolder) - 1), 1, 0L, "", arrayList));
                        } else {
                            int i11 = 0;
                            for (Object folderModel1 : VideoFolderLoader.Holder.INSTANCE.folders) {
                                int i13 = i11 + 1;
                                if (i11 < 0) {
                                    a4.d_2.B();
                                    throw null;
                                }
                                FolderModel folderModel2 = (FolderModel) folderModel1;
                                if (wc.f.a(namefolder.get(a4.d_2.u(namefolder) - 1), folderModel2.nameFolder)) {
                                    // Every folder whose name matches gets its count raised and
                                    // the video appended, so duplicate names each receive a copy.
                                    VideoFolderLoader.Holder.INSTANCE.folders.get(i11).numberFolder++;
                                    VideoFolderLoader.Holder.INSTANCE.folders.get(i11).videos.add(video);
                                }
                                i11 = i13;
                            }
                        }
                        // This path posts the same events as type 1 but logs no analytics event.
                        item1.type = 0;
                        videosRoomDb.remove(video);
                        onCompleted.invoke();
                        ud.c_2.b().e(new NameWrapper("event_refresh_data"));
                        y_2.r("event_update_favorite", ud.c_2.b());

                    }
                }
                index = i10;
            }
        }
    }
}
