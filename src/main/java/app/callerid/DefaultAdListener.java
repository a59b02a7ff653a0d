package app.callerid;

/**
 * Adds nothing; every callback comes unchanged from LocalizedStrings2.AdListener2.
 */
final class DefaultAdListener extends LocalizedStrings2.AdListener2 {
    protected DefaultAdListener() {
        super();
    }
}
