package me.lannolix.client.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

import me.lannolix.client.networking.ssl.SslConstants;

/**
 * The image loader's downloader: contact pictures come from the app's server, so HTTPS connections
 * use the app's TLS context.
 */
public class ImageDownloader extends BaseImageDownloader {

    public ImageDownloader(Context context) {
        super(context);
    }

    /**
     * Only HTTPS connections get the app's socket factory; plain HTTP connections from the base
     * class are returned unchanged.
     */
    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        // The connection is new and not yet connected here, so the factory set now is the one its
        // TLS handshake uses.
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(SslConstants.lannoLixSslContext().getSocketFactory());
        }
        return connection;
    }
}
