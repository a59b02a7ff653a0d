package com.calldorado.android.ad.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeAsset;

/**
 * The view of a fetched Flurry native ad: image, headline and summary, side by side.
 */
public class FlurryNativeAd extends RelativeLayout {
	/**
	 * Fixed ids let the RelativeLayout rules name the views. They need to be unique only within
	 * this layout.
	 */
	private final int imageId = 9991;
	private final int headlineId = 9992;
	private final int summaryId = 9993;

	public FlurryNativeAd(Context context) {
		super(context);
	}

	/**
	 * Builds the views on the given background colour and loads the ad's assets into them; an
	 * asset the ad lacks leaves its view empty.
	 */
	public void populateAd(FlurryAdNative ad, int backgroundColor) {
		// A second call replaces the views rather than stacking new ones under the old.
		removeAllViews();
		setBackgroundColor(backgroundColor);
		int padding = dp(6);
		setPadding(padding, padding, padding, padding);

		ImageView image = new ImageView(getContext());
		image.setId(imageId);
		image.setAdjustViewBounds(true);
		// The image is a 40 x 40 dp square, which is 80 x 80 px at density 2.0.
		addView(image, new LayoutParams(dp(40), dp(40)));

		TextView headline = new TextView(getContext());
		headline.setId(headlineId);
		headline.setTextSize(14);
		headline.setTextColor(Color.BLACK);
		headline.setSingleLine(true);
		headline.setEllipsize(TextUtils.TruncateAt.END);
		LayoutParams headlineParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The headline sits right of the image. The summary sits right of the image and below the
		// headline.
		headlineParams.addRule(RIGHT_OF, imageId);
		headline.setPadding(dp(5), 0, 0, 0);
		addView(headline, headlineParams);

		TextView summary = new TextView(getContext());
		summary.setId(summaryId);
		summary.setTextSize(10);
		summary.setTextColor(Color.BLACK);
		// The summary gets at most two lines and the headline one; both are cut with an ellipsis
		// at the end.
		summary.setMaxLines(2);
		summary.setEllipsize(TextUtils.TruncateAt.END);
		LayoutParams summaryParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		summaryParams.addRule(RIGHT_OF, imageId);
		summaryParams.addRule(BELOW, headlineId);
		summary.setPadding(dp(5), 0, 0, 0);
		addView(summary, summaryParams);

		load(ad, "secImage", image);
		load(ad, "headline", headline);
		load(ad, "summary", summary);
	}

	private void load(FlurryAdNative ad, String name, View view) {
		FlurryAdNativeAsset asset = ad.getAsset(name);
		if (asset != null) {
			asset.loadAssetIntoView(view);
		}
	}

	private int dp(float dip) {
		// Rounds up, so 5 dp at density 1.5 (7.5 px) gives 8 px, and a positive size never becomes
		// 0 px.
		return (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics()));
	}
}
