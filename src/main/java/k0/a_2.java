package k0;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/** androidx ContextCompat under the shrinker's name. */
public final class a_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static ColorStateList c(int id, Context context) {
        return ContextCompat.getColorStateList(context, id);
    }
}
