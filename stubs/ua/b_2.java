// Stand-in for the ExoVideoView library's SensorOrientation, under the name the app's build gives it
// (com.jarvanmo:exoplayerview is not served here): b locks the orientation, d follows the device sensor and
// tells the view's orientation listener when the device turns between portrait and landscape.
package ua;

import android.content.Context;
import android.view.OrientationEventListener;

import com.jarvanmo.exoplayerview.ui.ExoVideoPlaybackControlView;

public final class b_2 {
    public Boolean b = false;
    public final OrientationEventListener d;
    public ExoVideoPlaybackControlView.OrientationListener listener;
    private int last = -1;

    public b_2(Context context) {
        d = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (b || listener == null || degrees == ORIENTATION_UNKNOWN) return;
                int now = degrees > 45 && degrees < 135 || degrees > 225 && degrees < 315 ? 1 : 0;
                if (now != last) {
                    last = now;
                    listener.onOrientationChange(now);
                }
            }
        };
    }
}
