/*
 * Declares Utility, a final class with no members beyond its default constructor.
 */
package app.callerid;

public final class Utility {}
