/*
 * Shows the about screen: it inflates the layout, turns the product name inside the buy_pro text
 * into a store link, and lets Butter Knife bind the three buttons to the click handlers below.
 * Each social button first tries an app-specific URI. If starting that throws, it falls back to a
 * web page opened through startWebBrowserActivity, which shows a toast when no browser can handle
 * it. The site button goes straight to that helper.
 */
package me.lannolix.client.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import me.lannolix.client.R;
import me.lannolix.client.utils.L;

public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_about, container, false);

        // Touches only the buy_pro text, which the binder does not use, so its order relative to
        // binding does not matter.
        linkifyFreeVersion(v);

        ButterKnife.bind(this, v);

        return v;
    }

    private void linkifyFreeVersion(View v) {
        // A missing view or a missing phrase leaves the text unchanged.
        TextView textView = (TextView) v.findViewById(R.id.buy_pro);

        if(textView != null) {
            String text = textView.getText().toString();
            int index = text.indexOf("True Contact Pro");
            if(index > -1) {
                SpannableString sp_buy_pro = new SpannableString(text);

                // Tries the span's store URI first; if that throws, it retries with the web store
                // page, but only while the fragment is still attached.
                URLSpan urlSpan = new URLSpan("market://details?id=me.lannolix.pro") {
                    @Override
                    public void onClick(View widget) {
                        Intent i = new Intent(Intent.ACTION_VIEW);

                        try {
                            i.setData(Uri.parse(getURL()));
                            AboutFragment.this.startActivity(i);
                        } catch(Throwable e){
                            if(isAdded()) {
                                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=me.lannolix.pro"));
                                startActivity(i);
                            }
                        }
                    }
                };

                // 16 is the length of the matched phrase. For the text "Get True Contact Pro now",
                // index is 4 and the span covers 4 to 20.
                sp_buy_pro.setSpan(urlSpan, index, index + 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Without LinkMovementMethod the span would still render, but taps would not reach
                // onClick.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(sp_buy_pro, TextView.BufferType.SPANNABLE);
            }

        }
    }

    @OnClick(R.id.twitterBtn)
    void onTwitterBtn() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        try {
            i.setData(Uri.parse("twitter://user?user_id=1000000001"));
            startActivity(i);
        } catch (Throwable e) {
            // we have or no Twitter app, or pure Android, open web browser ...
            i.setData(Uri.parse("https://twitter.com/exampleapp"));
            startWebBrowserActivity(i);
        }
    }

    @OnClick(R.id.facebookBtn)
    void onFacebookBtn() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        try {
            //fb://page/<page_id> for a page, fb://group/<group_id> for a group.
            i.setData(Uri.parse("fb://profile/1000000000000001"));
            startActivity(i);
        } catch (Throwable e) {
            // we have or no Facebook app, or pure Android, open web browser ...
            i.setData(Uri.parse("https://www.facebook.com/ExampleApp"));
            startWebBrowserActivity(i);
        }
    }

    @OnClick(R.id.siteBtn)
    void onSiteBtn() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        try {
            i.setData(Uri.parse("http://app.example"));
            // The helper already handles a missing browser, so this catch only logs anything else
            // that starting throws.
            startWebBrowserActivity(i);
        } catch (Throwable e) {
            L.e(e);
        }
    }

    /**
     * Catches only ActivityNotFoundException, which it logs and reports with the about_no_browser
     * short toast.
     */
    private void startWebBrowserActivity(Intent intent) {
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            L.e(e);
            Toast.makeText(getActivity(), R.string.about_no_browser, Toast.LENGTH_SHORT).show();
        }
    }

}
