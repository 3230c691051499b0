/*
 * Runs the search screen's background work and handles its results, with classId choosing the
 * behaviour. g hands its result to emitter.d. Case 0 removes the selected folder's videos from the
 * shared allVideos list and deletes DAO rows with their IDs. Case 1 calls
 * VideoUtils.deleteVideoFromUri and deletes the selected video's stored row. The default reloads
 * every stored video, applies the search and emits the list. In accept, cases 2 and 3 remove the
 * selected video from the folder data, the activity's list and its adapters, while case 4 and the
 * default put a new result list into an adapter and call onSearchResult. The cases share state
 * through the activity's fields and the VideoFolderLoader and AppContainer singletons.
 */
package app.ui.handlers;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.adapters.VideoAdapter2;
import app.adapters.VideoListAdapter2;
import app.databinding.GridPlaylistItemBinding;
import app.dialog.VideoFolderLoader;
import app.dialog.AppContainer;
import app.dialog.VideoUtils;
import app.media.FolderModel;
import app.media.VideoModel;

import com.valledex.video.hdvideoplayer.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public final class SearchActivityListener implements wb.c_2, zb.b_2 {
   // Selects which of the activity's callbacks this instance stands for.
   public final int classId;
   public final SearchActivity activity;

   public SearchActivityListener(SearchActivity activity, int classId) {
      this.classId = classId;
      this.activity = activity;
   }

   @Override
   public final void accept(Object value) {
      switch (classId) {
         // Searches every folder for the selected video by videoID. On a match it lowers that
         // folder's numberFolder and removes the video from the folder, from allVideos and from
         // the activity's list, then notifies all four adapters at selectedPosition.
         case 2: {
            SearchActivity activity = this.activity;
            int folderIndex = 0;
            for (Object folder : VideoFolderLoader.Holder.INSTANCE.folders) {
               int nextIndex = folderIndex + 1;
               // folderIndex counts up from 0, so this branch is reached only if it overflows past
               // Integer.MAX_VALUE.
               if (folderIndex < 0) {
                  a4.d_2.B();
                  throw null;
               }

               for (VideoModel video : ((FolderModel) folder).videos) {
                  VideoModel selected = activity.selectedVideo;
                  // Matching uses videoID, not object identity, so the folder's own copy of the
                  // selected video matches. Only the inner loop is left after a match, so each
                  // later folder holding the same ID is processed as well.
                  if (selected != null && wc.f.a(selected.videoID, video.videoID)) {
                     VideoFolderLoader loader = VideoFolderLoader.Holder.INSTANCE;
                     ((FolderModel) loader.folders.get(folderIndex)).numberFolder--;
                     ((FolderModel) loader.folders.get(folderIndex)).videos.remove(video);
                     // Here allVideos loses the folder's instance. Case 3 removes the selected
                     // object instead.
                     loader.allVideos.remove(video);
                     activity.videos.remove(selected);
                     // Every adapter is told the same selectedPosition, so that index has to be
                     // the removed row in each of them.
                     activity.videoAdapter.notifyItemRemoved(activity.selectedPosition);
                     activity.videoListAdapter.notifyItemRemoved(activity.selectedPosition);
                     activity.gridAdapter.notifyItemRemoved(activity.selectedPosition);
                     VideoAdapter2 allAdapter = activity.videoAllAdapter;
                     if (allAdapter == null) {
                        wc.f.h("videoAllAdapter");
                        throw null;
                     }

                     allAdapter.notifyItemRemoved(activity.selectedPosition);
                     // The empty-data view is only ever shown here; nothing in this method hides
                     // it again when videos remain.
                     if (activity.videos.size() == 0) {
                        GridPlaylistItemBinding binding = activity.binding;
                        if (binding == null) {
                           wc.f.h("binding");
                           throw null;
                        }

                        View root = binding.tvEmptyData.rootView;
                        root.setVisibility(View.VISIBLE);
                     }
                     // The match was removed from the folder being iterated, so the loop stops here.
                     break;
                  }
               }
               folderIndex = nextIndex;
            }
            return;
         }
         // Same search and removal as case 2, except that only videoAdapter is notified of the
         // removed row.
         case 3: {
            SearchActivity activity = this.activity;
            int folderIndex = 0;
            for (Object folder : VideoFolderLoader.Holder.INSTANCE.folders) {
               int nextIndex = folderIndex + 1;
               if (folderIndex < 0) {
                  a4.d_2.B();
                  throw null;
               }

               for (VideoModel video : ((FolderModel) folder).videos) {
                  VideoModel selected = activity.selectedVideo;
                  if (selected != null && wc.f.a(selected.videoID, video.videoID)) {
                     VideoFolderLoader loader = VideoFolderLoader.Holder.INSTANCE;
                     ((FolderModel) loader.folders.get(folderIndex)).numberFolder--;
                     ((FolderModel) loader.folders.get(folderIndex)).videos.remove(video);
                     loader.allVideos.remove(selected);
                     activity.videos.remove(selected);
                     activity.videoAdapter.notifyItemRemoved(activity.selectedPosition);
                     if (activity.videos.size() == 0) {
                        GridPlaylistItemBinding binding = activity.binding;
                        if (binding == null) {
                           wc.f.h("binding");
                           throw null;
                        }

                        View root = binding.tvEmptyData.rootView;
                        root.setVisibility(View.VISIBLE);
                     }
                     // The match was removed from the folder being iterated, so the loop stops here.
                     break;
                  }
               }
               folderIndex = nextIndex;
            }
            return;
         }
         case 4: {
            SearchActivity activity = this.activity;
            // value is cast to List, so any other kind of value throws ClassCastException here.
            List list = (List) value;
            wc.f.e(activity, "this$0");
            Log.e("aaaaaaaaaaa4", list.toString());
            VideoAdapter2 allAdapter = activity.videoAllAdapter;
            if (allAdapter == null) {
               wc.f.h("videoAllAdapter");
               throw null;
            }

            // videoAllAdapter receives the new list before onSearchResult runs, and videos is
            // logged between the two steps.
            allAdapter.updateVideos(list);
            Log.e("aaaaaaaaaaa5", activity.videos.toString());
            activity.onSearchResult(list);
            return;
         }
         // Every classId other than 2, 3 and 4 comes here. videoListAdapter is given this list
         // object itself as its data and then fully redrawn.
         default: {
            SearchActivity activity = this.activity;
            List list = (List) value;
            wc.f.e(activity, "this$0");
            VideoListAdapter2 listAdapter = activity.videoListAdapter;
            wc.f.d(list, "it");
            listAdapter.videos = list;
            listAdapter.notifyDataSetChanged();
            activity.onSearchResult(list);
         }
      }
   }

   @Override
   public final void g(ec.b_2.a_2 emitter) {
      switch (classId) {
         // For each video of selectedFolder, this removes it from allVideos and deletes every
         // stored or search-history row with the same videoID. With no folder, or a folder whose
         // video list is null, it only emits.
         case 0: {
            SearchActivity activity = this.activity;
            wc.f.e(activity, "this$0");
            AppContainer repository = AppContainer.Holder.INSTANCE;
            // Both DAO lists are fetched once, before the loop. Rows deleted inside the loop stay
            // in these lists, so each video is checked against the rows as they were at the start.
            Iterable storedVideos = repository.videoDao().getAll();
            Iterable recentVideos = repository.videoDao().getSearchHistory();
            FolderModel folder = activity.selectedFolder;
            if (folder != null) {
               Iterable folderVideos = folder.videos;
               if (folderVideos != null) {
                  for (VideoModel video : (Iterable<VideoModel>) folderVideos) {
                     VideoFolderLoader.Holder.INSTANCE.allVideos.remove(video);

                     for (VideoModel stored : (Iterable<VideoModel>) storedVideos) {
                        if (wc.f.a(video.videoID, stored.videoID)) {
                           AppContainer.Holder.INSTANCE.videoDao().deleteByVideoId(stored.videoID);
                        }
                     }

                     for (VideoModel recent : (Iterable<VideoModel>) recentVideos) {
                        if (wc.f.a(recent.videoID, video.videoID)) {
                           AppContainer.Holder.INSTANCE.videoDao().deleteByVideoId(recent.videoID);
                        }
                     }
                  }
               }
            }

            // mc.f.a is emitted whether or not anything was removed.
            emitter.d(mc.f.a);
            return;
         }
         // videoUri is handled first, and only when it is set. The stored-row cleanup then runs in
         // either case.
         case 1: {
            SearchActivity activity = this.activity;
            wc.f.e(activity, "this$0");
            Uri uri = activity.videoUri;
            if (uri != null) {
               VideoUtils.deleteVideoFromUri(activity, uri);
            }

            for (VideoModel recent : (ArrayList<VideoModel>) AppContainer.Holder.INSTANCE.videoDao().getAll()) {
               // The selected video's ID is read again for every stored row, and a null
               // selectedVideo gives a null ID to compare.
               VideoModel selected = activity.selectedVideo;
               String selectedId;
               if (selected != null) {
                  selectedId = selected.videoID;
               } else {
                  selectedId = null;
               }

               if (wc.f.a(selectedId, recent.videoID)) {
                  AppContainer.Holder.INSTANCE.videoDao().deleteByVideoId(recent.videoID);
               }
            }

            emitter.d(mc.f.a);
            return;
         }
         default: {
            SearchActivity activity = this.activity;
            wc.f.e(activity, "this$0");
            // The old list object is cleared before the field is pointed at the fresh DAO list, so
            // any other holder of the old list sees it emptied.
            activity.videos.clear();
            ArrayList list = (ArrayList) AppContainer.Holder.INSTANCE.videoDao().getAll();
            activity.videos = list;
            // applySearch gets the full stored list, and that same list object is emitted
            // afterwards.
            SearchActivity.applySearch(activity, list);
            emitter.d(list);
         }
      }
   }
}
