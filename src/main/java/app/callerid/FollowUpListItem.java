package app.callerid;

import android.graphics.Bitmap;
import android.view.View;

/*
 * A list item with an icon, a title, a type and an optional banner.
 * It is simple object with getters and setters
 */
public final class FollowUpListItem {
    /**
     * Icon has only a setter. It is read back only through toString.
     */
    private Bitmap icon;
    private String svgFontIcon;
    private String title;
    private int type;
    private View view;
    private boolean hasBanner;
    private Bitmap bannerImage;

    /**
     * Leaves title and svgFontIcon null and type 0, which is the code ActionItem gives to an
     * unknown action name.
     */
    public FollowUpListItem() {
    }

    /**
     * Required constructor
     *
     * @param svgFontIcon The font icon of the item
     * @param title       The title of the item
     * @param type        The type of the item
     */
    public FollowUpListItem(String svgFontIcon, String title, int type) {
        this.svgFontIcon = svgFontIcon;
        this.title = title;
        this.type = type;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }


    /**
     * The flag and bannerImage are set separately, so a true flag does not guarantee a non-null
     * bannerImage.
     */
    public boolean getHasBanner() {
        return hasBanner;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // 210 is the type code of a re-engagement item
    public void setReengagementType() {
        this.type = 210;
    }

    public void setHasBanner(boolean hasBanner) {
        this.hasBanner = hasBanner;
    }

    public Bitmap getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(Bitmap bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getSvgFontIcon() {
        return svgFontIcon;
    }

    public void setSvgFontIcon(String svgFontIcon) {
        this.svgFontIcon = svgFontIcon;
    }

    @Override
    public String toString() {
        return "FollowUpListItem{" +
                "icon=" + icon +
                ", svgFontIcon='" + svgFontIcon + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", hasBanner=" + hasBanner +
                ", bannerImage=" + bannerImage +
                '}';
    }
}
