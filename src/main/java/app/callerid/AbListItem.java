package app.callerid;

/*
 * A list item with a title, description, rating, phone number, type and image color.
 * It is simple object with getters
 */
public final class AbListItem {
    /**
     * No setter exists, so every field keeps the value passed to the constructor for the object's
     * whole lifetime.
     */
    private int imageColor;
    private String title;
    private String description;
    private int rating;
    private String phoneNumber;
    private int type;

    /**
     * Required constructor
     *
     * @param title       The title of the item
     * @param description The subtitle of the item
     * @param rating      The rating of the item
     * @param phoneNumber The phone number of the item
     * @param type        The type of the item
     * @param imageColor  The color of the item's image
     */
    public AbListItem(String title, String description, int rating, String phoneNumber, int type, int imageColor) {
        // No argument is checked. A null title, description or phone number is stored as it is,
        // and toString prints it as the text null.
        this.title = title;
        this.description = description;
        this.rating = rating;
        this.phoneNumber = phoneNumber;
        this.type = type;
        this.imageColor = imageColor;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getImageColor() {
        return this.imageColor;
    }

    public int getRating() {
        return rating;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // The label reads ABListItem, which differs from the class name in case. Anything matching
        // on this output relies on that spelling.
        return "ABListItem{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", rating=" + rating +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", type=" + type +
                ", imageColor=" + imageColor +
                '}';
    }
}
