/*
 * Click handler for the playlist screen, with the mode choosing the action. Mode 0 toggles a sort
 * popup. When none is showing, it inflates a fresh one offering only name and size orders, marks
 * the saved order and direction from preferences, wires each option to a handler and shows it
 * below the clicked view; otherwise it dismisses the current one. Mode 1 closes the screen with no
 * transition. Any other mode saves the small-to-large direction, closes the popup and re-sorts the
 * list. The popup lives in activity.popupWindow, shared with the option handlers.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.valledex.video.hdvideoplayer.activity.PlaylistActivity;

import app.util.BundleUtils;
import app.dialog.AppPrefs;
import app.databinding.PopupSortBinding;
import kotlin.jvm.internal.Intrinsics;

public class PlaylistClickListener implements View.OnClickListener {

    public final int mode;
    public final PlaylistActivity activity;

    public PlaylistClickListener(PlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                PlaylistActivity activity = this.activity;
                int tag = PlaylistActivity.state;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PopupWindow popupWindow = activity.popupWindow;
                // A new PopupWindow is built for every opening and replaces the stored one.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    PopupSortBinding binding = PopupSortBinding.inflate(activity.getLayoutInflater());
                    View tvDate = binding.tvDate;
                    Intrinsics.checkNotNullExpressionValue(tvDate, "tvDate");
                    // 8 is View.GONE, so the date and path rows take no space and only name and
                    // size remain as orders.
                    tvDate.setVisibility(8);
                    View tvPath = binding.tvPath;
                    Intrinsics.checkNotNullExpressionValue(tvPath, "tvPath");
                    tvPath.setVisibility(8);
                    // -1 is MATCH_PARENT for both width and height, so the popup covers the
                    // screen; false makes it non-focusable.
                    activity.popupWindow = new PopupWindow(binding.getRoot(), -1, -1, false);
                    CardView cardView = (CardView) binding.cardView;
                    Intrinsics.checkNotNullExpressionValue(cardView, "cardView");
                    androidx.activity.o_2.z(cardView, 60, null, 13);
                    ConstraintSet constraint = new ConstraintSet();
                    // Cloning copies the inflated layout's constraints, so only the selector links
                    // change below.
                    constraint.clone((ConstraintLayout) binding.layoutSort);
                    TextView it;
                    SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
                    // Preferences must be set up before the popup opens; otherwise this throws
                    // UninitializedPropertyAccessException, and the following throw null is never
                    // reached.
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    // A missing key reads as "title". "title" selects the name row, "_size" the
                    // size row, and any other value falls back to the name row.
                    String string = sharedPreferences.getString("sort_order_play_list", "title");
                    if (Intrinsics.areEqual(string, "title")) {
                        TextView tvName = binding.tvName;
                        it = tvName;
                    } else if (Intrinsics.areEqual(string, "_size")) {
                        TextView tvSize1 = binding.tvSize;
                        it = tvSize1;
                    } else {
                        TextView tvName1  = binding.tvName;
                        it = tvName1;
                    }
                    Intrinsics.checkNotNullExpressionValue(it, "when (SharedPrefManager.\u2026e -> tvName\n            }");
                    it.setSelected(true);
                    // 3 and 4 are ConstraintSet.TOP and BOTTOM; tying both edges of the order
                    // selector to the chosen row's edges places it on that row.
                    constraint.connect(binding.selectorOrder.getId(), 3, it.getId(), 3);
                    constraint.connect(binding.selectorOrder.getId(), 4, it.getId(), 4);
                    TextView it2;

                    SharedPreferences sharedPreferences1 = AppPrefs.sharedPreferences;
                    if (sharedPreferences1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    // A missing key reads as "sort_large_to_small"; any value other than the two
                    // known ones falls back to the large-to-small row.
                    String string1 = sharedPreferences1.getString("sort_type_play_list", "sort_large_to_small");
                    if (Intrinsics.areEqual(string1, "sort_large_to_small")) {
                        TextView tvLargToSmall = binding.tvLargeToSmall;
                        it2 = tvLargToSmall;
                    }
                    else if (Intrinsics.areEqual(string1, "sort_small_to_large")) {
                        TextView tvSmalToLarg = (TextView) binding.tvSmallToLarge;
                        it2 = tvSmalToLarg;
                    }
                    else {
                        TextView tvLargToSmall1 = binding.tvLargeToSmall;
                        it2 = tvLargToSmall1;
                    }
                    Intrinsics.checkNotNullExpressionValue(it2, "when (SharedPrefManager.\u2026argeToSmall\n            }");
                    it2.setSelected(true);
                    constraint.connect(binding.selectorType.getId(), 3, it2.getId(), 3);
                    constraint.connect(binding.selectorType.getId(), 4, it2.getId(), 4);
                    ConstraintLayout layout = (ConstraintLayout) binding.layoutSort;
                    // Constraints are applied before the popup is shown, so it opens with the
                    // selectors already in place.
                    constraint.applyTo(layout);
                    // The size row goes to PlaylistNavClickListener mode 2, which saves "_size" as
                    // the order, and the small-to-large row comes back to this class in mode 2.
                    binding.tvName.setOnClickListener(new PlaylistOptionClickListener(activity, 1));
                    binding.tvSize.setOnClickListener(new PlaylistNavClickListener(activity, 2));
                    binding.tvLargeToSmall.setOnClickListener(new PlaylistSortClickListener(activity, 1));
                    ((TextView) binding.tvSmallToLarge).setOnClickListener(new PlaylistClickListener(activity, 2));
                    View layout1 = binding.getRoot();
                    layout1.setOnClickListener(new PlaylistOptionClickListener(activity, 2));
                    PopupWindow popupWindow1 = activity.popupWindow;
                    if (popupWindow1 != null) {
                        // Shown below the clicked view, shifted 153 pixels left.
                        popupWindow1.showAsDropDown(view, -153, 0);
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
                        throw null;
                    }
                }
                else {
                    // A showing popup is only dismissed, so a second tap closes what the first
                    // opened.
                    PopupWindow popupWindow1 = activity.popupWindow;
                    if (popupWindow1 != null) {
                        popupWindow1.dismiss();
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
                        throw null;
                    }
                }
            }
            break;
            case 1: {
                Activity activity = this.activity;
                int tag = PlaylistActivity.state;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                // Passing 0 for both animations removes the closing transition.
                activity.overridePendingTransition(0, 0);
            }
            break;
            default: {
                PlaylistActivity activity = this.activity;
                int tag = PlaylistActivity.state;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // apply updates the in-memory preferences at once and writes to disk later.
                sharedPreferences.edit().putString("sort_type_play_list", "sort_small_to_large").apply();
                PopupWindow popupWindow = activity.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
                    throw null;
                }
                BundleUtils.sortPlaylists(activity.playlists);
                RecyclerView.Adapter adapter = activity.adapterRcv;
                if (adapter != null) {
                    // Marking rows 0 to size-1 as changed, not moved, makes each visible row
                    // rebind to its new item.
                    adapter.notifyItemRangeChanged(0, activity.playlists.size());
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterRcv");
                    throw null;
                }
            }
        }
    }
}
