/*
 * Looks up the premium screen's views by id once and keeps them as fields. inflate creates the
 * view_premium tree and wraps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import b2.a_2;
import net.mediastudio.video.hdvideoplayer.R;

/**
 * Views of view_premium: the product, its price, the buy button and the spinner shown while a
 * purchase runs.
 */
public final class ViewPremiumBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootView;
    public final ImageView ivClose;
    public final TextView tvProduct;
    public final TextView tvPrice;
    public final TextView btnBuy;
    /**
     * loadingView is held as a plain View, so without a cast only View-level calls such as
     * visibility apply.
     */
    public final View loadingView;

    /**
     * Each lookup searches only inside rootView. A missing id gives a null field, not an
     * exception.
     */
    public ViewPremiumBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.ivClose = rootView.findViewById(R.id.ivClose);
        this.tvProduct = rootView.findViewById(R.id.tvProduct);
        this.tvPrice = rootView.findViewById(R.id.tvPrice);
        this.btnBuy = rootView.findViewById(R.id.btnBuy);
        this.loadingView = rootView.findViewById(R.id.loadingView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        // The root of view_premium must be a ConstraintLayout for this cast. The tree is inflated
        // detached, so the caller must attach it.
        return new ViewPremiumBinding((ConstraintLayout) inflater.inflate(R.layout.view_premium, null, false));
    }
}
