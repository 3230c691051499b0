package app.adapters;

import android.view.View;

import com.valledex.video.hdvideoplayer.service.FloatingVideoService;

/**
 * One click listener for several owners; kind picks the branch and the types owner and target are
 * cast to. Kind 5: the floating window's size button switches between the small and the large
 * window.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public ClickActionListener(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                FloatingVideoService service = (FloatingVideoService) this.owner;
                View button = (View) this.target;
                service.handler.removeCallbacks(service.hideRunnable);
                service.handler.postDelayed(service.hideRunnable, 5000L);
                // selected marks the large window.
                button.setSelected(!button.isSelected());
                if (button.isSelected()) {
                    service.resizeWindow(1.0, 0.45);
                } else {
                    service.resizeWindow(0.7, 0.3);
                }
        }
    }
}
