/*
 * Handles three click actions of the add-videos-to-playlist screen, with classId choosing which
 * one. Case 0 opens SelectionFragment in the screen's container view and passes it the playlist
 * name, id and position, but only once a name is set. Case 1 and the default store a sort order
 * under the get_sort_type preference and close the sort popup. They then re-sort the activity's
 * videos list with BundleUtils.sortVideos and have the adapter redraw every row.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.valledex.video.hdvideoplayer.activity.AddVideoPlaylistActivity;

import app.databinding.ActivityAddVideoPlaylistBinding;
import app.dialog.AppPrefs;
import app.dialog.VideoUtils;
import app.util.BundleUtils;
import fragment.SelectionFragment;

public final class PlaylistDialogClickListener implements View.OnClickListener {
   // Selects which of the screen's buttons this instance handles.
   public final int classId;
   public final AddVideoPlaylistActivity activity;

   public PlaylistDialogClickListener(AddVideoPlaylistActivity activity, int classId) {
      this.classId = classId;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (classId) {
         case 0: {
            AddVideoPlaylistActivity activity = this.activity;
            wc.f.e(activity, "this$0");
            String playlistName = activity.playlistName.getValue();
            // With no playlist name yet the click does nothing. The id and position are read only
            // inside this branch.
            if (playlistName != null) {
               ActivityAddVideoPlaylistBinding binding = activity.binding;
               if (binding == null) {
                  wc.f.h("binding");
                  throw null;
               }

               // The fragment is added to this container rather than replacing its contents, so
               // any fragment already there stays.
               int containerId = binding.container.getId();
               int playlistId = activity.playlistId.getValue().intValue();
               int playlistPosition = activity.playlistPosition.getValue().intValue();
               Fragment fragment = new SelectionFragment();
               // BundleUtils.bundleOf turns these three pairs into the fragment's argument Bundle
               // under the keys name_play_list, id_play_list and position_play_list.
               mc.c_2[] pairs = new mc.c_2[3];
               pairs[0] = new mc.c_2<>("name_play_list", playlistName);
               Integer idValue = playlistId;
               pairs[1] = new mc.c_2<>("id_play_list", idValue);
               Integer positionValue = playlistPosition;
               pairs[2] = new mc.c_2<>("position_play_list", positionValue);
               fragment.setArguments(BundleUtils.bundleOf(pairs));
               FragmentManager fragmentManager = activity.getSupportFragmentManager();
               FragmentTransaction transaction = fragmentManager.beginTransaction();
               transaction.add(containerId, fragment, null);
               // commit schedules the transaction on the fragment manager rather than running it
               // at once.
               transaction.commit();
            }
            return;
         }
         case 1: {
            AddVideoPlaylistActivity activity = this.activity;
            wc.f.e(activity, "this$0");
            // apply changes the in-memory preferences at once and writes them to disk in the
            // background. This runs before the popup closes and before the list is re-sorted.
            AppPrefs.sharedPreferences.edit().putString("get_sort_type", "sort_small_to_large").apply();
            PopupWindow popupWindow = activity.popupWindow;
            if (popupWindow == null) {
               wc.f.h("popupWindow");
               throw null;
            }

            popupWindow.dismiss();
            BundleUtils.sortVideos(activity.videos);
            RecyclerView.Adapter adapter = activity.adapterRcv;
            if (adapter == null) {
               wc.f.h("adapterRcv");
               throw null;
            }

            // Sorting changes only the order, not the count, so a range change from 0 over size
            // items covers every row.
            adapter.notifyItemRangeChanged(0, activity.videos.size());
            return;
         }
         // Any classId other than 0 and 1 comes here. It stores sort_large_to_small, where case 1
         // stores sort_small_to_large, and otherwise does the same steps.
         default: {
            AddVideoPlaylistActivity activity = this.activity;
            wc.f.e(activity, "this$0");
            SharedPreferences preferences = AppPrefs.sharedPreferences;
            if (preferences == null) {
               wc.f.h("sharedPreferences");
               throw null;
            }

            preferences.edit().putString("get_sort_type", "sort_large_to_small").apply();
            PopupWindow popupWindow = activity.popupWindow;
            if (popupWindow == null) {
               wc.f.h("popupWindow");
               throw null;
            }

            popupWindow.dismiss();
            BundleUtils.sortVideos(activity.videos);
            RecyclerView.Adapter adapter = activity.adapterRcv;
            if (adapter == null) {
               wc.f.h("adapterRcv");
               throw null;
            }

            adapter.notifyItemRangeChanged(0, activity.videos.size());
         }
      }
   }
}
