/*
 * Wraps a single PzsList in a public mutable field.
 */
package app.callerid;

public final class SettingsHolder {
	public PzsList settings;
	public SettingsHolder(PzsList s) {
		this.settings = s;
	}
}
