package com.valledex.video.hdvideoplayer.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioButton;

import app.ui.handlers.BaseActivity;
import app.ui.handlers.DispatchClickListener2;

import net.mediastudio.video.hdvideoplayer.R;

/**
 * Light or dark theme, kept as the LIGHT_THEME / DARK_THEME flags of the
 * position_radio_button_theme preferences that the screens and dialogs read.
 */
public final class SettingThemeActivity extends BaseActivity {
    public static final int DEFAULT_THEME = 0;

    public RadioButton rbLight;
    public RadioButton rbDark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_theme);
        rbLight = findViewById(R.id.rbLight);
        rbDark = findViewById(R.id.rbDark);
        SharedPreferences prefs = getSharedPreferences("position_radio_button_theme", 0);
        // Dark only when DARK_THEME is set and LIGHT_THEME is not, as the dialogs read it.
        boolean dark = !prefs.getBoolean("LIGHT_THEME", false) && prefs.getBoolean("DARK_THEME", false);
        rbDark.setChecked(dark);
        rbLight.setChecked(!dark);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvApply).setOnClickListener(new DispatchClickListener2(this, 3));
    }

    /** Stores the picked theme, then restarts from home so every screen is built with it. */
    public void saveTheme() {
        boolean dark = rbDark.isChecked();
        getSharedPreferences("position_radio_button_theme", 0).edit()
                .putBoolean("LIGHT_THEME", !dark).putBoolean("DARK_THEME", dark).apply();
        startActivity(new Intent(this, HomeScreenActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
