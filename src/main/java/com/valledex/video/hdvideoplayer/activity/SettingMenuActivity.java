/*
 * Builds the settings screen from a set of rows. The theme and permission rows open their own
 * screens, the language and rating rows show dialogs, and the share row sends a text intent. The
 * language code is kept in the shared AppPrefs preferences, so the dialog reads the stored choice
 * back the next time it opens.
 */
package com.valledex.video.hdvideoplayer.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;

import app.dialog.AppPrefs;
import app.dialog.VideoUtils;
import app.ui.handlers.BaseActivity;
import rate.RateDialog;

import net.mediastudio.video.hdvideoplayer.R;

/**
 * Settings: theme, language, rating, sharing the app and the storage permission.
 */
public final class SettingMenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_menu);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvTheme).setOnClickListener(v -> startActivity(new Intent(this, SettingThemeActivity.class)));
        findViewById(R.id.tvLanguage).setOnClickListener(v -> showLanguageDialog());
        findViewById(R.id.tvRate).setOnClickListener(v -> new RateDialog().show(getSupportFragmentManager(), "ratting_app_dialog"));
        findViewById(R.id.tvShare).setOnClickListener(v -> shareApp());
        findViewById(R.id.tvPermission).setOnClickListener(v -> startActivity(new Intent(this, PermissionActivity.class)));
    }

    /** Stores the picked language under key_language and rebuilds this screen in it. */
    public void showLanguageDialog() {
        String[] codes = getResources().getStringArray(R.array.language_codes);
        // language_names and language_codes are parallel arrays, so position which in the list
        // picks codes[which]. When the stored code, or the "default" fallback, is not in codes,
        // indexOf gives -1 and the list opens with nothing checked.
        int checked = Arrays.asList(codes).indexOf(AppPrefs.sharedPreferences.getString("key_language", "default"));
        new AlertDialog.Builder(this)
                .setTitle(R.string.setting_language)
                .setSingleChoiceItems(R.array.language_names, checked, (dialog, which) -> {
                    AppPrefs.sharedPreferences.edit().putString("key_language", codes[which]).apply();
                    dialog.dismiss();
                    // Called before recreate(), so the rebuilt activity comes up after the locale
                    // call has run.
                    VideoUtils.applyLocaleTags(codes[which]);
                    recreate();
                })
                .show();
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the store page address built from this app's package name, so it
        // follows whatever package the build carries.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.setting_share)));
        VideoUtils.logAnalyticsEvent(this, "click_share_app", "SettingMenuActivity");
    }
}
