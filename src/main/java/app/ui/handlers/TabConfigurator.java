/*
 * Labels each home tab from a shared table of title resources, indexed by the tab's position.
 */
package app.ui.handlers;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valledex.video.hdvideoplayer.activity.HomeScreenActivity;

import app.adapters.HomePagerAdapter;

/**
 * Gives each home tab the title of its page.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final HomeScreenActivity activity;

    public TabConfigurator(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // TITLES needs an entry for every page; a position past its end throws
        // ArrayIndexOutOfBoundsException. getString resolves each title in the current language.
        tab.setText(activity.getString(HomePagerAdapter.TITLES[position]));
    }
}
