package com.applovin.exoplayer2.a;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.valledex.video.hdvideoplayer.activity.FoldersActivity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.EmptyDataBinding;
import app.databinding.HomeToolbarBinding;
import ui.ads.NativeAdLoader;

/**
 * The app's result handlers, merged by R8; c picks the branch: 3 shows the folder screen's loaded
 * videos (or its empty view) and fills its first ad row. As a task, 7 deletes the recent tab's video file (API 29 and below).
 */
public final class e0_2 implements zb.b_2, wb.c_2 {
    public final int c;
    public final Object d;
    public final Object e;

    public e0_2(int c, Object d, Object e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public final void accept(Object result) {
        HomeToolbarBinding binding = (HomeToolbarBinding) d;
        FoldersActivity activity = (FoldersActivity) e;
        List items = (List) result;
        ((ProgressBar) binding.progressView).setVisibility(View.GONE);
        activity.setupRecyclerView();
        ((EmptyDataBinding) binding.tvEmptyData).rootView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // The first ad row is filled; scrolling fills the next ones.
        Integer first = NativeAdLoader.getFirstIndex("screen_tab_folder", items);
        if (first != null) {
            NativeAdLoader.SharedInstance.INSTANCE.getINSTANCE().loadListItemNativeAd(activity, first,
                    (RecyclerView) binding.listView, null, items, new ArrayList<>(), 0, "screen_tab_folder");
        }
    }

    @Override
    public final void g(ec.b_2.a_2 emitter) {
        java.io.File file = new java.io.File(((app.media.VideoModel) d).url);
        if (file.exists() && file.delete()) {
            ((androidx.fragment.app.Fragment) e).requireContext().sendBroadcast(new android.content.Intent(
                    "android.intent.action.MEDIA_SCANNER_SCAN_FILE", android.net.Uri.fromFile(file)));
        }
        emitter.d(mc.f.a);
    }
}
