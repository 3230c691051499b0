/*
 * Moves the intro pager forward one page per tap. A tap on the last page replaces the intro with
 * the home screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.valledex.video.hdvideoplayer.activity.HomeScreenActivity;
import com.valledex.video.hdvideoplayer.activity.IntroActivity;

/**
 * The intro's Next button: moves to the next page, and on the last page (Start) goes home.
 */
public final class IntroNextListener implements View.OnClickListener {
    public final IntroActivity activity;
    public final int mode;

    public IntroNextListener(IntroActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        ViewPager2 viewPager = activity.binding.viewPager;
        // Example: with three pages, taps on pages 0 and 1 move to pages 1 and 2. On page 2, next
        // is 3, which equals the count, so the home screen opens.
        int next = viewPager.getCurrentItem() + 1;
        if (next < viewPager.getAdapter().getItemCount()) {
            viewPager.setCurrentItem(next);
        } else {
            activity.startActivity(new Intent(activity, HomeScreenActivity.class));
            // Finishing takes the intro off the back stack, so Back from the home screen does not
            // return to it.
            activity.finish();
        }
    }
}
