/*
 * Base for ad loaders that holds the call's context flags, the provider name, the ad unit id and a
 * response flag. Subclasses build, load and show the ad view through three abstract methods.
 * toString dumps all of this state for logging.
 */
package app.callerid;

import android.content.Context;
import android.view.ViewGroup;

public abstract class AdLoader2
        extends BaseAdLoader
{

    protected boolean               isIncoming;
    protected boolean               isBusiness;
    protected boolean               isInContacts;
    protected boolean               isMissedCall;

    public String                   providerName;
    public String                   adUnitId;
    /**
     * Starts false, and nothing in this class sets it, so subclasses are responsible for changing
     * it.
     */
    public boolean                  responded   = false;
    public Context                  context;
    protected AdBannerStorage       adContainer;

    public AdLoader2(Context context)
    {
        this.context = context;
    }// end: public AdLoader2(Context context)

    public String getProviderName()
    {
        return providerName;
    }

    public String getAdUnitId()
    {
        return adUnitId;
    }

    @Override
    public String toString()
    {
        return "AdLoader{" +
                "isIncoming=" + isIncoming +
                ", isBusiness=" + isBusiness +
                ", isInContacts=" + isInContacts +
                ", missedCall=" + isMissedCall +
                ", response=" + responded +
                ", providerName='" + providerName + '\'' +
                ", adUnitId='" + adUnitId + '\'' +
                ", adContainer=" + adContainer +
                '}';
    }// end: public String toString()

    /**
     * Sends an "ad_clicked" event whose image_name value is the given name with "clicked_" in
     * front, so "banner" becomes "clicked_banner".
     */
    public void trackAdClick(Context context, String name)
    {
        ViewUtils.trackEvent(context, "ad_clicked", "image_name", "clicked_" + name);
    }// end: public void trackAdClick(Context context, String name)


    public abstract ViewGroup createAdView();

    public abstract void loadAd(Context context);

    public abstract void show();
}// end: public abstract class AdLoader2
