/*
 * Binds a list of FolderModel to item_myfolder rows that show the folder name and a pluralised
 * video count. The adapter keeps the caller's list object itself. After the list is changed, one
 * of the notify calls is needed before the rows update. A tap on a row goes to
 * FolderClickListener, and a tap on its imgMore goes to FolderActionListener. Both receive the
 * row's current position and the whole list.
 */
package app.media.player.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.media.FolderModel;
import app.media.player.core.listener.FolderActionListener;
import app.media.player.core.listener.FolderClickListener;
import net.mediastudio.video.hdvideoplayer.R;

/** Rows of the folder list: name and number of videos; a tap opens it, the menu button acts on it. */
public final class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<FolderModel> folders;
    private final FolderClickListener clickListener;
    private final FolderActionListener actionListener;
    private final Context context;

    public FolderAdapter(List<FolderModel> folders, FolderClickListener clickListener, FolderActionListener actionListener, Context context) {
        this.folders = folders;
        this.clickListener = clickListener;
        this.actionListener = actionListener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is an empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        // The row's views are looked up again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myfolder, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderModel folder = folders.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvNameMyFolder)).setText(folder.nameFolder);
        ((TextView) holder.itemView.findViewById(R.id.tvCountMyFolder)).setText(
                context.getResources().getQuantityString(R.plurals.number_of_video, folder.numberFolder, folder.numberFolder));
        // The position is read when the tap happens, not at bind time, so it stays right after
        // rows move. It is RecyclerView.NO_POSITION (-1) while a row is being removed.
        holder.itemView.setOnClickListener(v -> clickListener.onFolderClick(holder.getAdapterPosition(), folders));
        holder.itemView.findViewById(R.id.imgMore).setOnClickListener(
                v -> actionListener.showFolderPopupMenu(holder.itemView, holder.getAdapterPosition(), folders));
    }

    @Override
    public int getItemCount() {
        // Follows the shared list's current size, so it changes as soon as that list does.
        return folders.size();
    }
}
