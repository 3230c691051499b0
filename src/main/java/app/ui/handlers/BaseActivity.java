package app.ui.handlers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.AppPrefs;
import app.dialog.VideoUtils;

/**
 * Base of the app's screens: builds each screen in the stored language, rebuilds it when another
 * screen changed the language meanwhile, and holds the Rx subscriptions of the screen and ends
 * them with it.
 */
public class BaseActivity extends AppCompatActivity {
    public final xb.a_2 disposables = new xb.a_2();
    private String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        language = AppPrefs.sharedPreferences.getString("key_language", "default");
        VideoUtils.setAppLanguage(this, language);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!language.equals(AppPrefs.sharedPreferences.getString("key_language", "default"))) {
            recreate();
        }
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
