/*
 * Builds and fills a card for a native app-install ad. buildLayout creates the whole view tree in
 * code: a NativeAppInstallAdView, stored in the inherited adView, wrapping a white RelativeLayout
 * with an "Ad" label, an icon, a headline, a star rating, body text, a media view and a
 * call-to-action button. The children are placed against each other by fixed numeric ids. bindAd
 * needs buildLayout to have run first, because it registers those same view fields with the ad
 * view and copies the ad's assets into them. The view fields are the state the two methods share.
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public class AdsLogger extends AdViewHolder {
    private static final String logTag = AdsLogger.class.getSimpleName();

    /**
     * Fixed ids that the RelativeLayout rules below use as anchors. They must differ from each
     * other within the card, or a rule such as RIGHT_OF iconId would position against the wrong
     * child.
     */
    private final int adLabelId = 9990;
    private final int iconId = 9991;
    private final int headlineId = 9992;
    private final int bodyId = 9993;
    private final int ratingId = 9994;
    private final int callToActionId = 9995;
    private final int spareId = 9996;
    private final int mediaId = 9997;

    /**
     * Set by buildLayout and read by bindAd. Until buildLayout runs they are null, so bindAd would
     * register null views.
     */
    private ImageView iconView;
    private TextView headlineView;
    private RatingBar starRatingView;
    private Button callToActionView;
    private TextView bodyView;
    private MediaView mediaView;


    public AdsLogger(Context context) {
        super(context);
    }

    // Converts dp to pixels, rounded up; 0 when there is no context
    private int dipToPixels(float dip) {
        Context context = this.context;
        // Example: 4 dp on a density of 1.5 gives 6.0, so 6 px; 3 dp on that density gives 4.5,
        // which rounds up to 5 px.
        return context != null
                ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics())) : 0;
    }

    @Override
    public void buildLayout() {
        // Every call creates a fresh ad view and fresh children, replacing whatever an earlier
        // call built, so bindAd must follow the buildLayout call whose views are shown.
        adView = new NativeAppInstallAdView(context);

        adView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout layout = new RelativeLayout(context);

        layout.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        layout.setGravity(Gravity.CENTER);

        layout.setBackgroundColor(Color.WHITE);
        // The card is at least 50 dp tall, even when its children need less, and has 6 dp of
        // padding on every side.
        layout.setMinimumHeight(ViewUtils.dpToPx(50, context));
        layout.setPadding(ViewUtils.dpToPx(6, context),
                ViewUtils.dpToPx(6, context), ViewUtils.dpToPx(6, context), ViewUtils.dpToPx(6, context));

        //AD TAG
        TextView adLabel = new TextView(context);
        RelativeLayout.LayoutParams adLabelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        adLabelParams.addRule(RelativeLayout.ALIGN_RIGHT);
        adLabelParams.addRule(RelativeLayout.ALIGN_TOP);
        adLabelParams.rightMargin = dipToPixels(4);
        adLabel.setId(adLabelId);
        adLabel.setTextSize(11);
        adLabel.setText("Ad");
        adLabel.setTextColor(Color.WHITE);
        adLabel.setPadding(dipToPixels(3), dipToPixels(0),
                dipToPixels(3), dipToPixels(0));
        // Draws the orange label background through AdProfileType, passing a radius argument
        // converted from 4 dp.
        AdProfileType.applyBackground(adLabel, Color.parseColor("#ffb025"), dipToPixels(4));
        layout.addView(adLabel, adLabelParams);


        // Icon
        iconView = new ImageView(context);
        RelativeLayout.LayoutParams iconIvParams = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(40, context),
                ViewUtils.dpToPx(40, context));
        // The icon starts to the right of the label, so the label comes first in the top row and
        // everything else is laid out from the icon onward.
        iconIvParams.addRule(RelativeLayout.RIGHT_OF,adLabelId);
        iconView.setAdjustViewBounds(true);
        iconView.setId(iconId);
        layout.addView(iconView, iconIvParams);

        // Headline
        headlineView = new TextView(context);
        // MATCH_PARENT width means the headline takes the row width between the icon and the
        // rating bar, which is aligned to the right edge.
        RelativeLayout.LayoutParams headlineTvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        headlineTvParams.addRule(RelativeLayout.RIGHT_OF,iconId);
        headlineTvParams.addRule(RelativeLayout.LEFT_OF,ratingId);
        headlineView.setTextSize(14);
        headlineView.setId(headlineId);
        headlineView.setPadding(dipToPixels(5),0,0,0);
        headlineView.setTextColor(Color.parseColor("#000000"));
        // A single line ending in an ellipsis keeps a long headline from wrapping and pushing the
        // body and media down.
        headlineView.setSingleLine(true);
        headlineView.setMaxLines(1);
        headlineView.setEllipsize(TextUtils.TruncateAt.END);
        layout.addView(headlineView, headlineTvParams);

        //Rating bar
        starRatingView = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
        // The headline's LEFT_OF rule needs this id to find the rating bar, and the bar is pinned
        // to the parent's right edge by the rule below.
        starRatingView.setId(ratingId);
        RelativeLayout.LayoutParams ratingBarStarsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ratingBarStarsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The rating is display-only, so a tap cannot change the rating the ad supplied.
        starRatingView.setIsIndicator(true);
        starRatingView.setNumStars(5);
        starRatingView.setPadding(dipToPixels(5),0,0,0);
        // With 5 stars and a 0.5 step, a rating snaps to the nearest half star. For example, 4.3
        // becomes progress round(4.3 * 2) = 9, which shows as 4.5 stars.
        starRatingView.setStepSize(0.5f);
        layout.addView(starRatingView, ratingBarStarsParams);

        //Description view
        bodyView = new TextView(context);
        bodyView.setId(bodyId);
        RelativeLayout.LayoutParams bodyTvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placing the body below the headline and to the right of the icon lines its left edge up
        // with the headline under the same icon.
        bodyTvParams.addRule(RelativeLayout.BELOW,headlineId);
        bodyTvParams.addRule(RelativeLayout.RIGHT_OF,iconId);
        bodyView.setPadding(dipToPixels(5),0,0,0);
        bodyView.setTextColor(Color.parseColor("#000000"));
        bodyView.setTextSize(10);
        // The body is capped at two lines, and anything longer ends in an ellipsis.
        bodyView.setMaxLines(2);
        bodyView.setEllipsize(TextUtils.TruncateAt.END);
        layout.addView(bodyView, bodyTvParams);

        //Media view
        mediaView = new MediaView(context);
        // The width fills the card; the height comes from MediaHeights rather than wrapping the
        // content, so the card's size does not depend on the media loaded.
        RelativeLayout.LayoutParams bodyMvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                MediaHeights.getMediaHeight(context));
        mediaView.setForegroundGravity(Gravity.CENTER);
        mediaView.setId(mediaId);
        bodyMvParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bodyMvParams.addRule(RelativeLayout.BELOW,bodyId);
        bodyMvParams.addRule(RelativeLayout.BELOW,iconId);
        mediaView.setPadding(0,dipToPixels(5),0,0);
        layout.addView(mediaView, bodyMvParams);

        //Call to action button
        callToActionView = new Button(context);
        callToActionView.setId(callToActionId);
        RelativeLayout.LayoutParams callToActionBtnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Negative left, right and bottom margins pull the button 5 dp past the card's 6 dp
        // padding, so it almost reaches the card edges. The positive top margin spaces it below
        // the media view.
        callToActionBtnParams.bottomMargin = -dipToPixels(5);
        callToActionBtnParams.leftMargin = -dipToPixels(5);
        callToActionBtnParams.rightMargin = -dipToPixels(5);
        callToActionBtnParams.topMargin = dipToPixels(5);
        callToActionBtnParams.addRule(RelativeLayout.BELOW,mediaId);
        callToActionView.setGravity(Gravity.CENTER);
        callToActionView.setTextSize(12);
        callToActionView.setPadding(0, 0, 0, dipToPixels(5));
        callToActionView.setTypeface(null, Typeface.BOLD);
        callToActionView.setTextColor(Color.WHITE);
        // This localized label is only a placeholder: bindAd replaces it with the ad's own
        // call-to-action text.
        callToActionView.setText(LocalizedStrings2.getInstance(context).install);
        callToActionView.setBackgroundDrawable(ViewUtils.createGradientDrawable(Color.parseColor("#b0b4ba"),Color.parseColor("#636b77")));

        layout.addView(callToActionView, callToActionBtnParams);

        // The RelativeLayout is the only child of the ad view, so all the assets sit inside the
        // one registered container.
        adView.addView(layout);
    }

    @Override
    public void bindAd(NativeAd nativeAd) {
        // The cast only works for app-install ads; any other NativeAd subtype throws
        // ClassCastException. After the video check, the six views are registered with the ad view
        // so the ad library knows which child shows which asset. They are then read back through
        // the getters and filled in. The icon line calls getDrawable on getIcon directly, so an ad
        // without an icon image is not handled.
        NativeAppInstallAd install = (NativeAppInstallAd) nativeAd;

        VideoController vc = install.getVideoController();
        // The video controller is only used for logging here; the view setup is the same either
        // way.
        if (vc != null) {
            if (vc.hasVideoContent()) {
                Logger.log(logTag, "install ad has video content");
            } else {
                Logger.log(logTag, "install ad has no video content ");
            }
        }

        ((NativeAppInstallAdView) adView).setHeadlineView(headlineView);
        ((NativeAppInstallAdView) adView).setBodyView(bodyView);
        ((NativeAppInstallAdView) adView).setCallToActionView(callToActionView);
        ((NativeAppInstallAdView) adView).setIconView(iconView);
        ((NativeAppInstallAdView) adView).setStarRatingView(starRatingView);
        ((NativeAppInstallAdView) adView).setMediaView(mediaView);

        ((TextView) ((NativeAppInstallAdView) adView).getHeadlineView()).setText(install.getHeadline());
        ((TextView) ((NativeAppInstallAdView) adView).getBodyView()).setText(install.getBody());
        ((Button) ((NativeAppInstallAdView) adView).getCallToActionView()).setText(install.getCallToAction());
        ((ImageView) ((NativeAppInstallAdView) adView).getIconView()).setImageDrawable(install.getIcon().getDrawable());


        // INVISIBLE rather than GONE keeps the rating bar's space, so the headline, which is
        // anchored LEFT_OF it, keeps the same width whether or not a rating exists.
        if (install.getStarRating() == null) {
            ((NativeAppInstallAdView) adView).getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) ((NativeAppInstallAdView) adView).getStarRatingView())
                    .setRating(install.getStarRating().floatValue());
            ((NativeAppInstallAdView) adView).getStarRatingView().setVisibility(View.VISIBLE);
        }

        // The ad is attached only after every asset view is registered and filled; invalidate then
        // asks for a redraw with the new content.
        adView.setNativeAd(install);
        adView.invalidate();
    }
}
