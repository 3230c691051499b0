package t.b.i;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/**
 * androidx.appcompat.widget.PopupMenu under the shrinker's name: a() is getMenuInflater(), field b
 * the menu, b() show(), field e the item click listener.
 */
public class o0 extends PopupMenu {
    public final Menu b;
    public a e;

    public o0(Context context, View anchor, int gravity) {
        super(context, anchor, gravity);
        this.b = getMenu();
        setOnMenuItemClickListener(item -> e != null && e.onMenuItemClick(item));
    }

    public MenuInflater a() {
        return getMenuInflater();
    }

    public void b() {
        show();
    }

    /** PopupMenu.OnMenuItemClickListener. */
    public interface a extends PopupMenu.OnMenuItemClickListener {
    }
}
