/*
 * Declares Tag, an interface with no methods or constants to implement.
 */
package app.callerid;

public interface Tag {}
