package b2;

import androidx.viewbinding.ViewBinding;

/** androidx.viewbinding.ViewBinding under the shrinker's name. */
public interface a_2 extends ViewBinding {
}
