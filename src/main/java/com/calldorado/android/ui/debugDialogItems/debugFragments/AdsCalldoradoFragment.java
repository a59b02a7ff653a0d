/*
 * Builds a scrollable debug page for ad loading. It binds to the ad loading service and shows
 * waterfall status, the service counters, the queued ad buffer and the ad currently displayed. It
 * also lets a tester force no-fill, switch the server or set an ad timeout. onCreateView creates
 * every view before the service connection callback can run, because that callback is posted only
 * after onCreateView returns, so startCmdView, activeWaterfallsView and bufferSizeView already
 * exist when it writes to them. Once connected, the fragment registers as the service's buffer
 * listener, and each buffer notification rebuilds the buffer section. Between onStart and onStop,
 * a local broadcast receiver refreshes the waterfall text.
 */
package com.calldorado.android.ui.debugDialogItems.debugFragments;

import static android.content.Context.BIND_AUTO_CREATE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.LinearLayout.HORIZONTAL;
import static android.widget.LinearLayout.VERTICAL;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.callerid.AdBannerStorage;
import app.callerid.AdProfileList;
import app.callerid.AdProfileModel;
import app.callerid.AdProfileType;
import app.callerid.AdQueue;
import app.callerid.AdResultSet;
import app.callerid.BufferListener;
import app.callerid.DebugViews;
import app.callerid.Logger;
import app.callerid.CalldoradoManager;
import app.callerid.ViewUtils;

import com.calldorado.android.ClientConfig;
import com.calldorado.android.ad.AdLoadingService;
import com.calldorado.android.ui.CallerIdActivity;
import com.calldorado.android.ui.debugDialogItems.DebugMain;

/**
 * Implements BufferListener so the bound service can call onBufferIncoming after serviceConnection
 * hands this fragment to setBufferListener.
 */
public class AdsCalldoradoFragment extends Fragment implements BufferListener {
    static final String TAG = AdsCalldoradoFragment.class.getSimpleName();

    LinearLayout mainLayout;
    TextView startCmdView;
    Context context;
    TextView activeWaterfallsView;
    TextView bufferSizeView;
    private TextView adInfoView;
    private LinearLayout adInfoLayout;
    private LinearLayout bufferLayout;
    private boolean isBound = false;
    /**
     * Assigned only in serviceConnection's onServiceConnected, and updateAdQueueBuffer does
     * nothing while it is still null.
     */
    private AdLoadingService adService;
    final CalldoradoManager sdk = CalldoradoManager.getInstance(context);
    final ClientConfig clientConfig = sdk.getClientConfig();
    /**
     * Must be created before the first updateWaterfallStatus call, since that method writes to it
     * without a null check whenever a profile list is found.
     */
    private TextView waterfallText;

    /**
     * Puts the tab title under PAGE_NAME_KEY in the arguments.
     */
    public static AdsCalldoradoFragment newInstance() {
        Bundle args = new Bundle();

        args.putString("PAGE_NAME_KEY", "Ads");
        AdsCalldoradoFragment fragment = new AdsCalldoradoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView (LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {
        // Kept in a field because the view builders, the receiver and both service connections all
        // use it.
        context = getContext();
        Intent intent = new Intent(context, AdLoadingService.class);
        // BIND_AUTO_CREATE starts the service if needed, and serviceConnection fills the counters
        // and the buffer section once the connection is made.
        context.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        ScrollView sv = DebugViews.createScrollView(context);

        mainLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        mainLayout.setOrientation(VERTICAL);
        mainLayout.setLayoutParams(layoutParams);

        LinearLayout layout = mainLayout;
        TextView waterfallStatusTitle;
        LinearLayout waterfallStatusLayout = new LinearLayout(getContext());
        waterfallStatusLayout.setOrientation(VERTICAL);

        waterfallStatusTitle = new TextView(context);
        waterfallStatusTitle.setTextColor(Color.BLACK);
        waterfallStatusTitle.setText("\nWaterfall status:");
        waterfallStatusLayout.addView(waterfallStatusTitle, new LinearLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT));

        waterfallText = new TextView(getContext());
        waterfallText.setTextColor(Color.BLACK);
        // If no profile list is available yet, the text stays empty until an ad-received broadcast
        // triggers another update.
        updateWaterfallStatus();
        waterfallStatusLayout.addView(waterfallText, new LinearLayout.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT));

        layout.addView(waterfallStatusLayout);

        mainLayout.addView(DebugViews.createDivider(context));
        // createForceNofillRow also creates startCmdView, which both service connections write to
        // later.
        mainLayout.addView(createForceNofillRow());
        mainLayout.addView(DebugViews.createDivider(context));

        // These two calls only create the views; they are added to mainLayout further down, after
        // the referrer line.
        createActiveWaterfallsView();
        createBufferSizeView();

        LinearLayout referrerParent = mainLayout;
        TextView googleRefTokenView = new TextView(context);
        googleRefTokenView.setTextColor(Color.BLACK);
        googleRefTokenView.setText("Google referrer id = " + clientConfig.getGoogleReferrerId());
        referrerParent.addView(googleRefTokenView);

        mainLayout.addView(activeWaterfallsView);

        mainLayout.addView(bufferSizeView);

        mainLayout.addView(DebugViews.createDivider(context));
        // Has to run before updateAdResult at the end of this method, which writes into
        // adInfoView.
        createAdInfoView();
        mainLayout.addView(adInfoLayout);
        mainLayout.addView(DebugViews.createDivider(context));
        mainLayout.addView(buildAdProvidersView());
        mainLayout.addView(DebugViews.createDivider(context));

        LinearLayout timeoutParent = mainLayout;

        LinearLayout timeoutRow = new LinearLayout(context);
        timeoutRow.setOrientation(HORIZONTAL);
        // Zero width with weight 1 gives the label, the field and the button three equal columns.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( 0, WRAP_CONTENT, 1.0f);
        TextView setTimeoutLabel = new TextView(context);
        setTimeoutLabel.setText("Set timeout in seconds: ");
        setTimeoutLabel.setTextColor(Color.BLACK);
        EditText queryText = new EditText(getContext());
        queryText.setHint("(0=default)");
        queryText.setTextColor(Color.BLACK);
        Button useURLButton = new Button(getContext());
        useURLButton.setText("Ok");
        useURLButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Input is compared case-insensitively, and any text that is neither server name
                // nor numeric is ignored without feedback.
                String s = queryText.getText().toString();

                // "staging" and "production" switch the server; a number sets the ad timeout
                if("staging".equalsIgnoreCase(s)) {
                    clientConfig.setUseStaging(true);
                    CalldoradoManager.serverUrl = "https://staging-traffic.example";
                    // Resets the flag so the configuration counts as not yet fetched after the
                    // server change.
                    clientConfig.setConfigFetched(false);
                    clientConfig.setReportUrl("https://staging-traffic.example/r/Report.ashx");
                    Toast.makeText(context, "URL used = " + CalldoradoManager.serverUrl, Toast.LENGTH_SHORT).show();
                } else if("production".equalsIgnoreCase(s)) {
                    clientConfig.setUseStaging(false);
                    CalldoradoManager.serverUrl = "https://traffic.example";
                    clientConfig.setConfigFetched(false);
                    clientConfig.setReportUrl("https://stats.example/r/Report.ashx");
                    Toast.makeText(context, "URL used = " + CalldoradoManager.serverUrl, Toast.LENGTH_SHORT).show();
                } else if(!TextUtils.isEmpty(s) && ViewUtils.isNumeric(s)) {
                    // Parsed as seconds per the row label. For example, "15" stores 15 in
                    // clientConfig, and the service receives that stored value once the connection
                    // below is made.
                    final long val = Long.valueOf(s);
                    clientConfig.setDebugAdTimeout(val);
                    Logger.d(TAG, "time = " + s);
                    //Set debug time here
                    ServiceConnection connection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName className, IBinder service) {
                            Logger.d(TAG, "binding to AdLoadingService to set debug time");
                            Logger.d(TAG, "clientConfig.getDebugAdTimeout() = " + clientConfig.getDebugAdTimeout());
                            DebugMain.isServiceBound = true;
                            AdLoadingService adService = ((AdLoadingService.LocalBinder) service).getService();
                            // Reads the value back from clientConfig instead of using val, so the
                            // service gets exactly what was stored.
                            adService.setDebugAdTimeout(clientConfig.getDebugAdTimeout());
                            Toast.makeText(context, "Debug time updated = " + s, Toast.LENGTH_SHORT).show();

                            int startCmdId        = adService.getStartCommandId();
                            int activeWaterfalls  = adService.getActiveWaterfallCount();
                            int bufferSizeInt          = adService.getBufferSize();
                            startCmdView.setText("start cmd id = " + startCmdId);
                            activeWaterfallsView.setText("Active waterfalls = " + activeWaterfalls);
                            bufferSizeView.setText("Buffersize = " + bufferSizeInt);
                            activeWaterfallsView.invalidate();
                            bufferSizeView.invalidate();
                            startCmdView.invalidate();
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName arg0) {
                            DebugMain.isServiceBound = false;
                            Logger.d(TAG, "unbinding from AdLoadingService");
                        }
                    };
                    // Reuses the intent built at the top of onCreateView.
                    context.bindService(intent, connection, BIND_AUTO_CREATE);
                }
            }
        });

        timeoutRow.addView(setTimeoutLabel, params);
        timeoutRow.addView(queryText, params);
        timeoutRow.addView(useURLButton, params);

        timeoutParent.addView(timeoutRow);

        // displayedAd is a static field of CallerIdActivity; when it is null, the info view stays
        // blank.
        if(CallerIdActivity.displayedAd != null) {
            String adString = CallerIdActivity.displayedAd.getDisplayString(context);
            updateAdResult(adString);
        }

        sv.addView(mainLayout);
        return sv;
    }

    public void createActiveWaterfallsView(){
        activeWaterfallsView = new TextView(context);
        activeWaterfallsView.setText("Active wazerfalls");
        activeWaterfallsView.setTextColor(Color.BLACK);
    }

    public void createAdInfoView(){
        adInfoLayout = new LinearLayout(context);
        adInfoLayout.setOrientation(HORIZONTAL);

        TextView displayedAdInfoTitle = new TextView(context);
        displayedAdInfoTitle.setText("Displayed ad info = ");
        displayedAdInfoTitle.setTextColor(Color.BLACK);
        adInfoLayout.addView(displayedAdInfoTitle);

        adInfoView = new TextView(context);
        adInfoView.setTextColor(Color.BLACK);
        adInfoLayout.addView(adInfoView);
    }

    public void createBufferSizeView(){
        bufferSizeView = new TextView(context);
        bufferSizeView.setText("Buffersize");
        bufferSizeView.setTextColor(Color.BLACK);
    }

    public TextView buildAdProvidersView (){
        TextView dependencyView = new TextView(context);
        dependencyView.setTextColor(Color.BLACK);
        // The list is hard-coded, and replacing each comma with a newline puts one entry per line.
        String dependencyString = "Ad providers: \n" + "com.google.android.gms:play-services-ads:11.8.0,com.facebook.android:audience-network-sdk:4.27.0,com.mopub:mopub-sdk-banner:4.15.0,com.smaato:soma:6.1.1,com.flurry.android:ads:8.2.0".replace(",", "\n");
        dependencyView.setText(dependencyString);
        return dependencyView;
    }

    public LinearLayout createForceNofillRow(){
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        TextView forceNofillTxt = new TextView(context);
        forceNofillTxt.setText("Force nofill");
        forceNofillTxt.setTextColor(Color.BLACK);
        startCmdView = new TextView(context);
        startCmdView.setText("Start cmd id = 0");
        startCmdView.setTextColor(Color.BLACK);
        CheckBox checkBox = new CheckBox(context);
        // The box starts from the stored flag, and each toggle writes directly back to
        // clientConfig.
        checkBox.setChecked(clientConfig.isForceNoFill());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clientConfig.setForceNoFill(isChecked);
            }
        });
        row.addView(forceNofillTxt);
        row.addView(checkBox);
        row.addView(startCmdView);
        return row;
    }

    /**
     * Lists each profile of AdProfileType.fromInt(2). A profile that has sent its request shows
     * its provider and request status; otherwise it shows its provider and "waiting...". For
     * example, a sent profile A with status S and an unsent B give "A S", then "B waiting...". A
     * null storage, map or type entry leaves the text unchanged.
     */
    private void updateWaterfallStatus() {
        AdBannerStorage adBannerStorage = CalldoradoManager.getInstance(context).getAdBannerStorage();
        if (adBannerStorage != null &&
                adBannerStorage.getProfileMap() != null &&
                adBannerStorage.getProfileMap().getForType(AdProfileType.fromInt(2)) != null) {
            AdProfileList adProfileModels = adBannerStorage.getProfileMap().getForType(AdProfileType.fromInt(2)).getProfiles();
            Logger.d(TAG, "adProfileModels size = " + adProfileModels.size());
            waterfallText.setText("");
            StringBuilder res = new StringBuilder();
            for (AdProfileModel model : adProfileModels) {
                Logger.i(TAG, model.toString());
                if (model.isDidSendRequest()) {
                    res
                            .append(model.getProvider())
                            .append(" ")
                            .append(model.getRequestStatus()
                            ).append("\n");
                } else {
                    res.append(model.getProvider()).append(" waiting...\n");
                }
            }
            waterfallText.setText(res);
            waterfallText.invalidate();
        }
    }

    /**
     * The fill extra defaults to false and is only logged; the waterfall text is rebuilt for every
     * broadcast either way.
     */
    private BroadcastReceiver adReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean fill = intent.getBooleanExtra("fill", false);
            Logger.d("mAdReceiver", "Got Fill: " + fill);
            updateWaterfallStatus();
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        // Registered here and removed in onStop, so refreshes arrive only while the fragment is
        // started.
        LocalBroadcastManager.getInstance(context).registerReceiver(adReceiver,
                new IntentFilter("ad-received-status"));
    }

    @Override
    public void onStop() {
        // Unbinds only when the shared DebugMain flag reports a live binding, and clears the flag
        // so a later stop does not unbind again.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(adReceiver);
        super.onStop();
        if(DebugMain.isServiceBound)
        {
            context.unbindService(serviceConnection);
            DebugMain.isServiceBound = false;
        }
    }

    /**
     * The connection bound in onCreateView and unbound in onStop.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Logger.d(TAG, "binding to AdLoadingService to set debug ad info");
            DebugMain.isServiceBound = true;
            adService = ((AdLoadingService.LocalBinder) service).getService();
            // Builds the buffer section right after adService is set, because updateAdQueueBuffer
            // reads the queue from it.
            updateAdQueueBuffer();
            int startCmdId        = adService.getStartCommandId();
            int activeWaterfalls  = adService.getActiveWaterfallCount();
            int bufferSizeInt     = adService.getBufferSize();
            startCmdView.setText("start cmd id = " + startCmdId);
            activeWaterfallsView.setText("Active waterfalls = " + activeWaterfalls);
            bufferSizeView.setText("Buffersize = " + bufferSizeInt);
            activeWaterfallsView.invalidate();
            bufferSizeView.invalidate();
            startCmdView.invalidate();
            // Registering as listener last means later buffer changes reach onBufferIncoming only
            // after the counters have been filled.
            adService.setBufferListener(AdsCalldoradoFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            DebugMain.isServiceBound = false;
            Logger.d(TAG, "unbinding from AdLoadingService");
        }
    };

    /**
     * Rebuilds the buffer section from scratch. It removes the previous bufferLayout, creates a
     * new one with the queue length followed by one line per queued result, and appends it to the
     * end of mainLayout. For example, a queue of 2 gives a length line showing 2 and two item
     * lines.
     */
    private void updateAdQueueBuffer() {
        if (adService != null) {

            if (bufferLayout != null) {
                mainLayout.removeView(bufferLayout);
                mainLayout.invalidate();
            }

            bufferLayout = new LinearLayout(context);
            bufferLayout.setOrientation(VERTICAL);

            final AdQueue adQueueBuffer = adService.getAdQueue();
            TextView bufferLengthView = new TextView(context);
            bufferLengthView.setTextColor(Color.BLACK);
            bufferLengthView.setText("\nAd queue buffer length is = " + adQueueBuffer.size() + "\n");
            Logger.d(TAG, "Ad queue buffer length is = " + adQueueBuffer.size());
            bufferLayout.addView(bufferLengthView);

            // Each entry is described through AdResultSet.describe, and the same text is logged.
            for(AdResultSet adString : adQueueBuffer) {
                TextView bufferItemView = new TextView(context);
                bufferItemView.setText("Ad buffer item = " + adString.describe(getContext()));
                Logger.d(TAG, "Ad buffer item = " + adString.describe(getContext()));
                bufferItemView.setTextColor(Color.BLACK);
                bufferLayout.addView(bufferItemView);
            }

            mainLayout.addView(bufferLayout);
            mainLayout.invalidate();
        }
    }

    /**
     * Writes into adInfoView without a null check, so createAdInfoView must have run first.
     */
    public void updateAdResult(String adString) {
        Logger.d(TAG, "updateAdResult, adString = " + adString);
        adInfoView.setText(adString);
        adInfoLayout.invalidate();
    }

    /**
     * Rebuilds only while the shared DebugMain flag says the service is bound.
     */
    @Override
    public void onBufferIncoming() {
    Logger.d (TAG,"onBufferIncoming");
        if(DebugMain.isServiceBound)
        {
            updateAdQueueBuffer();
        }

    }
}
