/*
 * Receives the outcome of VideosFragment's video load: accept handles a failure and onVideosLoaded
 * a delivered list. Both write to the fragment's binding, so they need its view to exist. A
 * failure hides the progress bar and logs the message. An empty list clears the fragment's items
 * and shows the empty-data view, while a non-empty list is left untouched here.
 */
package app.dispatch;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EmptyDataBinding;
import app.databinding.FragmentViewPagerHomeBinding;
import app.listeners.VideoListListener;

import java.util.ArrayList;

public final class VideoListObserver implements zb.b_2, VideoListListener {

    public final VideosFragment fragment;

    public VideoListObserver(VideosFragment fragment) {
        this.fragment = fragment;

    }

    /**
     * The argument is cast to Throwable, so passing anything else fails with a ClassCastException.
     */
    @Override
    public final void accept(Object error) {
        VideosFragment fragment = this.fragment;
        Throwable throwable = (Throwable) error;
        String tag = VideosFragment.TAG;
        wc.f.e(fragment, "this$0");
        FragmentViewPagerHomeBinding binding = fragment.binding;
        wc.f.b(binding);
        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        String logTag = VideosFragment.TAG;
        android.support.v4.media.session.a_2.p("error init data + ", throwable.getMessage(), logTag);
    }

    @Override
    public final void onVideosLoaded(ArrayList videos) {

        VideosFragment fragment = this.fragment;
        String tag = VideosFragment.TAG;
        wc.f.e(fragment, "this$0");
        if (videos.isEmpty()) {
            fragment.items.clear();

            RecyclerView.Adapter adapter = fragment.videoAdapter;
            if (adapter == null) {
                wc.f.h("videoAdapter");
                throw null;
            }
            adapter.notifyItemRangeChanged(0, fragment.items.size());
            FragmentViewPagerHomeBinding binding = fragment.binding;
            wc.f.b(binding);
            View root = ((EmptyDataBinding) binding.tvEmptyData).rootView;
            wc.f.d(root, "binding.tvEmptyData.root");
            root.setVisibility(View.VISIBLE);
            FragmentViewPagerHomeBinding emptyBinding = fragment.binding;
            wc.f.b(emptyBinding);
            // Hides the tvGoVideos link so only the empty-data message shows. Nothing in this
            // class makes it visible again.
            View tvGoVideos = ((EmptyDataBinding) emptyBinding.tvEmptyData).tvGoVideos;
            wc.f.d(tvGoVideos, "binding.tvEmptyData.tvGoVideos");
            tvGoVideos.setVisibility(View.GONE);
        }

    }
}
