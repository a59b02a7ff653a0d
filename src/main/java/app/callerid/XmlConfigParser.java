/*
 * Serializable holder for a return code, an xlid string and a data payload, converted to and from
 * JSON. fromJson reads "ret", "xlid" and a URL-decoded "data", and any field that is missing or
 * fails keeps its default of -1 or null. toJson writes only xlid and the URL-encoded data, so the
 * return code does not survive a round trip.
 */
package app.callerid;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class XmlConfigParser implements Serializable {

	private Integer returnCode = -1;
	private String xlid = null;
	private String data = null;

	private XmlConfigParser() {
	}

	public XmlConfigParser(String xml, String data) {
		this.xlid = xml;
		this.data = data;
	}

	public Integer getReturnCode() {
		return returnCode;
	}

	public String getXlid() {
		return xlid;
	}

	public String getData() {
		return data;
	}

	public void setXlid(String s) {
		xlid = s;
	}

	@Override
	public String toString() {
		return "ServerXML{" + "xlid='" + xlid + '\'' + ", data='" + data
				+ '\'' + '}';
	}

	public static XmlConfigParser fromJson(JSONObject object) {
		XmlConfigParser xml = new XmlConfigParser();
		try {
			xml.returnCode = object.getInt("ret");
		} catch (JSONException e) {

		}
		try {
			xml.setXlid(object.getString("xlid"));
		} catch (JSONException e) {

		}

		try {
			xml.data = URLDecoder
					.decode(object.getString("data"), "UTF-8");
		} catch (JSONException | UnsupportedEncodingException e) {

		}

		return xml;
	}

	public static JSONObject toJson(XmlConfigParser xml) {
		// A null holder gives null rather than an empty object.
		if (xml == null) {
			return null;
		}

		JSONObject object = new JSONObject();
		try {
			object.put("xlid", xml.getXlid());
		} catch (JSONException e) {

		}
		try {
			object.put("data",
					xml.getData() == null ? null
							: URLEncoder.encode(xml.getData(), "UTF-8"));
		} catch (JSONException | UnsupportedEncodingException e) {

		}

		return object;
	}
}
