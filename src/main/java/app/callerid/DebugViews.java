package app.callerid;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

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
import com.calldorado.android.ui.debugDialogItems.debugFragments.ServerCalldoradoFragment$1$1;
import com.calldorado.android.ui.debugDialogItems.debugFragments.ServerCalldoradoFragment$3$1;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for debug screens: layout views, requests to the debug config server, and view
 * ids.
 */
public class DebugViews {
    private static final String TAG = DebugViews.class.getSimpleName();

    /**
     * Creates and returns a divider line.
     *
     * @param context The current context
     * @return A view object that can be used in a list, as a line
     */
    public static View createDivider(Context context) {
        View view = new View(context);
        // Height is 2 raw pixels, not dp, so the line gets thinner on denser screens.
        LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
        // The 50 px top and bottom margins are also raw pixels.
        viewLayoutParams.setMargins(0, 50, 0, 50);
        view.setLayoutParams(viewLayoutParams);
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    /**
     * Create and return a ScrollView that can be inserted into a LinearLayout
     *
     * @param context The current context
     * @return ScrollView object
     */
    public static ScrollView createScrollView(Context context) {
        ScrollView scrollView = new ScrollView(context);
        // A height of 0 with weight 2 makes this view take its weighted share of the free space.
        // That only works inside a vertical LinearLayout.
        LinearLayout.LayoutParams scrollLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2);
        // 20 dp is converted to pixels and rounded up. For example, density 2.625 gives 52.5,
        // which becomes 53. A null context gives 0.
        scrollLayoutParams.topMargin = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics())) : 0;
        scrollLayoutParams.bottomMargin = context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics())) : 0;
        // Content shorter than the viewport is stretched to fill it.
        scrollView.setFillViewport(true);
        scrollView.setLayoutParams(scrollLayoutParams);
        // Only left and right padding are set, each 20 dp rounded up as above.
        scrollView.setPadding(context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics())) : 0, 0, context != null ? (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics())) : 0, 0);
        return scrollView;
    }

    /*
     * Fetches debug config from the debug server, and processes it as if it were a server reply
     */
    public static void fetchDebugConfig(final Context context, final ServerCalldoradoFragment$3$1 callback) {
        // Instantiate the cache
        Cache cache = new DiskBasedCache(context.getCacheDir(), 1024 * 1024); // 1MB cap

        // Set up the network to use HttpURLConnection as the HTTP client.
        Network network = new BasicNetwork(new HurlStack());

        // Instantiate the RequestQueue with the cache and network.
        RequestQueue requestQueue = new RequestQueue(cache, network);

        // Start the queue
        requestQueue.start();

        // Each call builds and starts its own RequestQueue; nothing is shared between calls.
        final String url = CalldoradoManager.getInstance(context).getClientConfig().getServerAddress("https://debugconf.sdk.example/api/rootObject");

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (
                        Request.Method.GET,
                        url,
                        null,
                        // Response listener
                        new Response.Listener<JSONObject>() {
                            // The callback is cast to DebugConfigCallback here, so the passed
                            // object must implement it. If it does not, the cast fails only when
                            // the response arrives.
                            @Override
                            public void onResponse(JSONObject response) {
                                Logger.log(TAG, "Response: " + response.toString());
                                // Every ServerConfig in the parsed list is flagged with
                                // enableDebugConf before the list reaches processReply.
                                ArrayList<Object> objects = ConfigJson.parseCommands(context, response.toString());
                                for (Object o : objects) {
                                    if (o instanceof ServerConfig) {
                                        ((ServerConfig) o).enableDebugConf();
                                    }
                                }
                                Logger.debug(TAG, "Debug config parsed: " + objects.toString());
                                // Only the parsed list is passed; the other two arguments are
                                // null.
                                new ServerReplyReceiver(context).processReply(null, objects, null);
                                ((DebugConfigCallback) callback).onFinished();
                            }
                        },

                        // Error listener
                        new Response.ErrorListener() {
                            // Both the success path and the error path end in onFinished, so the
                            // caller is told once the request is over.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Logger.error(TAG, "error=" + error.toString());
                                ((DebugConfigCallback) callback).onFinished();
                            }
                        });
        // Call the request prepared callback
        callback.onPrepared();
        // Add request to queue
        requestQueue.add(jsonObjectRequest);
    }

    /*
     * Sends the current config to a server so a new one could be built and sent back
     */
    public static void fetchDebugConfig(final Context context, final ServerCalldoradoFragment$1$1 callback) {
        // Instantiate the cache
        Cache cache = new DiskBasedCache(context.getCacheDir(), 1024 * 1024); // 1MB cap

        // Set up the network to use HttpURLConnection as the HTTP client.
        Network network = new BasicNetwork(new HurlStack());

        // Instantiate the RequestQueue with the cache and network.
        RequestQueue requestQueue = new RequestQueue(cache, network);

        // Start the queue
        requestQueue.start();

        // Same endpoint as the GET overload, but this one POSTs the current config.
        final String url = CalldoradoManager.getInstance(context).getClientConfig().getServerAddress("https://debugconf.sdk.example/api/rootObject");

        // Build JSON with current config
        JSONObject obj = null;
        // If buildCommandRequest throws, obj stays null and the POST is sent with no body.
        try {
            obj = ConfigJson.buildCommandRequest(context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (obj != null) {
            Logger.log(TAG, "Obj to send: " + obj.toString());
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (
                        Request.Method.POST,
                        url,
                        obj, // Can be null
                        // Response listener
                        new Response.Listener<JSONObject>() {
                            // The reply body is ignored; a response only signals completion.
                            @Override
                            public void onResponse(JSONObject response) {
                                ((DebugConfigCallback) callback).onFinished();
                            }
                        },

                        // Error listener
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Logger.error(TAG, "error=" + error.toString());
                                ((DebugConfigCallback) callback).onFinished();
                            }
                        });
        // Call the request prepared callback
        callback.onPrepared();
        // Add request to queue
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * The server page's "Send config" and "Update config": the current config goes to the debug-config
     * server, then the debug config it holds comes back and is applied. The callback hears when the
     * first request is queued and when the last one is over, successful or not.
     */
    public static void syncConfig(Context context, ConfigCallback callback) {
        fetchDebugConfig(context, new ServerCalldoradoFragment$1$1(context, callback));
    }

    /** What the server page hears of a syncConfig run. */
    public interface ConfigCallback {
        void onRequestStarted();

        void onRequestFinished();
    }

    /**
     * onPrepared always fires before the request is queued. onFinished fires after it succeeds or
     * fails.
     */
    public interface DebugConfigCallback {
        /**
         * Callback for when the request has finished, successfully or not
         */
        void onFinished();

        /**
         * Callback for when the request has been prepared and is about to be queued
         */
        void onPrepared();
    }


    /**
     * The counter starts at 1, so the first id returned is 1.
     */
    private static final AtomicInteger nextIdCounter = new AtomicInteger(1);

    /**
     * Returns ids in the range 1 to 16777215 and never 0. After 16777215 is returned, the counter
     * wraps to 1.
     */
    public static int nextId() {
        for (; ; ) {
            int curId = nextIdCounter.get();
            int nextId = curId + 1;
            final int MAX_ID = 16777215;
            if (nextId > MAX_ID) nextId = 1;
            // If another thread changed the counter between get and compareAndSet, the loop
            // retries. That way no two callers get the same id within one cycle.
            if (nextIdCounter.compareAndSet(curId, nextId)) return curId;
        }
    }
}
