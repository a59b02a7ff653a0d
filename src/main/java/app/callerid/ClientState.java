/*
 * Holds a client's id, cst id, active flag and screen Setting, and writes them into a JSONObject
 * under the keys clid, cstid, active and screen. Each put has its own try, so a key that fails is
 * logged and skipped while the others are still written.
 */
package app.callerid;

import com.calldorado.data.Setting;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClientState implements Serializable{


    public void setScreen(Setting screen) {
        this.screen = screen;
    }

    public void activate(){
        this.active = true;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCstId(int cstId) {
        this.cstId = cstId;
    }

    int cstId = 0;
    /**
     * A new instance starts active, with an empty client id and cst id 0; activate only ever sets
     * the flag back to true.
     */
    boolean active = true;
    String clientId = "";


    Setting screen;



    public static JSONObject toJson(ClientState clientState){
        JSONObject result = new JSONObject();


        try {
            result.put("clid", clientState.clientId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            result.put("cstid", clientState.cstId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            result.put("active", clientState.active);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            result.put("screen", Setting.toJson(clientState.screen));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

}
