package com.github.piasy.biv.loader.fresco;

import android.content.Context;
import android.net.Uri;

import com.github.piasy.biv.loader.ImageLoader;

/** Stand-in for BigImageViewer's Fresco loader (FrescoImageLoader is not served by the registry): only what the app calls; loads nothing. */
public final class FrescoImageLoader implements ImageLoader {
    private FrescoImageLoader() {
    }

    public static FrescoImageLoader with(Context context) {
        return new FrescoImageLoader();
    }

    @Override
    public void loadImage(int requestId, Uri uri, Callback callback) {
    }

    @Override
    public void prefetch(Uri uri) {
    }

    @Override
    public void cancel(int requestId) {
    }

    @Override
    public void cancelAll() {
    }
}
