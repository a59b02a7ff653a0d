/*
 * Builds the JSON bodies the client sends to its server and turns the server's command response
 * back into Java objects. buildRequest and buildPhoneRequest each write their arguments into one
 * flat object under short keys. parseCommands walks the "command" object of a response. Each known
 * key becomes a parsed model, except "banner-priority", which is written straight into the banner
 * storage held by CalldoradoManager. buildCommandRequest goes the other way: it serializes the
 * current config, banner storage, XML, follow-up and package-info state under a "command" object,
 * using the same key names parseCommands reads.
 */
package app.callerid;

import android.content.Context;

import com.calldorado.android.ClientConfig;
import com.calldorado.android.XMLAttributes;
import com.calldorado.data.Search;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigJson {

    private final static String TAG = ConfigJson.class.getSimpleName();

    /**
     * Maps each argument to a short wire key, and several names differ from their key:
     * identificationMethod goes to "fuid", deviceIdentifierVersion to "diid", runSource to "apid"
     * and applaunchSource to "adid". When changing one, check the put calls rather than the
     * parameter order. Any JSONException from put propagates to the caller.
     */
    public static JSONObject buildRequest(String packageName, String gcmRegId, String identificationMethod,
                                          String deviceIdentifierVersion, String advertisingIdentifier, String buildNumber,
                                          String runSource, String subscriptionId, String frequentlyUsedCID,
                                          String mcc, String mnc, String applaunchSource, String bpid, String spid,
                                          String suidFallback, String taid, String targetPackageName, Boolean advertisingIdDnt,
                                          String reidString, int xrifVersion, boolean showBlockInfo, String amString,
                                          String avString, String xrefId, String sdksInstalled, boolean isTunnelled,
                                          boolean isTenjin, String referral, String storeId, String auid, String dpid) throws JSONException {
        JSONObject jo = new JSONObject();
        // The subscription id is logged before any field is written.
        Logger.log("suid", "suid = "+subscriptionId);
        jo.put("name", packageName);
        jo.put("pkid", gcmRegId);
        jo.put("diid", deviceIdentifierVersion);
        jo.put("acid", advertisingIdentifier);
        jo.put("suid", subscriptionId);
        jo.put("said", suidFallback);
        jo.put("bnid", buildNumber);
        jo.put("apid", runSource);
        jo.put("fuid", identificationMethod);
        jo.put("clid", frequentlyUsedCID);
        jo.put("mcc", mcc);
        jo.put("mnc", mnc);
        jo.put("taid", taid);
        jo.put("adid", applaunchSource);
        jo.put("package", targetPackageName);
        jo.put("am", amString);
        jo.put("av", avString);
        jo.put("bpid", bpid);
        jo.put("spid", spid);
        // advertisingIdDnt is a boxed Boolean, so it goes through the Object overload of put,
        // where org.json drops the key entirely if the value is null.
        jo.put("addt", advertisingIdDnt);
        jo.put("reid", reidString);
        jo.put("xlid", xrefId);

        // The int overload stores xrifVersion as a JSON number under "flag".
        jo.put("flag", xrifVersion);

        jo.put("premium", showBlockInfo);
        jo.put("sdks", sdksInstalled);
        jo.put("tunnel", isTunnelled);
        jo.put("tenjin", isTenjin);
        jo.put("store_id", storeId);
        // A null referral, auid or dpid leaves its key out of the body, e.g. referral == null
        // gives no "referral" entry.
        if (referral != null) {
            jo.put("referral", referral);
        }
        if (auid != null) {
            jo.put("auid", auid);
        }
        if (dpid != null) {
            jo.put("dpid", dpid);
        }

        return jo;
    }

    /**
     * Wraps one number to look up. Each flag is added only when true, and it carries the string
     * "true" rather than a JSON boolean, so a false flag means the key is absent. The auto
     * argument is the one that sets the "manual" key.
     */
    public static JSONObject buildPhoneRequest(String potential_phone_nr, boolean isAlternative, boolean auto) throws JSONException {
        JSONObject jo = new JSONObject();
        jo.put("phone", potential_phone_nr);
        if (isAlternative) {
            jo.put("alternative", "true");
        }
        if (auto) {
            jo.put("manual", "true");
        }
        return jo;
    }

    /**
     * Returns an empty list when the response, its "command" or its "config" is missing; otherwise
     * a list whose first element is the ServerConfig built from "command"."config",
     * followed by one entry per recognised command key, in the order the keys come back.
     */
    public static ArrayList<Object> parseCommands(Context context, String responseString) {
        ArrayList<Object> parsedCommands = new ArrayList<>();
        JSONObject responseObject = null;
        try {
            // A parse failure is only printed; responseObject stays null and an empty list is
            // returned.
            responseObject = new JSONObject(responseString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseObject == null) {
            return parsedCommands;
        }

        // getJSONObject throws when the key is missing or its value is not an object, and each
        // such failure is printed and becomes an early empty return.
        JSONObject commandObject = null;
        try {
            commandObject = responseObject.getJSONObject("command");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (commandObject == null) {
            return parsedCommands;
        }

        JSONObject parsedConfigJson = null;
        try {
            parsedConfigJson = commandObject.getJSONObject("config");

        } catch (JSONException e) {

            e.printStackTrace();
        }
        if (parsedConfigJson == null) {
            return parsedCommands;
        }
        // Added before the key loop so callers can rely on index 0 being the server config; a
        // missing "config" returns an empty list above.
        parsedCommands.add(ServerConfig.fromJson(parsedConfigJson));
        Logger.log("TAG", "Parsed serverconfig = " + parsedCommands.get(0).toString());

        // The loop also visits "config" itself, which falls to the default branch, so the server
        // config is not added twice; unlisted keys are ignored the same way.
        for (Iterator<String> iter = commandObject.keys(); iter.hasNext(); ) {
            String key = iter.next();

            // The try sits inside the loop, so a value that is not a JSON object drops only that
            // one key and parsing continues. For example, a "referral" whose value is a string
            // throws here and adds nothing.
            try {
                JSONObject value = commandObject.getJSONObject(key);
                switch (key) {
                    case "server-address":
                        parsedCommands.add(ServerAddressParser.fromJson(value));
                        break;
                    case "contact-manual":
                        parsedCommands.add(ContactManualParser.fromJson(value));
                        break;
                    case "sku":
                        parsedCommands.add(SuidSkuModel.fromJson(value));
                        break;
                    case "search":
                        parsedCommands.add(Search.fromJson(value));
                        break;
                    // Adds nothing to the returned list. It updates the shared banner storage in
                    // place, first the bpid and then the zone list, both read from the same value.
                    case "banner-priority":
                        AdBannerStorage adBannerStorage = CalldoradoManager.getInstance(context).getBannerStorage();
                        adBannerStorage.setBpidFromJson(value);
                        adBannerStorage.setAdZoneList(AdZoneList.fromJson(value));
                        break;
                    case "package-info":
                        parsedCommands.add(AdConfigSet.fromJson(value));
                        break;
                    case "xml":
                        parsedCommands.add(XmlConfigParser.fromJson(value));
                        break;
                    case "follow-up":
                        parsedCommands.add(FollowUpParser.fromJson(value));
                        break;
                    case "targeting-namelist":
                        parsedCommands.add(NamelistParser.fromJson(value));
                        break;
                    case "targeting-current":
                        parsedCommands.add(CurrentTargetingParser.fromJson(value));
                        break;
                    case "targeting-historic":
                        parsedCommands.add(HistoricTargetingParser.fromJson(value));
                        break;
                    case "screen-priority":
                        parsedCommands.add(AccountInfo.fromJson(value));
                        break;
                    case "reengage":
                        parsedCommands.add(AdZoneResponse.fromJson(value));
                        break;
                    // Only the key's presence is recorded: a plain "referral" string marker is
                    // added and the object's contents are not read.
                    case "referral":
                        parsedCommands.add(new String("referral"));
                        break;
                    default:
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return parsedCommands;
    }

    /**
     * Produces {"command": {"config", "banner-priority", "xml", "follow-up", "package-info"}} from
     * current client state, the shape parseCommands consumes. Each call builds fresh objects,
     * reading the banner storage, client config and XML attributes.
     */
    public static JSONObject buildCommandRequest(Context context) throws JSONException {
        CalldoradoManager appContainer = CalldoradoManager.getInstance(context);
        ClientConfig clientConfig = appContainer.getClientConfig();
        AdBannerStorage bannerStorage = appContainer.getBannerStorage();
        JSONObject commandObject = new JSONObject();
        JSONObject containerObject = new JSONObject();

        JSONObject configObject = ServerConfig.toJson(context);

        containerObject.put("config", configObject);
        containerObject.put("banner-priority", bannerStorage.toJson());

        JSONObject parsedXml = XmlConfigParser.toJson(XMLAttributes.getInstance(context).getXmlConfig());
        // The xml, follow-up and package-info sections each get "ret": 0 added after
        // serialization; config and banner-priority go out as their toJson returns them.
        parsedXml.put("ret", 0);

        containerObject.put("xml", parsedXml);
        JSONObject parsedFollowUp = FollowUpParser.toJson(clientConfig.getFollowUp());
        parsedFollowUp.put("ret", 0);

        containerObject.put("follow-up", parsedFollowUp);
        JSONObject parsedPackageInfo = AdConfigSet.toJson(clientConfig.getPackageInfo());
        parsedPackageInfo.put("ret", 0);

        containerObject.put("package-info", parsedPackageInfo);

        commandObject.put("command", containerObject);
        return commandObject;
    }
}
