package app.callerid;

/**
 * An entry of a ScreenItemList. Nothing reads or sets anything of one, so it holds nothing.
 */
public final class ScreenItem {
}
