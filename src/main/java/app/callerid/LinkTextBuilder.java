package app.callerid;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the word for "settings" in a localized text (the strings' settingsMenu, in the form the
 * text uses) into a link that calls a {@link ClickCallback}.
 */
public class LinkTextBuilder {

    public enum LinkMode {Enabled, Disabled}

    private final Context context;

    public LinkTextBuilder(Context context) {
        this.context = context;
    }

    /**
     * The text with its last occurrence of the settings word, in any letter case, made a link
     * when the mode is Enabled. A text without the word comes back without a link.
     */
    public CharSequence build(final ClickCallback callback, String text, LinkMode mode) {
        SpannableString result = new SpannableString(text);
        String word = LocalizedStrings2.getInstance(context).settingsMenu;
        if (mode != LinkMode.Enabled || word == null || word.isEmpty()) {
            return result;
        }
        Matcher matcher = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                .matcher(text);
        int start = -1;
        int end = -1;
        while (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
        }
        if (start < 0) {
            return result;
        }
        result.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (callback != null) {
                    callback.onClick();
                }
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }
}
