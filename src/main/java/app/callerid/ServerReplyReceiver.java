package app.callerid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calldorado.android.ClientConfig;
import com.calldorado.android.XMLAttributes;
import com.calldorado.android.db.dao.Bo;
import com.calldorado.data.Search;
import com.calldorado.permissions.CalldoradoPermissionHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the commands of a server reply (ConfigJson.parseCommands) to the stores the SDK keeps them
 * in. The request they answer (the bundle sent, or null) tells a search reply where it goes; a search
 * request always ends by releasing the threads waiting on BaseIntentReceiver.lock and sending COMM_END,
 * with a result or, after an error, without one. The answer to a "config" request (or its error)
 * lets a host waiting for the SDK's start hear of it (CalldoradoPermissionHandler).
 */
public class ServerReplyReceiver {

    private static final String TAG = ServerReplyReceiver.class.getSimpleName();

    private final Context context;

    public ServerReplyReceiver(Context context) {
        this.context = context;
    }

    /**
     * Commands are applied in the order the server sent them, and a later one of the same type
     * overwrites an earlier one. commands must not be null.
     */
    public void processReply(Bundle request, ArrayList<Object> commands, String error) {
        CalldoradoManager manager = CalldoradoManager.getInstance(context);
        ClientConfig config = manager.getClientConfig();
        // Decided from the request alone, so a search request ends the same way even when the
        // reply holds no Search.
        boolean searchRequest = request != null && "search".equals(request.getString("command"));
        Search search = null;
        for (Object command : commands) {
            if (command instanceof ServerConfig) {
                applyConfig(config, (ServerConfig) command, request);
            } else if (command instanceof Search) {
                // Only the last Search of the reply is kept; it is stored after the loop.
                search = (Search) command;
            } else if (command instanceof ServerAddressParser) {
                // An empty address list keeps the stored hosts.
                if (!((ServerAddressParser) command).getAddresses().isEmpty()) {
                    config.setHosts(((ServerAddressParser) command).getAddresses());
                }
            } else if (command instanceof AdConfigSet) {
                config.setAdConfigSet((AdConfigSet) command);
            } else if (command instanceof XmlConfigParser) {
                XMLAttributes.getInstance(context).setXmlConfig((XmlConfigParser) command);
                XMLAttributes.getInstance(context).save();
            } else if (command instanceof FollowUpParser) {
                config.setFollowUp((FollowUpParser) command);
            } else if (command instanceof AccountInfo) {
                manager.getAdPackageStore().setAccountInfo((AccountInfo) command);
                // the other apps of this SDK learn the new screen priority
                new SyncLauncher(context);
            } else if (command instanceof SuidSkuModel) {
                config.setSuid(((SuidSkuModel) command).getSuid());
            } else if (command instanceof NamelistParser) {
                manager.getTargetingManager().setNameLists((NamelistParser) command);
            } else if (command instanceof CurrentTargetingParser) {
                manager.getTargetingManager().setCurrentTargeting((CurrentTargetingParser) command);
            } else if (command instanceof HistoricTargetingParser) {
                manager.getTargetingManager().setHistoric((HistoricTargetingParser) command);
            } else if (command instanceof AdZoneResponse) {
                Bo.getInstance(context).saveReEngagements((AdZoneResponse) command);
            } else if ("referral".equals(command)) {
                config.setGoogleReferralSent(true);
            } else {
                // Unknown commands are logged and skipped.
                Logger.debug(TAG, "no store here for " + command);
            }
        }
        // After the loop, so the waiting host hears of it only once the config has been applied.
        if (request != null && "config".equals(request.getString("command"))) {
            CalldoradoPermissionHandler.configReplied();
        }
        if (searchRequest) {
            // With no Search in the reply nothing is stored. Otherwise the "alternative" flag
            // picks the A/B slot over the main one.
            if (search != null) {
                if (phoneRequestHas(request, "alternative")) {
                    config.setAbSearch(search);
                } else {
                    config.setSearch(search);
                }
            }
            // A manual search hears of the reply even when search is null, together with the
            // error.
            if (phoneRequestHas(request, "manual")) {
                ManualSearchManager.getInstance(context).onServerReply(search, error);
            }
            Logger.debug(TAG, "search done: " + search + ", error = " + error);
            // Waiters are released only after the search is stored, so they read the new result.
            synchronized (BaseIntentReceiver.lock) {
                BaseIntentReceiver.waiting = false;
                BaseIntentReceiver.lock.notifyAll();
            }
            // setPackage keeps COMM_END inside this app.
            context.sendBroadcast(new Intent("com.calldorado.android.intent.COMM_END").setPackage(context.getPackageName()));
        }
    }

    /** Whether the request's phone JSON (ConfigJson.buildPhoneRequest) has the flag: "alternative", "manual". */
    private static boolean phoneRequestHas(Bundle request, String flag) {
        try {
            // A missing phone string reads as "{}", which has no flags; unparsable JSON also
            // counts as no flag.
            return new JSONObject(request.getString("phone", "{}")).has(flag);
        } catch (JSONException e) {
            return false;
        }
    }

    /** The server's config replaces the stored one; the reply to a request that sent the setting confirms it. */
    private static void applyConfig(ClientConfig config, ServerConfig server, Bundle request) {
        // Any ret other than 0, including none, leaves the stored config untouched.
        if (server.getRet() == null || server.getRet() != 0) {
            Logger.warning(TAG, "config not applied, ret = " + server.getRet() + ": " + server.getErrorString());
            return;
        }
        if (server.getClid() != null) {
            config.setClid(server.getClid());
            // A guid of "0" is replaced by the clid; any other guid is kept.
            if ("0".equals(config.getGuid())) {
                config.setGuid(server.getClid());
            }
        }
        if (server.getApid() != null) {
            config.setApid(server.getApid());
        }
        // A negative value keeps the stored setting; 1 enables it and any other non-negative value
        // disables it.
        if (server.getStatsEnabled() >= 0) {
            config.setStatsEnabled(server.getStatsEnabled() == 1);
        }
        if (server.getDelay() != null) {
            config.setDelay(server.getDelay());
        }
        if (server.getWicType() != null) {
            config.setWicLayoutType(server.getWicType());
        }
        // From here on each value is copied as received, without the presence checks used above.
        config.setCalltime(server.getCalltime());
        config.setStatsDns(server.getStatsDns());
        config.setLogLevel(server.getLogLevel());
        config.setFrequencyRange(server.getFrequencyRange());
        config.setBlockTime(server.getBlockTime());
        config.setAddt(server.getAddt());
        config.setInline(server.getInline());
        config.setUseAb(server.getUseAb());
        config.setContactShare(server.getContactShare());
        config.setCtx(server.getCtx());
        config.setCt(server.getCt());
        config.setKill(server.getKill());
        config.setPostLoading(server.getPostLoading());
        config.setCstid(server.getCstid());
        config.setSclid(server.getSclid());
        config.setWaitCount(server.getWaitCount());
        config.setClientTimeout(server.getClientTimeout());
        config.setWaitTime(server.getWaitTime());
        config.setRetryCount(server.getRetryCount());
        config.setRetryTime(server.getRetryTime());
        config.setContactImage(server.getContactImage());
        config.setShowOptInDialog(server.getShowOptInDialog());
        config.setOdType(server.getOdType());
        config.setOdTimeout(server.getOdTimeout());
        config.setTooltipCounter(server.getTooltipCounter());
        config.setCommRetryCount(server.getCommRetryCount());
        config.setUiDelay(server.getUiDelay());
        config.setFbClickZone(server.getFbClickZone());
        config.setTargetingPriority(server.getTargetingPriority());
        config.setSearchThrottle(server.getSearchThrottle());
        config.setTenjin(server.getTenjin());
        config.setAdPrioMgrEnabled(server.getAdPrioMgrEnabled());
        config.setP3Enabled(server.getP3Enabled());
        config.setMmEnabled(server.getMmEnabled());
        config.setLoadType(server.getEnableCache());
        config.setEnableCache(server.getEnableCacheValue());
        config.setBlockHome(server.getBlockHome());
        config.setBlockBack(server.getBlockBack());
        config.setNativeAction(server.getNativeAction());
        config.setReviewDialog(server.getReviewDialog());
        config.setStatBundleSize(server.getStatBundleSize());
        // Only a request that sent a setting confirms it, and its cstid becomes the sent setting
        // id. A setting without cstid is printed and skipped.
        if (request != null && request.getString("setting") != null) {
            try {
                config.setSentSettingId(new JSONObject(request.getString("setting")).getInt("cstid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Set last, and only when ret is 0, so the handshake counts as done only after the config
        // is stored.
        config.setHandshakeDone(true);
    }
}
