package fragment;

import app.media.NameWrapper;

import org.greenrobot.eventbus.EventBus;

/**
 * After the picked videos were added to playlist playListId: the other screens reload.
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
