package app.dialog;

import org.greenrobot.eventbus.EventBus;

import app.media.NameWrapper;

/**
 * The queued list refresh that VideoUtils.observeVideos cancels before it subscribes: tells the
 * lists to reload.
 */
public final class RefreshRunnable implements Runnable {
    @Override
    public void run() {
        EventBus.getDefault().post(new NameWrapper("event_refresh_data"));
    }
}
