package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list where one row at a time is selected (ClickDispatcher kind 2, DispatchClickListener kind
 * 5); a subclass binds the rows.
 */
public abstract class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectAdapter.SingleSelectViewHolder> {
    public final List<Item> items;
    public final Listener listener;
    public int selectedPosition;

    protected SingleSelectAdapter(List<Item> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A row's selected mark. */
    public static class Item {
        public boolean selected;
    }

    /** Told which row was picked. */
    public interface Listener {
        void onItemSelected(int position);
    }

    public static class SingleSelectViewHolder extends RecyclerView.ViewHolder {
        public SingleSelectViewHolder(View itemView) {
            super(itemView);
        }
    }
}
