/*
 * Gives ViewPager2 one fragment per home tab, and TITLES fixes the page count, so a tab's title
 * and its fragment pair up by index.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.dispatch.HomeFragment;
import app.dispatch.RecentFragment;
import app.dispatch.VideosFragment;
import net.mediastudio.video.hdvideoplayer.R;

/**
 * The home tab pages: folders, all videos, recently played.
 */
public final class HomePagerAdapter extends FragmentStateAdapter {
    /**
     * Tab title resources in page order. Its length is the page count, so a new entry here needs a
     * matching case in createFragment.
     */
    public static final int[] TITLES = {R.string.tab_folders, R.string.tab_videos, R.string.tab_recent};

    public HomePagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new VideosFragment();
            default:
                // Position 2 lands here, and so would any position past the listed cases.
                return new RecentFragment();
        }
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }
}
