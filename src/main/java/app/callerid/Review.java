/*
 * Holds one rating in mutable fields, the review text and a star count, and lists them in toString
 * for display or logging.
 */
package app.callerid;

public final class Review {
    private String review;
    /**
     * setNumberOfStars accepts any int, and no range is checked.
     */
    private int numberOfStars;
    /**
     * Has no getter or setter, so toString is the only member that reads it.
     */
    private String company;

    public Review() {
    }

    public String getReview() {
        return this.review;
    }

    public void setReview(final String review) {
        this.review = review;
    }

    public int getNumberOfStars() {
        return this.numberOfStars;
    }

    public void setNumberOfStars(final int numberOfStars) {
        this.numberOfStars = numberOfStars;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("Review [review=");
        builder.append(this.review);
        builder.append(", numberOfStars=");
        builder.append(this.numberOfStars);
        builder.append(", company=");
        builder.append(this.company);
        builder.append("]");
        return builder.toString();
    }
}
