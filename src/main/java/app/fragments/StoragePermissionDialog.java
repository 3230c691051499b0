/*
 * A dialog whose Allow button asks for one runtime permission through a launcher registered when
 * the fragment is constructed. On a grant, the host activity reloads its content and the dialog
 * dismisses itself. The host activity must implement ContentLoader, or the cast in the callback
 * fails.
 */
package app.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.loaders.ContentLoader;
import net.mediastudio.video.hdvideoplayer.R;

/**
 * The home screen's prompt for video access: Allow asks for the permission, and once it is granted
 * the home screen loads its content again and the prompt closes.
 */
public final class StoragePermissionDialog extends DialogFragment {
    /**
     * Registered as a field initializer, so it is in place before the fragment reaches the created
     * state, as the Activity Result API requires.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                // On a denial nothing happens. The dialog stays open, so Allow can be tapped
                // again.
                if (granted) {
                    ((ContentLoader) requireActivity()).loadContent();
                    dismiss();
                }
            });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_storage_permission, container, false);
        // Below API 33 the write-storage permission is asked for. From API 33 on, READ_MEDIA_VIDEO
        // is asked for instead.
        view.findViewById(R.id.tvAllow).setOnClickListener(v -> permissionLauncher.launch(
                Build.VERSION.SDK_INT < 33 ? "android.permission.WRITE_EXTERNAL_STORAGE" : "android.permission.READ_MEDIA_VIDEO"));
        return view;
    }
}
