/*
 * Gives the intro ViewPager2 exactly two pages, each a plain Fragment built straight from a layout
 * resource.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valledex.video.hdvideoplayer.activity.IntroActivity;

import net.mediastudio.video.hdvideoplayer.R;

/**
 * The intro's two pages; IntroTabListener styles position 0 and 1.
 */
public final class IntroPagerAdapter extends FragmentStateAdapter {
    public IntroPagerAdapter(IntroActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 0 gets the first intro layout, and every other position gets the second one;
        // with a count of 2, that other position is only 1.
        return new Fragment(position == 0 ? R.layout.fragment_intro_first : R.layout.fragment_intro_second);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
