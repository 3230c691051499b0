/*
 * Fills the folders screen with the videos of the folder picked by the activity's folderIndex, or
 * shows the empty-data view when there are no folders. g copies that folder's videos, sorts them
 * with BundleUtils.sortVideos, and puts them into the activity's displayedItems list in place of
 * what it held. It then inserts native ads into that same list and hands it to emitter.d.
 * onFoldersLoaded acts only on an empty result: it clears displayedItems, refreshes the adapter
 * and shows the empty view with its go-to-videos button hidden.
 */
package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valledex.video.hdvideoplayer.activity.FoldersActivity;

import java.util.ArrayList;

import app.databinding.EmptyDataBinding;
import app.databinding.HomeToolbarBinding;
import app.listeners.FolderLoadListener;
import app.media.FolderModel;
import app.util.BundleUtils;
import ui.ads.NativeAdLoader;

public final class FolderListListener implements wb.c_2, FolderLoadListener {
   public final FoldersActivity activity;

   public FolderListListener(FoldersActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFoldersLoaded(ArrayList folders) {
      FoldersActivity activity = this.activity;
      wc.f.e(activity, "this$0");
      // A non-empty folder list changes nothing here; only the empty case touches the screen.
      if (folders.isEmpty()) {
         activity.displayedItems.clear();
         RecyclerView.Adapter adapter = activity.adapterRcv;
         if (adapter == null) {
            wc.f.h("adapterRcv");
            throw null;
         }

         adapter.notifyDataSetChanged();
         HomeToolbarBinding binding = activity.binding;
         if (binding == null) {
            wc.f.h("binding");
            throw null;
         }

         View root = ((EmptyDataBinding) binding.tvEmptyData).rootView;
         root.setVisibility(View.VISIBLE);
         HomeToolbarBinding sameBinding = activity.binding;
         if (sameBinding == null) {
            wc.f.h("binding");
            throw null;
         }

         // The empty view is shown, but its button that leads to the videos screen stays hidden on
         // this screen.
         View goVideos = ((EmptyDataBinding) sameBinding.tvEmptyData).tvGoVideos;
         goVideos.setVisibility(View.GONE);
      }
   }

   @Override
   public final void g(ec.b_2.a_2 emitter) {
      FoldersActivity activity = this.activity;
      wc.f.e(activity, "this$0");
      ArrayList videos = new ArrayList<>();
      // Sorting a new list leaves the folder's own videos list in its original order.
      videos.addAll(((FolderModel) activity.folders.get(((Number) activity.folderIndex.getValue()).intValue())).videos);
      BundleUtils.sortVideos(videos);
      activity.displayedItems.clear();
      activity.displayedItems.addAll(videos);
      // Ads go in after the sort, so they sit among videos that are already ordered. The list
      // emitted below is this same mixed list of videos and ads.
      NativeAdLoader.SharedInstance.INSTANCE.getINSTANCE().insertNativeAds(activity, activity, activity.displayedItems, "screen_tab_folder");
      emitter.d(activity.displayedItems);
   }
}
