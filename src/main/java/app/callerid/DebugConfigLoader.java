/*
 * Exchanges debug configuration with a server through Volley. fetchDebugConfig GETs a JSON object,
 * parses it into commands with ConfigJson, marks each ServerConfig among them as debug config and
 * hands the list to ServerReplyReceiver. sendDebugConfig POSTs the object built by
 * ConfigJson.buildCommandRequest and ignores the reply body. Both call the callback's onStarted
 * before queueing the request and onFinished after either success or error.
 */
package app.callerid;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.calldorado.android.ui.DebugDialog$6$1;
import com.calldorado.android.ui.DebugDialog$7$1;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugConfigLoader {

    private static final String tag = DebugConfigLoader.class.getSimpleName();

    /**
     * Package-private constructor; the work is done by the static methods.
     */
    DebugConfigLoader() {}

    /**
     * Each call creates and starts its own RequestQueue with a 1 MB disk cache in the app cache
     * directory, so no queue is shared between calls.
     */
    public static void fetchDebugConfig(final Context context, final DebugDialog$7$1 callback) {
        // Instantiate the cache
        Cache cache = new DiskBasedCache(context.getCacheDir(), 1024 * 1024); // 1MB cap

        // Set up the network to use HttpURLConnection as the HTTP client.
        Network network = new BasicNetwork(new HurlStack());

        // Instantiate the RequestQueue with the cache and network.
        RequestQueue mRequestQueue = new RequestQueue(cache, network);

// Start the queue
        mRequestQueue.start();


// Formulate the request and handle the response.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, CalldoradoManager.getInstance(context).getClientConfig().getServerAddress("https://debugconf.example/api/rootObject"), null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.log(tag, "Response: " + response.toString());

                        // The reply is turned back into a string for the parser; the returned list
                        // is raw, so each entry is checked with instanceof before it is treated as
                        // a ServerConfig.
                        ArrayList changes = ConfigJson.parseCommands(context, response.toString());
                        for (Object cmd : changes) {
                            if (cmd instanceof ServerConfig) {
                                ((ServerConfig) cmd).enableDebugConf();
                            }
                        }
                        Logger.debug(tag, "Debug config parsed: " + changes.toString());

                        // Only the parsed command list is passed on; the other two arguments are
                        // null.
                        new ServerReplyReceiver(context).processReply(null, changes, null);

                        // onFinished comes after the reply has been processed, so the caller sees
                        // the new configuration already applied.
                        callback.onFinished();
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.error(tag, "error=" + error.toString());
                        // An error still ends with onFinished, so the caller's start/finish
                        // pairing holds on failure.
                        callback.onFinished();
                    }
                });

// Add the request to the queue
        callback.onStarted();
        // onStarted is signalled before the request is queued, so it precedes the matching
        // onFinished.
        mRequestQueue.add(jsObjRequest);
    }

    public static void sendDebugConfig(final Context context, final DebugDialog$6$1 callback) {

        // Instantiate the cache
        Cache cache = new DiskBasedCache(context.getCacheDir(), 1024 * 1024); // 1MB cap

        // Set up the network to use HttpURLConnection as the HTTP client.
        Network network = new BasicNetwork(new HurlStack());

        // Instantiate the RequestQueue with the cache and network.
        RequestQueue mRequestQueue = new RequestQueue(cache, network);

// Start the queue
        mRequestQueue.start();
        // If building the request throws JSONException, obj stays null and the POST below is still
        // sent, with a null body.
        JSONObject obj = null;
        try {
            obj = ConfigJson.buildCommandRequest(context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (obj != null) {
            Logger.log(tag, "Obj to send: " + obj.toString());
        }


// Formulate the request and handle the response.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, CalldoradoManager.getInstance(context).getClientConfig().getServerAddress("https://debugconf.example/api/rootObject"), obj,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // The response content is not read; success only ends the callback.
                        callback.onFinished();
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.error(tag, "error=" + error.toString());
                        callback.onFinished();
                    }
                });

// Add the request to the queue
        callback.onStarted();
        mRequestQueue.add(jsObjRequest);

    }

    /**
     * Two-step progress contract with the same onStarted/onFinished calls the loader makes on its
     * callbacks.
     */
    public interface Completion {
        void onStarted();
        void onFinished();
    }

}
