/*
 * Builds a scrollable debug dialog for the ad SDK that shows client configuration values and lets
 * a tester change a few of them at runtime. onCreate assembles every section in code and then
 * binds to AdLoadingService. When the binding arrives, the service's counters are copied into text
 * views, the ad queue is printed at the bottom of the content column, and the dialog registers
 * itself as the service's BufferListener so that onBufferIncoming can redraw the queue. While the
 * dialog is started it also listens for local "ad-received-status" broadcasts, and dismiss unbinds
 * the service when the bound flag is set.
 */
package com.calldorado.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.callerid.AdQueue;
import app.callerid.AdResultSet;
import app.callerid.ButtonStyler;
import app.callerid.BufferListener;
import app.callerid.CalldoradoManager;
import app.callerid.CallerIdBackgrounds;
import app.callerid.Logger;
import app.callerid.ViewUtils;

import com.calldorado.android.ClientConfig;
import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ad.AdLoadingService;

/**
 * Dialog for debugging the ad SDK
 */
class DebugDialog extends Dialog implements BufferListener
{
    // Used for connecting to the AdLoadingService to set debug values
    private AdLoadingService adLoadingService;
    /**
     * Set true by the onServiceConnected of either service connection in this class and false by
     * onServiceDisconnected; dismiss reads it to decide whether to unbind, and onBufferIncoming
     * reads it to decide whether to redraw the queue.
     */
    private boolean boundToAdLoadingService = false;

    /**
     * Vertical column placed inside the scroll view; onCreate fills it with every section in a
     * fixed order, and refreshAdQueue later appends the queue block as its last child.
     */
    private LinearLayout contentLayout;
    /**
     * The queue block currently attached to contentLayout; it is rebuilt from scratch on every
     * refresh rather than updated in place.
     */
    private LinearLayout adQueueLayout;
    /**
     * Filled only by setDisplayedAd; it stays empty until that is called.
     */
    private TextView adInfoView;
    private LinearLayout adInfoLayout;
    /**
     * Shows a placeholder until a service connection copies the real start command id into it.
     */
    private TextView startCmdView;
    private TextView activeWaterfallsView;
    private TextView bufferSizeView;
    private TextView waterfallStatusView;
    private static final String TAG = DebugDialog.class.getSimpleName();
    /**
     * The Activity given to the constructor, kept apart from getContext() and used for most views
     * and for the XMLAttributes colour lookups.
     */
    private final Context activityContext;

    /**
     * Requires an Activity; the same object is passed to Dialog and also stored for building views
     * and resolving theme colours.
     */
    public DebugDialog(@NonNull final Activity context)
    {
        super(context);
        activityContext = context;
    }

    /**
     * Redraws the ad queue section by replacing the old block with a new one, holding a header
     * with the queue size and one text view per AdResultSet. It is called when the service
     * connects and each time the buffer changes.
     */
    private void refreshAdQueue()
    {
        // Nothing can be shown before the service is bound, because the queue is read from it.
        if(adLoadingService == null)
        {
            return;
        }
        // Removing the previous block first keeps only one copy of the queue on screen; without
        // this, every buffer change would append another full list.
        if(adQueueLayout != null)
        {
            contentLayout.removeView(adQueueLayout);
            contentLayout.invalidate();
        }

        adQueueLayout = new LinearLayout(getContext());
        adQueueLayout.setOrientation(LinearLayout.VERTICAL);

        // Print all the AdResultSets in the ad buffer
        AdQueue adQueue = adLoadingService.getAdQueue();
        final TextView adQueueStatusText = new TextView(getContext());
        adQueueStatusText.setTextColor(Color.BLACK);
        // The header carries the current size; for a queue holding two items it reads "Ad queue
        // buffer length is = 2", followed by two item views.
        adQueueStatusText.setText("\n\r---------------------------------------\n\r" + "\n" + "Ad queue buffer length is = " + adQueue.size() + "\n");
        Logger.d(TAG, "Ad queue buffer length is = " + adQueue.size());
        adQueueLayout.addView(adQueueStatusText);

        // Iterates the queue in its own order, so items appear top to bottom in that order; an
        // empty queue leaves only the header.
        for (AdResultSet ad : adQueue)
        {
            TextView adInfo = new TextView(getContext());
            adInfo.setText("Ad buffer item = " + ad.getDescription(getContext()) + "\n\n\r---------------------------------------\n\r" + "\n");
            Logger.d(TAG, "Ad buffer item = " + ad.getDescription(getContext()));
            adInfo.setTextColor(Color.BLACK);
            adQueueLayout.addView(adInfo);
        }
        // Appended after all sections built in onCreate, so the queue always sits at the very
        // bottom of the scrolling content.
        contentLayout.addView(adQueueLayout);

        contentLayout.invalidate();
    }

    /**
     * Builds the whole view tree in code: a title, a scroll view holding contentLayout, and a row
     * with an OK button. It then binds to AdLoadingService so the live counters and queue can be
     * filled in once the connection arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both parameter objects are identical (full width, wrapped height); the first is used for
        // the scroll view and the second for the title block.
        final LinearLayout.LayoutParams matchMatch = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final LinearLayout.LayoutParams matchMatchTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // A window feature must be requested before content is set; setContentView is the last
        // step of this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(CallerIdBackgrounds.twoLayerBackground(activityContext));

        LinearLayout containerLayout = new LinearLayout(activityContext);

        LinearLayout.LayoutParams containerLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                        , LinearLayout.LayoutParams.WRAP_CONTENT);

        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setLayoutParams(containerLayoutParams);
        containerLayout.setBackgroundColor(Color.WHITE);


        LinearLayout titleLayout = new LinearLayout(activityContext);
        titleLayout.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(activityContext);
        title.setText("Debug Dialog");
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
        title.setTextColor(XMLAttributes.getInstance(activityContext).getDialogTitleTextColor());
        title.setBackgroundColor(XMLAttributes.getInstance(activityContext).getDialogTitleBackgroundColor());

        // Each dp value is converted to pixels and rounded up; for example, 20dp on a screen with
        // density 2.625 gives 52.5, which Math.ceil turns into 53 pixels.
        int paddingLeft = 0;
        if (activityContext != null)
        {
            paddingLeft = (int) (Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    20, activityContext.getResources().getDisplayMetrics())));
        }
        int paddingTop = 0;
        if (activityContext != null)
        {
            paddingTop = (int) (Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    20, activityContext.getResources().getDisplayMetrics())));
        }
        int paddingRight = 0;
        if (activityContext != null)
        {
            paddingRight = (int) (Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    0, activityContext.getResources().getDisplayMetrics())));
        }
        int paddingBottom = 0;
        if (activityContext != null)
        {
            paddingBottom = (int) (Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    16, activityContext.getResources().getDisplayMetrics())));
        }
        // A right padding of 0dp converts to 0 pixels, so the title text is inset only on the
        // left, top and bottom.
        title.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom); // left top right bottom

        titleLayout.addView(title);

        containerLayout.addView(titleLayout, matchMatchTitle);

        final ScrollView scrollView = new ScrollView(activityContext);
        LinearLayout.LayoutParams scrollViewParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2f);
        int marginTop = 0;
        if (activityContext != null)
        {
            marginTop = (int) (Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    20, activityContext.getResources().getDisplayMetrics())));
        }
        scrollViewParams.topMargin = marginTop;
        int marginBottom = 0;
        if (activityContext != null)
        {
            marginBottom = (int) (Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    20, activityContext.getResources().getDisplayMetrics())));
        }
        scrollViewParams.bottomMargin = marginBottom;
        // Fill-viewport stretches the content to the scroll view's height when the content is
        // shorter than the visible area.
        scrollView.setFillViewport(true);
        scrollView.setLayoutParams(scrollViewParams);

        paddingLeft = 0;
        if (activityContext != null)
        {
            paddingLeft = (int) (Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    20, activityContext.getResources().getDisplayMetrics())));
        }
        paddingTop = 0;
        paddingRight = 0;
        if (activityContext != null)
        {
            paddingRight = (int) (Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    20, activityContext.getResources().getDisplayMetrics())));
        }
        // Horizontal padding of 20dp on both sides, with no top or bottom padding, frames the
        // content column.
        scrollView.setPadding(paddingLeft, paddingTop, paddingRight, 0);

        // A single config object is shared by every listener below; it is final so the anonymous
        // classes can capture it, and their changes write straight into it.
        final ClientConfig clientConfig = CalldoradoManager.getInstance(activityContext).getClientConfig();

        contentLayout = new LinearLayout(activityContext);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // Force nofill
        LinearLayout forceNofillLayout = new LinearLayout(activityContext);
        forceNofillLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView forceNofillText = new TextView(activityContext);
        forceNofillText.setText("Force nofill");
        forceNofillText.setTextColor(Color.BLACK);

        startCmdView = new TextView(activityContext);
        startCmdView.setText("Start cmd id = 0");
        startCmdView.setTextColor(Color.BLACK);

        CheckBox forceNofillCheckbox = new CheckBox(activityContext);
        // The checkbox starts from the stored flag, and each toggle writes back at once, with no
        // confirm step.
        forceNofillCheckbox.setChecked(clientConfig.isForceNoFill());
        forceNofillCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                clientConfig.setForceNoFill(isChecked);
            }
        });
        forceNofillLayout.addView(forceNofillText);
        forceNofillLayout.addView(forceNofillCheckbox);
        forceNofillLayout.addView(startCmdView);

        activeWaterfallsView = new TextView(activityContext);
        activeWaterfallsView.setText("Active wazerfalls");
        activeWaterfallsView.setTextColor(Color.BLACK);

        bufferSizeView = new TextView(activityContext);
        bufferSizeView.setText("Buffersize");
        bufferSizeView.setTextColor(Color.BLACK);

        // Aftercall info
        TextView aftercallRefreshText = new TextView(activityContext);
        // A snapshot taken when the dialog is created; it is not refreshed while the dialog stays
        // open.
        aftercallRefreshText.setText("Aftercall created at = " + clientConfig.getAftercallCreatedAt()
                + "\nLoad type = " + clientConfig.getLoadType());
        aftercallRefreshText.setTextColor(Color.BLACK);

        // Set timeout in seconds
        LinearLayout setTimeoutInSeconds = new LinearLayout(activityContext);
        setTimeoutInSeconds.setOrientation(LinearLayout.HORIZONTAL);

        // Zero width with weight 1 for each of the three children (label, field, button) splits
        // the row into equal thirds.
        LinearLayout.LayoutParams setTimeoutParams =
                new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);

        TextView setTimeoutInSecondsText = new TextView(activityContext);
        setTimeoutInSecondsText.setText("Set timeout in seconds: ");
        setTimeoutInSecondsText.setTextColor(Color.BLACK);

        final EditText timeout = new EditText(getContext());
        timeout.setHint("(0=default)");
        timeout.setTextColor(Color.BLACK);

        Button setTimeoutBtn = new Button(getContext());
        setTimeoutBtn.setText("Ok");
        // A single field serves two purposes: the words "staging" or "production"
        // (case-insensitive) switch the server settings, and anything else is treated as an ad
        // timeout in seconds.
        setTimeoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                final String s = timeout.getText().toString();
                // Switch between the staging and production servers
                if("staging".equalsIgnoreCase(s))
                {
                    clientConfig.setStaging(true);
                    // This field is static, so the new URL applies to every user of the manager in
                    // the process, not only to this dialog.
                    CalldoradoManager.serverUrl
                            = "https://staging-traffic.adsdk.example";

                    clientConfig.setCustomServerEnabled(false);
                    clientConfig.
                            setReportUrl("https://staging-traffic.adsdk.example/r/Report.ashx");
                    Toast.makeText(activityContext,
                            "URL used = " + CalldoradoManager.serverUrl
                            , Toast.LENGTH_SHORT).show();
                }
                else if("production".equalsIgnoreCase(s))
                {
                    // Production mirrors the staging branch with production hosts and clears the
                    // staging flag; the toast likewise reports the URL just set.
                    clientConfig.setStaging(false);
                    CalldoradoManager.serverUrl
                            = "https://traffic.adsdk.example";

                    clientConfig.
                            setReportUrl("https://stats.adsdk.example/r/Report.ashx");
                    clientConfig.setCustomServerEnabled(false);
                    Toast.makeText(activityContext,
                            "URL used = " + CalldoradoManager.serverUrl
                            , Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Change the ad timeout based on the number entered in the timeout
                    // edittext
                    if (!TextUtils.isEmpty(s) && ViewUtils.isNumeric(s))
                    {
                        // The value is stored in the config first, so the service connection below
                        // can read it back from the config when the binding arrives.
                        clientConfig.setDebugAdTimeout(Long.valueOf(s));
                        Logger.d(TAG, "time = " + s);
                        // Pass the new debug timeout to the service
                        Intent intent = new Intent(getContext(), AdLoadingService.class);
                        // A fresh connection is created on each click; its callback pushes the
                        // stored timeout into the service and refreshes the three counter views.
                        ServiceConnection adServiceConnection = new ServiceConnection()
                        {
                            @Override
                            public void onServiceConnected(ComponentName className, IBinder service)
                            {
                                Logger.d(TAG, "binding to AdLoadingService to set debug time");
                                Logger.d(TAG, "clientConfig.getDebugAdTimeout() = " + clientConfig.getDebugAdTimeout());
                                boundToAdLoadingService = true;
                                AdLoadingService adLoadingService
                                        = ((AdLoadingService.LocalBinder) service).getService();

                                // For example, entering "30" stores 30 in the config, and once
                                // bound, 30 is passed to the service and the toast reads "Debug
                                // time updated = 30".
                                adLoadingService.setDebugAdTimeout(clientConfig.getDebugAdTimeout());
                                Toast.makeText(getContext(), "Debug time updated = " + s, Toast.LENGTH_SHORT).show();
                                startCmdView.setText("start cmd id = " +adLoadingService.getStartCmdId());
                                activeWaterfallsView.setText("Active waterfalls = " + adLoadingService.getActiveWaterfallCount());
                                bufferSizeView.setText("Buffersize = " + adLoadingService.getBufferSize());
                                activeWaterfallsView.invalidate();
                                bufferSizeView.invalidate();
                                startCmdView.invalidate();
                            }

                            @Override
                            public void onServiceDisconnected(ComponentName arg0)
                            {
                                boundToAdLoadingService = false;
                                Logger.d(TAG, "unbinding from AdLoadingService");
                            }
                        };
                        // The timeout reaches the service only after this asynchronous bind
                        // completes; BIND_AUTO_CREATE starts the service if it is not running.
                        getContext().bindService(intent, adServiceConnection, Context.BIND_AUTO_CREATE);
                    }
                }
            }
        });

        setTimeoutInSeconds.addView(setTimeoutInSecondsText, setTimeoutParams);
        setTimeoutInSeconds.addView(timeout, setTimeoutParams);
        setTimeoutInSeconds.addView(setTimeoutBtn, setTimeoutParams);

        // Displayed ad info
        adInfoLayout = new LinearLayout(activityContext);
        adInfoLayout.setOrientation(LinearLayout.HORIZONTAL);

        final TextView adInfoText = new TextView(activityContext);
        adInfoText.setText("Displayed ad info = ");
        adInfoText.setTextColor(Color.BLACK);
        adInfoLayout.addView(adInfoText);

        // Get referrer
        final TextView referrer = new TextView(getContext());
        referrer.setTextColor(Color.BLACK);
        referrer.setText("Referrer = " + clientConfig.getReferrer()
                        + "\nTimeAPI = " + clientConfig.getReferrerTimeApi()
                        + "\nTimeBroadcast = " + clientConfig.getReferrerTimeBroadcast());

        // Google play info
        final TextView googlePlay = new TextView(activityContext);
        googlePlay.setTextColor(Color.BLACK);
        // "Is premium" is shown as the negation of the ads-enabled flag, so a user with ads
        // enabled is shown as not premium.
        googlePlay.setText("Is premium = " +
                !(clientConfig.isAdsEnabled()) + "\nOwned itens = " + clientConfig.getOwnedItems()
                + "\nActive subs = " + clientConfig.getActiveSubscriptions()
                + "\nSku from app = " + clientConfig.getSkuFromApp()
                + "\nSku from cdo = " + clientConfig.getSkuFromSdk());

        // Show which target SDK we are currently set to
        final TextView targetSDK = new TextView(activityContext);
        targetSDK.setTextColor(Color.BLACK);
        targetSDK.setText("Target SDK = " + ViewUtils.getTargetSdkVersion(activityContext));

        // Ad network dependencies, one per line
        final TextView depInfo = new TextView(activityContext);
        depInfo.setTextColor(Color.BLACK);
        // The comma-separated dependency list is split so that each entry appears on its own line.
        depInfo.setText("com.google.android.gms:play-services-ads:11.8.0,com.facebook.android:audience-network-sdk:4.27.0,com.mopub:mopub-sdk-banner:4.15.0,com.smaato:soma:6.1.1,com.flurry.android:ads:8.2.0"
                .replace(",", "\n"));

        adInfoView = new TextView(activityContext);
        adInfoView.setTextColor(Color.BLACK);
        adInfoLayout.addView(adInfoView);

        final TextView appInfoScore = new TextView(activityContext);
        appInfoScore.setTextColor(Color.BLACK);

        // Shows the same three settings twice, first as received from the server and then as read
        // from the web settings with each setting's own web key via ViewUtils.extractValue, so the
        // two sources can be compared.
        String mm = "FROM SERVER\nMarsMedia: " + clientConfig.getMarsMediaFromServer()
                + "\nTenjin: " + clientConfig.getTenjinFromServer()
                + "\nP3: " + clientConfig.getP3FromServer()

                + "\n\nFROM WEB\nMarsMedia: " + ViewUtils.extractValue(clientConfig.getWebSettings(),clientConfig.getMarsMediaWebKey())
                + "\nTenjin: " + ViewUtils.extractValue(clientConfig.getWebSettings(),clientConfig.getTenjinWebKey())
                + "\nP3: " + ViewUtils.extractValue(clientConfig.getWebSettings(),clientConfig.getP3WebKey());;
        appInfoScore.setText(mm);

        Button sendConfig = new Button(getContext());
        sendConfig.setText("Send config");
        sendConfig.setOnClickListener(new DebugDialog$6(this, sendConfig));
        LinearLayout sendConfigContainer = new LinearLayout(getContext());
        sendConfigContainer.setOrientation(LinearLayout.HORIZONTAL);

        final TextView debugConfigText = new TextView(activityContext);
        debugConfigText.setTextColor(Color.BLACK);
        debugConfigText.setText("Debug config");

        // Like the force-nofill box, this checkbox starts from the stored flag and writes each
        // toggle straight back into the config.
        final CheckBox debugConfBox = new CheckBox(getContext());
        debugConfBox.setChecked(clientConfig.isDebugConfig());
        debugConfBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                clientConfig.setDebugConfig(b);
            }
        });

        Button updateConfBtn = new Button(getContext());
        updateConfBtn.setText("Update config");
        updateConfBtn.setOnClickListener(new DebugDialog$7(this, updateConfBtn));

        sendConfigContainer.addView(debugConfigText);
        sendConfigContainer.addView(debugConfBox);
        sendConfigContainer.addView(updateConfBtn);

        final TextView configDebug = new TextView(activityContext);
        configDebug.setTextColor(Color.BLACK);
        // Dumps the whole config as text once, at creation; it is also logged below.
        configDebug.setText(clientConfig.toString());

        LinearLayout dummyCodeLayout = new LinearLayout(getContext());
        dummyCodeLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView dummyCodeText = new TextView(activityContext);
        dummyCodeText.setTextColor(Color.BLACK);
        dummyCodeText.setText("Dummy http code");
        dummyCodeLayout.addView(dummyCodeText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        final EditText dummyCodeEditText = new EditText(getContext());
        // A numeric input type brings up a digit keyboard; the hint shows the code currently
        // stored.
        dummyCodeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        dummyCodeEditText.setHint("" + clientConfig.getDummyHttpCode());
        dummyCodeLayout.addView(dummyCodeEditText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button dummyCodeBtn = new Button(getContext());
        dummyCodeBtn.setText("ok");
        dummyCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                final String s = dummyCodeEditText.getText().toString();
                // Set the dummy http code entered in the edittext
                if (!TextUtils.isEmpty(s))
                {
                    Logger.d(TAG, "Code = " + s);
                    clientConfig.setDummyHttpCode(Integer.valueOf(s));
                    Toast.makeText(getContext(), "Code set to " + s, Toast.LENGTH_SHORT).show();
                    // Clearing the field and moving the value into the hint leaves the current
                    // code visible; for example, after entering "500", the field is empty with
                    // hint "500".
                    dummyCodeEditText.setText("");
                    dummyCodeEditText.setHint(s);
                }
            }
        });
        dummyCodeLayout.addView(dummyCodeBtn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));


        // waterfall status
        LinearLayout waterfallLayout = new LinearLayout(getContext());
        waterfallLayout.setOrientation(LinearLayout.VERTICAL);
        final TextView waterfallText = new TextView(activityContext);
        waterfallText.setTextColor(Color.BLACK);
        waterfallText.setText("\nWaterfall status:");
        waterfallLayout.addView(waterfallText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        waterfallStatusView = new TextView(getContext());
        waterfallStatusView.setTextColor(Color.BLACK);
        waterfallLayout.addView(waterfallStatusView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Sections are added top to bottom in this order, separated by dashed text lines:
        // waterfall status, target SDK, force nofill, referrer, counters, aftercall info, timeout,
        // purchase info, dependencies, displayed ad, server and web values, config buttons, config
        // dump and dummy HTTP code.
        contentLayout.addView(waterfallLayout);

        TextView line1 = new TextView(activityContext);
        line1.setText("\n\r---------------------------------------\n\r");

        line1.setTextColor(Color.BLACK);
        contentLayout.addView(line1);

        contentLayout.addView(targetSDK);
        TextView line2 = new TextView(activityContext);
        line2.setText("\n\r---------------------------------------\n\r");

        line2.setTextColor(Color.BLACK);
        contentLayout.addView(line2);
        contentLayout.addView(forceNofillLayout);
        TextView line3 = new TextView(activityContext);
        line3.setText("\n\r---------------------------------------\n\r");

        line3.setTextColor(Color.BLACK);
        contentLayout.addView(line3);
        contentLayout.addView(referrer);
        TextView line4 = new TextView(activityContext);
        line4.setText("\n\r---------------------------------------\n\r");

        line4.setTextColor(Color.BLACK);
        contentLayout.addView(line4);
        contentLayout.addView(activeWaterfallsView);
        contentLayout.addView(bufferSizeView);
        TextView line5 = new TextView(activityContext);
        line5.setText("\n\r---------------------------------------\n\r");

        line5.setTextColor(Color.BLACK);
        contentLayout.addView(line5);
        contentLayout.addView(aftercallRefreshText);
        TextView line6 = new TextView(activityContext);
        line6.setText("\n\r---------------------------------------\n\r");

        line6.setTextColor(Color.BLACK);
        contentLayout.addView(line6);
        contentLayout.addView(setTimeoutInSeconds);
        TextView line7 = new TextView(activityContext);
        line7.setText("\n\r---------------------------------------\n\r");

        line7.setTextColor(Color.BLACK);
        contentLayout.addView(line7);
        contentLayout.addView(googlePlay);
        TextView l10 = new TextView(activityContext);
        l10.setText("\n\r---------------------------------------\n\r");

        l10.setTextColor(Color.BLACK);
        contentLayout.addView(l10);
        contentLayout.addView(depInfo);
        TextView line11 = new TextView(activityContext);
        line11.setText("\n\r---------------------------------------\n\r");

        line11.setTextColor(Color.BLACK);
        contentLayout.addView(line11);
        contentLayout.addView(adInfoLayout);
        TextView line12 = new TextView(activityContext);
        line12.setText("\n\r---------------------------------------\n\r");

        line12.setTextColor(Color.BLACK);
        contentLayout.addView(line12);
        contentLayout.addView(appInfoScore);
        TextView line13 = new TextView(activityContext);
        line13.setText("\n\r---------------------------------------\n\r");

        line13.setTextColor(Color.BLACK);
        contentLayout.addView(line13);
        contentLayout.addView(sendConfig);
        contentLayout.addView(sendConfigContainer);
        TextView line14 = new TextView(activityContext);
        line14.setText("\n\r---------------------------------------\n\r");

        line14.setTextColor(Color.BLACK);
        contentLayout.addView(line14);
        contentLayout.addView(configDebug);


        Logger.d(TAG, clientConfig.toString());

        TextView line15 = new TextView(activityContext);
        line15.setText("\n\r---------------------------------------\n\r");
        line15.setTextColor(Color.BLACK);
        contentLayout.addView(line15);
        contentLayout.addView(dummyCodeLayout);

        // The content column goes into the scroll view, so every section scrolls while the title
        // and the OK row stay outside it.
        scrollView.addView(contentLayout);
        containerLayout.addView(scrollView, matchMatch);


        // The bottom row holds only the OK button, which fills it at weight 1.
        LinearLayout buttons = new LinearLayout(activityContext);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);

        Button okButton = new Button(activityContext);

        okButton.setText(android.R.string.ok);
        okButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        okButton.setTextColor(XMLAttributes.getInstance(activityContext).getDialogButtonTextColor());
        okButton.setBackgroundColor(XMLAttributes.getInstance(activityContext).getDialogButtonBackgroundColor());

        okButton.setClickable(true);

        // Tints the background with a semi-transparent white while the button is pressed and
        // removes the tint on release or cancel, as visual press feedback.
        okButton.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        final Button btn = (Button) v;
                        btn.getBackground().setColorFilter(0xAAFFFFFF, PorterDuff.Mode.SRC_ATOP);
                        btn.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    {
                        final Button btn = (Button) v;
                        btn.getBackground().clearColorFilter();
                        btn.invalidate();
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the normal click handling still
                // runs and the click listener can dismiss.
                return false;
            }
        });

        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                // Goes through the overridden dismiss, which also unbinds the service when the
                // bound flag is set.
                dismiss();
            }

        });

        LinearLayout.LayoutParams okButtonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        int paddTop = 0;
        int paddBottom = 0;
        if (activityContext != null)
        {
            paddTop = (int) (Math.ceil(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10, activityContext.getResources()
                            .getDisplayMetrics())));
        }
        if (activityContext != null)
        {
            paddBottom = (int) (Math.ceil(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10, activityContext.getResources()
                            .getDisplayMetrics())));
        }
        okButton.setPadding(0, paddTop, 0, paddBottom);
        int minHeight = 0;
        if (activityContext != null)
        {
            // The minimum height is 40dp in pixels, for example 80 pixels at density 2.0.
            minHeight = (int) (Math.ceil(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 40, activityContext.getResources()
                            .getDisplayMetrics())));
        }
        okButton.setMinHeight(minHeight);

        // On Lollipop and later the button sits in a FrameLayout with the button background colour
        // and is styled by ButtonStyler with the highlight colour; older versions get a layered
        // background drawable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            final FrameLayout frameLayout1 = new FrameLayout(activityContext);
            frameLayout1.setBackgroundColor(XMLAttributes.getInstance(activityContext).getDialogButtonBackgroundColor());
            frameLayout1.addView(okButton);
            buttons.addView(frameLayout1, okButtonParams);

            final ButtonStyler btnStyler = new ButtonStyler();
            btnStyler.applyStyle(activityContext, okButton,
                    XMLAttributes.getInstance(activityContext).getDialogButtonHighlightColor());
        }
        else
        {
            okButton.setBackgroundDrawable(CallerIdBackgrounds
                    .threeLayerBackground(activityContext));
            buttons.addView(okButton, okButtonParams);
        }

        containerLayout.addView(buttons, buttonsParams);


        // The field connection is initialised when the object is constructed, so it is ready here;
        // its callback arrives later, after every view it touches has been created above.
        Intent intent = new Intent(getContext(), AdLoadingService.class);
        getContext().bindService(intent, adServiceConnection, Context.BIND_AUTO_CREATE);

        // The content is set last, after the no-title feature request at the top of the method.
        setContentView(containerLayout);
    }

    /**
     * The main connection, bound at the end of onCreate and unbound in dismiss. On connect it
     * keeps the service reference, draws the queue and counters, and subscribes to buffer changes.
     */
    private ServiceConnection adServiceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service)
        {
            Logger.d(TAG, "binding to AdLoadingService to set debug ad info");
            boundToAdLoadingService = true;
            // The reference must be set before refreshAdQueue, which returns early while it is
            // null.
            adLoadingService = ((AdLoadingService.LocalBinder) service).getService();
            // Print all the AdResultSets in the ad buffer
            refreshAdQueue();
            startCmdView.setText("start cmd id = " + adLoadingService.getStartCmdId());
            activeWaterfallsView.setText("Active waterfalls = " + adLoadingService.getActiveWaterfallCount());
            bufferSizeView.setText("Buffersize = " + adLoadingService.getBufferSize());
            activeWaterfallsView.invalidate();
            bufferSizeView.invalidate();
            startCmdView.invalidate();

            // Get notified when the ad buffer changes
            adLoadingService.setBufferListener(DebugDialog.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0)
        {
            boundToAdLoadingService = false;
            Logger.d(TAG, "unbinding from AdLoadingService");
        }
    };

    /**
     * The receiver is registered while the dialog is started and removed in onStop, so
     * registration and removal stay paired with the dialog's lifecycle.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(
                adReceiver, new IntentFilter("ad-received-status"));
    }

    @Override
    protected void onStop()
    {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(adReceiver);
        super.onStop();
    }

    /**
     * Shows a description of the ad passed in, or "No ad" for null. It needs onCreate to have run
     * first, since the views it uses are created there.
     */
    public void setDisplayedAd(AdResultSet ar)
    {
        if (ar == null)
        {
            adInfoView.setText("No ad");
        }
        else
        {
            adInfoView.setText(ar.getDescription(getContext()));
        }
        adInfoLayout.invalidate();
    }

    @Override
    public void dismiss()
    {
        Logger.d(TAG, "dismiss, boundToAdLoadingService = " + boundToAdLoadingService);
        // Unbinding is done only when a connect callback has set the flag; once
        // onServiceDisconnected has cleared it, the unbind call is skipped.
        if (boundToAdLoadingService)
        {
            getContext().unbindService(adServiceConnection);
        }
        super.dismiss();
    }

    /**
     * Handles "ad-received-status" local broadcasts by reading the "fill" extra, which defaults to
     * false when absent, and logging it.
     */
    private BroadcastReceiver adReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            final Boolean fill = intent.getBooleanExtra("fill", false);
            Logger.d("mAdReceiver", "Got Fill: " + fill);
        }
    };

    /**
     * Buffer-change callback from the service; the queue is redrawn only while the flag says a
     * connection is bound.
     */
    @Override
    public void onBufferIncoming()
    {
        if(boundToAdLoadingService)
        {
            refreshAdQueue();
        }
    }
}
