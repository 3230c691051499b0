/*
 * Guards the video safe with a numeric passcode kept in private preferences. While the stored
 * value is still the default text, the code the view reports on success is saved and becomes the
 * passcode. Otherwise the view is given the stored code and only a success opens
 * VideoSafeActivity. On both paths a success closes this screen, and a failure shows a short
 * toast.
 */
package com.valledex.video.hdvideoplayer.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.hanks.passcodeview.PasscodeView;

import androidx.appcompat.app.AppCompatDelegate;

import app.ui.handlers.BaseActivity;
import com.valledex.video.hdvideoplayer.utils.ThemeHelper;

import java.util.HashMap;

import net.mediastudio.video.hdvideoplayer.R;

import w.l.b.c;

public final class PassCodeActivity extends BaseActivity {
    public HashMap viewCache;

    public final String getPassCode() {
        SharedPreferences save = getSharedPreferences("pass_code", MODE_PRIVATE);
        c.c(save, "getSharedPreferences(PASS_CODE, MODE_PRIVATE)");
        // "default values" stands for no passcode yet. onCreate tests for this same text to choose
        // between saving a new code and checking the stored one.
        return save.getString("key pass code", "default values");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // enable vector drawables from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.pass_code_view_activity);
        if (c.a(getPassCode(), "default values")) {
            PasscodeView passcodeView = ((PasscodeView) findCachedViewById(R.id.passCodeView));
            c.c(passcodeView, "passCodeView");
            passcodeView.setListener(new PasscodeView.PasscodeViewListener() {

                @Override
                public void onFail() {
                    Toast.makeText(PassCodeActivity.this, "Incorrect password", Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onSuccess(String number) {
                    // Once the reported code is saved here, the next launch of this screen takes
                    // the checking path. apply writes in the background, so the new activity
                    // starts without waiting for disk.
                    SharedPreferences save = getSharedPreferences("pass_code", MODE_PRIVATE);
                    c.c(save, "getSharedPreferences(PASS_CODE, MODE_PRIVATE)");
                    SharedPreferences.Editor editor = save.edit();
                    c.c(editor, "save.edit()");
                    editor.putString("key pass code", number);
                    editor.apply();
                    startActivity(new Intent(PassCodeActivity.this, VideoSafeActivity.class));
                    // Finishing removes the passcode screen from the back stack, so Back from the
                    // safe does not return here.
                    finish();
                }
            });
            // Returning keeps the checking listener below from replacing the saving one.
            return;
        }
        PasscodeView passCodeView = (PasscodeView) findCachedViewById(R.id.passCodeView);
        c.c(passCodeView, "passCodeView");
        String code = getPassCode();
        // Every stored character must be 0-9. A stored "12a4" throws here and onCreate fails. An
        // empty string passes.
        passCodeView.setLocalPasscode(code);
        PasscodeView passcodeView = ((PasscodeView) findCachedViewById(R.id.passCodeView));
        c.c(passcodeView, "passCodeView");
        passcodeView.setListener(new PasscodeView.PasscodeViewListener() {

            @Override
            public void onFail() {
                Toast.makeText(PassCodeActivity.this, "Incorrect password", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(String number) {
                startActivity(new Intent(PassCodeActivity.this, VideoSafeActivity.class));
                finish();
            }
        });
    }

    /**
     * Caches view lookups by id in a map that is created on first use. A null result is stored but
     * not counted as a hit, so an id absent from the layout is searched again on each call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }
}
