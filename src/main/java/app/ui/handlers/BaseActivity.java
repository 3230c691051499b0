package app.ui.handlers;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: holds the Rx subscriptions of the screen and ends them with it.
 */
public class BaseActivity extends AppCompatActivity {
    public final xb.a_2 disposables = new xb.a_2();

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
