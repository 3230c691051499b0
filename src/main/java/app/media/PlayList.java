/*
 * Pairs a numeric playlist id with a title string as a value object whose equality and hash depend
 * on both fields.
 */
package app.media;

import wc.f;

public final class PlayList {

    public final int playListId;
    public final String tvTitle;

    public PlayList(final int playListId, final String tvTitle) {
        f.e(tvTitle, "tvTitle");
        this.playListId = playListId;
        this.tvTitle = tvTitle;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayList)) {
            return false;
        }
        final PlayList playList = (PlayList)o;

        return this.playListId == playList.playListId && f.a(this.tvTitle, playList.tvTitle);
    }

    /**
     * Adds the title's hash to id times 31; for example, id 2 contributes 62 on top of
     * tvTitle.hashCode(). Equal playlists match on both fields, so they always hash alike.
     */
    @Override
    public final int hashCode() {
        return this.tvTitle.hashCode() + this.playListId * 31;
    }

    @Override
    public final String toString() {
        final int playListId = this.playListId;
        final String tvTitle = this.tvTitle;
        final StringBuilder sb = new StringBuilder();
        sb.append("PlayList(playListId=");
        sb.append(playListId);
        sb.append(", tvTitle=");
        sb.append(tvTitle);
        sb.append(")");
        return sb.toString();
    }
}
