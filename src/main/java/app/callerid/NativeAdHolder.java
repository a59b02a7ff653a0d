/*
 * Builds and fills a Google Mobile Ads native content ad view for AdViewHolder. buildLayout must
 * run first: it creates the NativeContentAdView and a white RelativeLayout whose children are
 * placed by fixed view ids, and keeps the logo, headline, body, media and button views in fields.
 * bindAd then registers those fields as the ad view's asset views, copies the ad's headline, body
 * and logo into them, and attaches the ad. bindAd depends on buildLayout having already run on the
 * same instance.
 */
package app.callerid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

public final class NativeAdHolder extends AdViewHolder {
    private static final String TAG = AdsLogger.class.getSimpleName();
    /**
     * These fixed ids let the RelativeLayout rules below point at sibling views, so each must stay
     * distinct within mainLayout.
     */
    private final int adLabelId = 9990;
    private final int logoId = 9991;
    private final int headlineId = 9992;
    private final int bodyId = 9993;
    private final int ctaId = 9995;
    private final int reservedId = 9996;
    private final int mediaId = 9997;
    /**
     * These fields are set by buildLayout and read by bindAd; they stay null until buildLayout
     * runs.
     */
    private ImageView logoView;
    private TextView headlineView;
    private TextView bodyView;
    private MediaView mediaView;
    private Button callToActionView;

    public NativeAdHolder(Context context) {
        super(context);
    }

    @Override
    public void buildLayout() {
        // adView comes from AdViewHolder. It is created here as a NativeContentAdView so that
        // bindAd can cast it back to that type.
        adView = new NativeContentAdView(context);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout mainLayout = new RelativeLayout(context);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setBackgroundColor(Color.WHITE);
        mainLayout.setMinimumHeight(ViewUtils.dp(50, context));
        int outerPadding6dp = ViewUtils.dp(6, context);
        mainLayout.setPadding(outerPadding6dp, outerPadding6dp, outerPadding6dp, outerPadding6dp);

        TextView adLabelTextView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP);
        // Each repeated expression converts a dp value to pixels with TypedValue.applyDimension
        // and rounds up with Math.ceil, falling back to 0 when context is null. For example, 4dp
        // at density 2.625 gives ceil(10.5) = 11 px.
        layoutParams.rightMargin = context != null
                ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, context.getResources().getDisplayMetrics())) : 0;
        adLabelTextView.setId(adLabelId);
        adLabelTextView.setTextSize(11);
        adLabelTextView.setText("Ad");
        adLabelTextView.setTextColor(Color.WHITE);
        final int adLabelPadding3dp = context != null
                ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, context.getResources().getDisplayMetrics())) : 0;
        adLabelTextView.setPadding(adLabelPadding3dp, 0, adLabelPadding3dp, 0);
        AdProfileType.styleBadge(adLabelTextView, Color.parseColor("#ffb025"), context != null
                ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, context.getResources().getDisplayMetrics())) : 0);
        mainLayout.addView(adLabelTextView, layoutParams);

        logoView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParamsLogo = new RelativeLayout.LayoutParams(ViewUtils.dp(40, context), ViewUtils.dp(40, context));
        // The logo sits to the right of the Ad label, and the headline, body and media rules all
        // name logoId. Changing any of these ids means updating every rule that refers to it.
        layoutParamsLogo.addRule(RelativeLayout.RIGHT_OF, adLabelId);
        logoView.setAdjustViewBounds(true);
        logoView.setId(logoId);
        mainLayout.addView(logoView, layoutParamsLogo);

        headlineView = new TextView(context);
        RelativeLayout.LayoutParams layoutParamsHeadline = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsHeadline.addRule(RelativeLayout.RIGHT_OF, logoId);
        headlineView.setTextSize(14);
        headlineView.setId(headlineId);
        headlineView.setPadding(context != null
                ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, context.getResources().getDisplayMetrics())) : 0, 0, 0, 0);
        headlineView.setTextColor(Color.parseColor("#000000"));
        // The single line with an end ellipsis keeps a long headline to one row, so the body
        // placed BELOW it starts at a steady height.
        headlineView.setSingleLine(true);
        headlineView.setMaxLines(1);
        headlineView.setEllipsize(TextUtils.TruncateAt.END);
        mainLayout.addView(headlineView, layoutParamsHeadline);

        bodyView = new TextView(context);
        bodyView.setId(bodyId);
        RelativeLayout.LayoutParams layoutParamsBody = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsBody.addRule(RelativeLayout.BELOW, headlineId);
        layoutParamsBody.addRule(RelativeLayout.RIGHT_OF, logoId);
        bodyView.setPadding(context != null
                ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, context.getResources().getDisplayMetrics())) : 0, 0, 0, 0);
        bodyView.setTextColor(Color.parseColor("#000000"));
        bodyView.setTextSize(10);
        // The body is limited to two lines and ends in an ellipsis, so long ad copy cannot push
        // the media and button further down.
        bodyView.setMaxLines(2);
        bodyView.setEllipsize(TextUtils.TruncateAt.END);
        mainLayout.addView(bodyView, layoutParamsBody);

        mediaView = new MediaView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MediaHeights.getMediaHeight(context));
        mediaView.setForegroundGravity(Gravity.CENTER);
        mediaView.setId(mediaId);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // RelativeLayout.LayoutParams keeps one anchor per rule verb, so the next BELOW call
        // replaces this one and the media ends up positioned below the logo.
        params.addRule(RelativeLayout.BELOW, bodyId);
        params.addRule(RelativeLayout.BELOW, logoId);
        mediaView.setPadding(0, context != null
                ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, context.getResources().getDisplayMetrics())) : 0, 0, 0);
        mainLayout.addView(mediaView, params);

        callToActionView = new Button(context);
        callToActionView.setId(ctaId);
        RelativeLayout.LayoutParams paramsCallToAction = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Negative 5dp margins on the bottom, left and right let the button reach into
        // mainLayout's padding on those sides. The positive top margin spaces it from the media
        // above.
        paramsCallToAction.bottomMargin = -(context != null
                ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, context.getResources().getDisplayMetrics())) : 0);
        paramsCallToAction.leftMargin = -(context != null
                ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, context.getResources().getDisplayMetrics())) : 0);
        paramsCallToAction.rightMargin = -(context != null
                ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, context.getResources().getDisplayMetrics())) : 0);
        paramsCallToAction.topMargin = context != null
                ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, context.getResources().getDisplayMetrics())) : 0;
        paramsCallToAction.addRule(RelativeLayout.BELOW, mediaId);
        callToActionView.setGravity(Gravity.CENTER);
        callToActionView.setTextSize(12);
        callToActionView.setTypeface(null, Typeface.BOLD);
        callToActionView.setPadding(0, 0, 0, context != null
                ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, context.getResources().getDisplayMetrics())) : 0);
        callToActionView.setTextColor(Color.WHITE);
        // The button text is the localized readMore string, not the ad's own call to action.
        // bindAd registers the button but never changes its text.
        callToActionView.setText(LocalizedStrings2.getInstance(context).readMore);
        callToActionView.setBackgroundDrawable(ViewUtils.createButtonBackground(Color.parseColor("#b0b4ba"), Color.parseColor("#636b77")));
        mainLayout.addView(callToActionView, paramsCallToAction);
        // Everything built above sits inside mainLayout, which becomes the ad view's child, so all
        // the registered asset views are descendants of adView.
        adView.addView(mainLayout);
    }

    @Override
    public void bindAd(NativeAd nativeAd) {
        // The cast is unchecked, so an ad of any other native format throws ClassCastException
        // here.
        NativeContentAd nativeContentAd = (NativeContentAd) nativeAd;
        ((NativeContentAdView) adView).setHeadlineView(headlineView);
        ((NativeContentAdView) adView).setBodyView(bodyView);
        ((NativeContentAdView) adView).setCallToActionView(callToActionView);
        ((NativeContentAdView) adView).setMediaView(mediaView);
        ((NativeContentAdView) adView).setLogoView(logoView);
        ((TextView) ((NativeContentAdView) adView).getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) ((NativeContentAdView) adView).getBodyView()).setText(nativeContentAd.getBody());
        nativeContentAd.getImages().size();
        NativeAd.Image logoImage = nativeContentAd.getLogo();
        // When the ad has no logo, the view becomes INVISIBLE rather than GONE. It keeps its 40dp
        // box, so the headline and body do not shift left.
        if (logoImage == null) {
            ((NativeContentAdView) adView).getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) ((NativeContentAdView) adView).getLogoView()).setImageDrawable(logoImage.getDrawable());
            ((NativeContentAdView) adView).getLogoView().setVisibility(View.VISIBLE);
        }
        // The ad is attached only after the asset views are registered and filled, which links
        // this ad to the views set above.
        adView.setNativeAd(nativeContentAd);
        // Requests a redraw so the new text and logo appear without waiting for another layout
        // pass.
        adView.invalidate();
    }
}
