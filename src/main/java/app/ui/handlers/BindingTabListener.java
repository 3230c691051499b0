/*
 * Links the home tab strip to its pager, so picking a tab moves the pager to the page at the same
 * index.
 */
package app.ui.handlers;

import com.google.android.material.tabs.TabLayout;

import app.databinding.HomeScreenBinding;

/**
 * Keeps the home pager on the tab the user picks.
 */
public final class BindingTabListener implements TabLayout.OnTabSelectedListener {
    public final HomeScreenBinding binding;

    public BindingTabListener(HomeScreenBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions and page indexes must match one to one; for example, tab 2 shows page 2.
        binding.viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Leaving a tab or picking it again needs no page change.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
