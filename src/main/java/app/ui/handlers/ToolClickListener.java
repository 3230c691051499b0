/*
 * Serves two home-screen buttons: one opens settings, the other toggles a sort popup. In the
 * popup, order rows call a VideoUtils sort helper and direction rows save get_sort_type; every row
 * then goes through applySort. The popup is kept on the activity so that a second tap, the row
 * handlers and applySort can all reach and close it.
 */
package app.ui.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valledex.video.hdvideoplayer.activity.HomeScreenActivity;
import com.valledex.video.hdvideoplayer.activity.SettingMenuActivity;

import org.greenrobot.eventbus.EventBus;

import app.databinding.PopupSortBinding;
import app.dialog.AppPrefs;
import app.dialog.VideoUtils;
import app.media.NameWrapper;

/**
 * Home screen: mode 0 toggles the sort popup (date, name, size, path; large to small or small to
 * large), any other value opens the settings screen.
 */
public final class ToolClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeScreenActivity activity;

    public ToolClickListener(HomeScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (mode != 0) {
            activity.startActivity(new Intent(activity, SettingMenuActivity.class));
            activity.overridePendingTransition(0, 0);
            return;
        }
        PopupWindow current = activity.popupWindow;
        // A tap while the popup shows only closes it.
        if (current != null && current.isShowing()) {
            current.dismiss();
            return;
        }
        // A new binding and window are built each time the popup opens, so the selected marks
        // follow the preferences as they are at that moment.
        PopupSortBinding binding = PopupSortBinding.inflate(activity.getLayoutInflater());
        // -1 for both sizes is MATCH_PARENT, so the window covers the screen and its root can
        // catch taps outside the card. Passing false for focusable leaves focus with the activity.
        activity.popupWindow = new PopupWindow(binding.getRoot(), -1, -1, false);
        SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
        // date_added is the default. Any unrecognised stored value also leaves the date row
        // marked.
        String order = sharedPreferences.getString("sort_order_key", "date_added");
        TextView orderRow = binding.tvDate;
        if ("_data".equals(order)) {
            orderRow = binding.tvPath;
        } else if ("_size".equals(order)) {
            orderRow = binding.tvSize;
        } else if ("title".equals(order)) {
            orderRow = binding.tvName;
        }
        orderRow.setSelected(true);
        // Any stored value other than sort_small_to_large, including a missing one, marks the
        // large-to-small row.
        boolean smallToLarge = "sort_small_to_large".equals(sharedPreferences.getString("get_sort_type", "sort_large_to_small"));
        (smallToLarge ? binding.tvSmallToLarge : binding.tvLargeToSmall).setSelected(true);
        // Each handler reads activity.popupWindow when it runs, which is the window created just
        // above.
        binding.tvDate.setOnClickListener(v -> {
            VideoUtils.sortByDateAdded();
            applySort();
        });
        binding.tvName.setOnClickListener(v -> {
            VideoUtils.sortByTitle();
            applySort();
        });
        binding.tvSize.setOnClickListener(v -> {
            VideoUtils.sortBySize();
            applySort();
        });
        binding.tvPath.setOnClickListener(v -> {
            VideoUtils.sortByPath();
            applySort();
        });
        binding.tvLargeToSmall.setOnClickListener(v -> {
            // Direction rows save only the direction. The stored order is left as it is.
            AppPrefs.sharedPreferences.edit().putString("get_sort_type", "sort_large_to_small").apply();
            applySort();
        });
        binding.tvSmallToLarge.setOnClickListener(v -> {
            AppPrefs.sharedPreferences.edit().putString("get_sort_type", "sort_small_to_large").apply();
            applySort();
        });
        // A tap outside the card closes the popup.
        binding.getRoot().setOnClickListener(v -> activity.popupWindow.dismiss());
        // The popup is shown as a drop-down anchored to the tapped view, with a fixed horizontal
        // offset.
        activity.popupWindow.showAsDropDown(view, -153, 0);
    }

    /**
     * Closes the popup and has every tab re-sort its list with the stored choice.
     */
    private void applySort() {
        activity.popupWindow.dismiss();
        // Dismissing comes before posting, so the popup is already closed when the event goes out.
        EventBus.getDefault().post(new NameWrapper("event_sort_view_pager"));
    }
}
