/*
 * Parses a server reply into a re-engagement id ("reid") and a list of ReEngagement objects built
 * from its "banner" array, each tagged with that id. Banners are read only when "ret" is 0 and the
 * reid is non-empty. Missing keys and malformed entries are swallowed, so fromJson always returns
 * an object, possibly with an empty list.
 */
package app.callerid;

import com.calldorado.data.ReEngagement;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdZoneResponse implements Serializable {

	private static final long serialVersionUID = 1620672609955364060L;

	private ArrayList<ReEngagement> engagements = new ArrayList<ReEngagement>();

	/**
	 * Stays "0" only for instances made with the constructor; fromJson always overwrites it, with
	 * "" when the reply has no reid.
	 */
	private String reEngagementId = "0";

	public ArrayList getEngagements() {
		return engagements;
	}

	public String getReEngagementId() {
		return reEngagementId;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AdZoneResponse response = (AdZoneResponse) o;

		// Equality and the hash use only the engagements, so two replies with different ids but
		// equal banners are equal.
		return engagements.equals(response.engagements);

	}

	@Override
	public int hashCode() {
		return engagements.hashCode();
	}

	public static AdZoneResponse fromJson(JSONObject j) {
		String reid = "";
		int ret = -1;
		try {
			ret = j.getInt("ret");
		} catch (JSONException e) {}

		try {
			reid = j.getString("reid");
		} catch (JSONException e) {}

		AdZoneResponse response = new AdZoneResponse();
		response.reEngagementId = reid;
		if (ret == 0 && !reid.isEmpty()) {

			try {
				JSONArray banners = j.getJSONArray("banner");
				if (banners != null && banners.length() > 0) {
					for (int i = 0; i < banners.length(); i++) {

						ReEngagement engagement = ReEngagement.fromJson(banners.getJSONObject(i), reid);
						response.engagements.add(engagement);
					}
				}
			} catch (JSONException e) {}
		}
		return response;
	}
}
