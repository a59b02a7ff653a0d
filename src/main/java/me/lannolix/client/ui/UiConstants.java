package me.lannolix.client.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Holds static UI helpers only; the private constructor keeps the class from being instantiated.
 */
public final class UiConstants {

    private UiConstants() {
    }

    /**
     * Hides the given progress view once the image has loaded, failed or been cancelled.
     */
    public static class ImageLoadingListener extends SimpleImageLoadingListener {

        /**
         * This listener never shows the view; the caller makes it visible before starting the
         * load, and every way a load ends hides it again.
         */
        private final View progress;

        public ImageLoadingListener(View progress) {
            this.progress = progress;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            progress.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            progress.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            progress.setVisibility(View.GONE);
        }
    }
}
