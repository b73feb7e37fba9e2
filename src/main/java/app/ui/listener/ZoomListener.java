/*
 * Callback that receives a scale factor with a context and returns a boolean.
 */
package app.ui.listener;

import android.content.Context;

public interface ZoomListener {
    boolean onScale(Context context, float factor);
}
