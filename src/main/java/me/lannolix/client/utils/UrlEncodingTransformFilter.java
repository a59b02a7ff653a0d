/*
 * Percent-encodes each link text that Linkify finds as UTF-8 form data. For example, "a b/c"
 * becomes "a+b%2Fc".
 */
package me.lannolix.client.utils;

import android.text.util.Linkify;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;

/** URL encoder for Linkify.addLinks
 **/
class UrlEncodingTransformFilter implements Linkify.TransformFilter {

    @Override
    public String transformUrl(Matcher match, String url) {
        String new_url = null;
        try {
            new_url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        return new_url;
    }
}
