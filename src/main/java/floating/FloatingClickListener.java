package floating;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.valledex.video.hdvideoplayer.service.FloatingVideoService;

import java.util.Random;

import net.mediastudio.video.hdvideoplayer.R;

/**
 * Two listeners of the floating window. Built with (service, window, kind) it is the previous
 * button: a random video in random mode, else the one before, wrapping to the last. Built with
 * (window, service) it is a tap on the video: shows the buttons for 5 s, or hides them if shown.
 */
public final class FloatingClickListener implements View.OnClickListener {
    public final FloatingVideoService service;
    public final View window;
    public final int kind;

    public FloatingClickListener(FloatingVideoService service, View window, int kind) {
        this.service = service;
        this.window = window;
        this.kind = kind;
    }

    public FloatingClickListener(View window, FloatingVideoService service) {
        this(service, window, 1);
    }

    @Override
    public final void onClick(View view) {
        FloatingVideoService service = this.service;
        service.handler.removeCallbacks(service.hideRunnable);
        if (this.kind == 0) {
            service.handler.postDelayed(service.hideRunnable, 5000L);
            if (!service.exoPlayer.isPlaying()) {
                AppCompatImageView btnPlay = this.window.findViewById(R.id.btnPlayFloatingVideo);
                if (btnPlay != null) {
                    btnPlay.setImageResource(R.drawable.ic_pause_floating);
                }
                service.exoPlayer.setPlayWhenReady(true);
            }
            if (service.modeRandom) {
                service.positionVideo = new Random().nextInt(service.totalVideos);
            } else {
                if (service.positionVideo == 0) {
                    service.positionVideo = service.totalVideos;
                }
                service.positionVideo = service.positionVideo - 1;
            }
            service.releaseEffects();
            service.prepareMedia();
            return;
        }
        View controls = this.window.findViewById(R.id.layoutControlsFloatingVideo);
        if (controls.getVisibility() == View.VISIBLE) {
            controls.setVisibility(View.GONE);
        } else {
            controls.setVisibility(View.VISIBLE);
            service.handler.postDelayed(service.hideRunnable, 5000L);
        }
    }
}
