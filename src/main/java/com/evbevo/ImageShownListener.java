package com.evbevo;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Image display listener.<br>
 * Fade-in applied only on first display, subsequent loads show instantly.<br>
 *
 */
class ImageShownListener extends SimpleImageLoadingListener {
    final ImageLoaderManager owner;
    /**
     * URLs are never removed, so the list grows with each distinct URL shown, and contains() scans
     * it linearly.
     */
    final List<String> shownUrls = Collections.synchronizedList(new LinkedList<String>());

    ImageShownListener(ImageLoaderManager main) {
        owner = main;
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        // A null bitmap records nothing, so that URL still fades in on its next successful show.
        // view must be an ImageView, or the cast throws.
        if (bitmap != null) {
            ImageView imageView = (ImageView) view;
            boolean firstShow = !shownUrls.contains(uri);
            if (firstShow) {
                // fade in the first time this url is shown
                FadeInBitmapDisplayer.animate(imageView, 500);
                shownUrls.add(uri);
            }
        }
    }
}
