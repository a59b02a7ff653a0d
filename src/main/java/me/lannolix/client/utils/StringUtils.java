package me.lannolix.client.utils;

import android.text.util.Linkify;

import java.util.regex.Pattern;

/**
 * Helper class for strings
 */
public class StringUtils {

    /**
     * Matches from any position to the end of the input.
     */
    public static final Pattern ANY_PATTERN = Pattern.compile(".*$");
    /**
     * URL encoder for Linkify.addLinks
     **/
    public static Linkify.TransformFilter urlEncodingTransformFilter = new UrlEncodingTransformFilter();
}
