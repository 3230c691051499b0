package fragment;

import app.media.NameWrapper;

import org.greenrobot.eventbus.EventBus;

/**
 * The success step of the add-videos chain: the other screens reload. Its source (g0) completes
 * without a value, so this does not run; the screens below reload when they resume.
 */
public final class SelectionNextConsumer implements zb.b_2 {
    public final int playListId;

    public SelectionNextConsumer(int playListId) {
        this.playListId = playListId;
    }

    @Override
    public void accept(Object result) {
        EventBus.getDefault().post(new NameWrapper("event_refresh_data"));
    }
}
