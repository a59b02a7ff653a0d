package app.callerid;

/**
 * The settings a SettingsHolder holds. Nothing reads or sets anything of them, so the type holds
 * nothing.
 */
public final class PzsList {
}
