/*
 * Registers on the event bus in onCreate and unregisters in onDestroy, so refresh events can
 * arrive at any time in between. Each load copies the folders of the last scan, held in
 * VideoFolderLoader, into items, which the adapter shows. Row taps and the more menu turn a folder
 * into its index in that scan list. Deleting goes through a confirm dialog whose yes button gets
 * this fragment and the value 2.
 */
package app.dispatch;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valledex.video.hdvideoplayer.activity.FoldersActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.adapters.FolderAdapter;
import app.base.BaseFragment;
import app.databinding.EmptyDataBinding;
import app.databinding.FragmentViewPagerHomeBinding;
import app.databinding.HomeToolbarBinding;
import app.dialog.VideoFolderLoader;
import app.listeners.FolderClickListener;
import app.listeners.FolderMoreClickListener;
import app.media.FolderModel;
import app.media.NameWrapper;
import app.media.VideoModel;
import app.ui.handlers.FolderDeleteConfirmListener;
import net.mediastudio.video.hdvideoplayer.R;

/**
 * The home screen's folders tab: the scanned folders with their video counts; a tap opens the
 * folder, the more button offers deleting it.
 */
public final class HomeFragment extends BaseFragment implements FolderClickListener, FolderMoreClickListener {
    public static final String TAG = "HomeFragment";
    /**
     * The adapter is built over this same list, so it is cleared and refilled in place, never
     * replaced.
     */
    public final ArrayList items = new ArrayList();
    public FragmentViewPagerHomeBinding binding;
    public FolderAdapter adapter;
    public List<VideoModel> savedVideos;
    /**
     * Index in the scan's folder list of the folder chosen for deletion; set just before the
     * confirm dialog opens, and -1 when indexOf finds no match.
     */
    public int selectedPosition;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registering here, before onCreateView, means an event can arrive while binding is still
        // null; onMessageEvent checks for that.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        binding = FragmentViewPagerHomeBinding.inflate(inflater, group);
        adapter = new FolderAdapter(requireActivity(), items, this, this, false);
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        // Needs adapter and binding, so it runs only after both are set.
        loadFolders();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Shows the folders the last scan found, or the empty view. */
    public final void loadFolders() {
        // The copy is taken at call time; later changes to the scan list show only after the next
        // refresh.
        items.clear();
        items.addAll(VideoFolderLoader.Holder.INSTANCE.folders);
        adapter.notifyDataSetChanged();
        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
        EmptyDataBinding empty = (EmptyDataBinding) binding.tvEmptyData;
        // With an empty scan list, the empty view replaces the list.
        empty.rootView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // Hidden on every load, so this tab never shows that button.
        empty.tvGoVideos.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(NameWrapper event) {
        // equals is called on the literal, so a null event name is simply ignored.
        if ("event_refresh_data".equals(event.name) && binding != null) {
            loadFolders();
        }
    }

    @Override
    public void onFolderClick(int position, List folders) {
        // The row's folder is looked up by equals in the scan list. For example, the folder in row
        // 2 that sits at index 5 there is sent as 5, and a folder that is absent is sent as -1.
        int index = VideoFolderLoader.Holder.INSTANCE.folders.indexOf(folders.get(position));
        Intent intent = new Intent(requireContext(), FoldersActivity.class);
        intent.putExtra("my_folder_select", index);
        startActivityForResult(intent, 1);
    }

    @Override
    public void moreFolder(FolderModel folder, HomeToolbarBinding binding, FolderAdapter.FolderViewHolder holder) {
        // The parameter binding hides the fragment's field here; the menu is anchored on the row
        // toolbar's listView.
        PopupMenu popupMenu = new PopupMenu(requireContext(), (View) binding.listView);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_myfolder, popupMenu.getMenu());
        // Hides the info entry, leaving the others in popup_menu_myfolder.
        popupMenu.getMenu().findItem(R.id.itemShowInfoFolder).setVisible(false);
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.itemDeleteFolder) {
                // The index is taken when the menu item is chosen, not when yes is pressed.
                selectedPosition = VideoFolderLoader.Holder.INSTANCE.folders.indexOf(folder);
                new AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.warning_delete_folder))
                        .setPositiveButton(getString(R.string.yes), new FolderDeleteConfirmListener(this, 2))
                        .setNegativeButton(getString(R.string.no), null)
                        .create().show();
            }
            // Returns true for every item, including ones this handler ignores.
            return true;
        });
        popupMenu.show();
    }
}
