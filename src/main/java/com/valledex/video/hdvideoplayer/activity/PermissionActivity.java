/*
 * Shows in a switch whether the video-read permission is granted, and turning the switch on is
 * handled by PermissionSwitchListener. When the launcher returns, whatever the answer, showState
 * reads the permission's real state again.
 */
package com.valledex.video.hdvideoplayer.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.ui.handlers.BaseActivity;
import app.ui.handlers.PermissionSwitchListener;

import net.mediastudio.video.hdvideoplayer.R;

/**
 * Shows whether the app may read the device's videos; turning the switch on asks for it.
 */
public final class PermissionActivity extends BaseActivity {
    /**
     * Android 13 (API 33) and later use the media-specific permission, and older versions use
     * external storage read.
     */
    public final String permission = Build.VERSION.SDK_INT >= 33
            ? "android.permission.READ_MEDIA_VIDEO" : "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * Registered in a field initializer, before the activity starts, as the activity result API
     * requires.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> showState());
    public SwitchCompat swPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        swPermission = findViewById(R.id.swPermission);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        showState();
        // Attached after showState, so setting the initial checked state does not fire the
        // listener.
        swPermission.setOnCheckedChangeListener(new PermissionSwitchListener(this));
    }

    /** The switch is on, and locked, once the permission is granted. */
    public void showState() {
        boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        swPermission.setChecked(granted);
        // Once the permission is granted, the switch stays on and cannot be turned off from this
        // screen.
        swPermission.setEnabled(!granted);
    }
}
