/*
 * Callback that delivers the chosen media URIs together with thumbnail strings.
 */
package app.ui.listener;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

public interface MediaSelectListener {

    void onMediaSelected(@NonNull List<Uri> videoLink, @NonNull List<String> thumbnails);
}
