package rate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.dialog.AppPrefs;
import app.ui.handlers.DispatchClickListener2;

import net.mediastudio.video.hdvideoplayer.R;

/**
 * The rate-the-app dialog (HomeScreenActivity shows it on back as RatingDialog). Rate opens the
 * store and stops it from coming back; Later only closes it.
 */
public final class RateDialog extends DialogFragment {
    public static final String SOURCE = "RateDialog";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rating, container, false);
        view.findViewById(R.id.tvRate).setOnClickListener(new DispatchClickListener2(this, 4));
        view.findViewById(R.id.tvLater).setOnClickListener(v -> dismiss());
        return view;
    }

    /** HomeScreenActivity shows this dialog on back only while key_feed_back_dialog is true. */
    public void markRated() {
        AppPrefs.sharedPreferences.edit().putBoolean("key_feed_back_dialog", false).apply();
    }
}
