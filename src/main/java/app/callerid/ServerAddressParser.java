/*
 * Carries a server reply's "ret" result, "said" message and address list, and converts it to and
 * from JSON under those same keys. fromJson reads each key in its own try, so a missing key leaves
 * its field null, or the list empty, while the rest still load. toJson returns null for a null
 * argument.
 */
package app.callerid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerAddressParser implements Serializable {

	private String result = null;
	private List<String> addresses = new ArrayList<String>();

	private String message = null;



	public ServerAddressParser() {		
	}
	
	public ServerAddressParser(String result, String said, ArrayList<String> addresses) {
		this.result = result;
		this.addresses = addresses;
		this.message = said;
	}
	
	public String getMessage() {
		return message;
	}

	public List<String> getAddresses() {
		return addresses;
	}
	
	public static ServerAddressParser fromJson(JSONObject json_obj) {
		ServerAddressParser result = new ServerAddressParser();

		try {
			result.result = json_obj.getString("ret");
		} catch (JSONException e) {
		}
		
		try {
			result.message = json_obj.getString("said");
		} catch (JSONException e1) {
		}
		
		try {
			JSONArray addressesArray = json_obj.getJSONArray("addresses");
			// Reading stops at the first index where isNull is true, which includes any index past
			// the end. A JSON null inside the array therefore cuts the list short:
			// ["a","b",null,"c"] yields only a and b.
			for (int i = 0; !addressesArray.isNull(i); i++) {
				result.addresses.add(addressesArray.getString(i));
			}
		} catch (JSONException e) {
		}


		return result;
	}

	public static JSONObject toJson(ServerAddressParser adresses) {
		JSONObject result = null;

		if (adresses != null) {
			result = new JSONObject();
			
			try {
				result.put("ret", adresses.result);
            } 
			catch (JSONException e) {
                e.printStackTrace();
            }

			try {
				result.put("said", adresses.getMessage());
            } 
			catch (JSONException e) {
                e.printStackTrace();
            }			

			JSONArray jsonArray = new JSONArray();

			for (String address : adresses.getAddresses()) {
				jsonArray.put(address);
			}

			try {
				result.put("addresses", jsonArray);
            } 
			catch (JSONException e) {
                e.printStackTrace();
            }
		}

		return result;
	}
}
