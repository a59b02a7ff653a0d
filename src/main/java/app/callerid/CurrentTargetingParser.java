/*
 * Reads and writes targeting parameters from a JSON object whose "data" string holds
 * semicolon-separated key=value pairs. The pairs are kept flattened in one list, key then value,
 * and fromJson adds two items per pair. toJson walks that list two at a time to rebuild the
 * string. The "ret" string is carried along unchanged.
 */
package app.callerid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CurrentTargetingParser implements Serializable {
	
	private static final long serialVersionUID = 6509741605066968790L;

	private String result = null;
	private List<String> entries = new ArrayList<String>();

	
	public List<String> getEntries() {
		return entries;
	}

	public List<String> getTargetingParams() {
		return getEntries();
	}
	
	public static CurrentTargetingParser fromJson(JSONObject json_obj) {
		CurrentTargetingParser result = new CurrentTargetingParser();

		try {
			result.result = json_obj.getString("ret"); 
		} 
		catch (JSONException e) {
		}
		
		try {
			String[] serializedEntries = json_obj.getString("data").split(";");
			
			for (String serializedEntry : serializedEntries) {
				if (serializedEntry.length() == 0) {
					continue;
				}
				// The -1 limit keeps trailing empty parts. "a=" splits into ["a",""], and a bare
				// "a" gives ["a"], whose value becomes the empty string. Empty segments are
				// skipped above, so "x=1;;y=" yields x, 1, y, "". With "a=b=c" only a and b are
				// kept.
				String[] splittedEntry = serializedEntry.split("=", -1);
				result.entries.add(splittedEntry[0]);
				result.entries.add(splittedEntry.length > 1 ? splittedEntry[1] : "");
			}
		} 
		catch (JSONException e) {
		}


		return result;
	}

	public static JSONObject toJson(CurrentTargetingParser currentTargetingParser) {
		JSONObject result = null;

		if (currentTargetingParser != null) {
			result = new JSONObject();
			
			try {
				result.put("ret", currentTargetingParser.result);
            } 
			catch (JSONException e) {
                e.printStackTrace();
            }

			List<String> entries = currentTargetingParser.getEntries();
			String serializedEntries = "";
			
			for (int i = 0; i <= entries.size()-1; i=i+2) {
				boolean first = (i == 0);
				if (!first) {
					serializedEntries += ";";
				}
				String serializedEntry = entries.get(i) + "=" + entries.get(i+1);
				serializedEntries += serializedEntry;
			}
			
			try {
				result.put("data", serializedEntries);
            } 
			catch (JSONException e) {
                e.printStackTrace();
            }
		}

		return result;
	}	
	
}
