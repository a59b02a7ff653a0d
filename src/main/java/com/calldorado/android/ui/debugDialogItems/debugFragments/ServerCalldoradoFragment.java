/*
 * Builds a scrollable debug page that shows three integration values twice, once as sent by the
 * server and once as read from web settings. It adds two buttons that each start a config sync, a
 * checkbox for the debug-config flag, and a dump of the full client configuration. Every value is
 * read once while the view is created, and the text is not refreshed after a sync.
 */
package com.calldorado.android.ui.debugDialogItems.debugFragments;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.widget.LinearLayout.HORIZONTAL;
import static android.widget.LinearLayout.VERTICAL;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.callerid.DebugViews;
import app.callerid.CalldoradoManager;
import app.callerid.ViewUtils;

import com.calldorado.android.ClientConfig;

public class ServerCalldoradoFragment extends Fragment {
    public static final String TAG = ServerCalldoradoFragment.class.getSimpleName();
    private Context context;
    /**
     * Shared by all the views below, which read from or write to clientConfig directly.
     */
    final CalldoradoManager sdk = CalldoradoManager.getInstance(context);
    final ClientConfig clientConfig = sdk.getClientConfig();

    @Override
    public View onCreateView (LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {
        // Takes its context from the container, so this method requires a non-null container.
        context = container.getContext();
        ScrollView sv = DebugViews.createScrollView(context);
        LinearLayout main = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        main.setLayoutParams(layoutParams);
        main.setOrientation(VERTICAL);

        LinearLayout v = main;
        TextView jsSdkView = new TextView(context);
        jsSdkView.setTextColor(Color.BLACK);
        // Each key appears twice, as the server value and as the value ViewUtils.getWebValue finds
        // in the web settings under that key's web key, so the two sources can be compared side by
        // side.
        String jsSdk = "\nFROM SERVER\nMarsMedia: " + clientConfig.getMarsMediaFromServer() +
                "\nTenjin: " + clientConfig.getTenjinFromServer() +
                "\nP3: " + clientConfig.getP3FromServer() +

        "\n\nFROM WEB\nMarsMedia: " + ViewUtils.getWebValue(clientConfig.getWebSettings(), clientConfig.getMarsMediaWebKey()) +
                "\nTenjin: " + ViewUtils.getWebValue(clientConfig.getWebSettings(), clientConfig.getTenjinWebKey()) +
                "\nP3: " + ViewUtils.getWebValue(clientConfig.getWebSettings(), clientConfig.getP3WebKey());
        jsSdkView.setText(jsSdk);
        v.addView(jsSdkView);

        v.addView(DebugViews.createDivider(context));

        Button button = new Button(getContext());
        button.setText("Send config");
        // The button stays disabled between onRequestStarted and onRequestFinished, so it cannot
        // start a second sync while one is running.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugViews.syncConfig(getContext(), new DebugViews.ConfigCallback(){
                    @Override
                    public void onRequestStarted() {
                        button.setEnabled(false);
                        button.setText("Sending config...");
                    }
                    @Override
                    public void onRequestFinished() {
                        button.setEnabled(true);
                        button.setText("Send config");
                    }
                });
            }
        });

        v.addView(button);

        // DEBUG SWITCH AND UPDATE CONFIG BUTTON

        LinearLayout tempLayout = new LinearLayout(getContext());
        tempLayout.setOrientation(HORIZONTAL);

        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setText("Debug config");
        CheckBox checkBox = new CheckBox(getContext());
        checkBox.setChecked(clientConfig.isDebugConfig());
        // Toggling writes the flag directly to clientConfig.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                clientConfig.setDebugConfig(b);
            }
        });

        Button updateConfigButton = new Button(getContext());
        
        updateConfigButton.setText("Update config");
        updateConfigButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same sync as the Send config button, with its own label shown while
                // waiting.
                DebugViews.syncConfig(getContext(), new DebugViews.ConfigCallback() {
                    @Override
                    public void onRequestStarted() {
                        updateConfigButton.setEnabled(false);
                        updateConfigButton.setText("Getting config...");
                    }

                    @Override
                    public void onRequestFinished() {
                        updateConfigButton.setEnabled(true);
                        updateConfigButton.setText("Update config");
                    }
                });
            }
        });

        tempLayout.addView(textView);
        tempLayout.addView(checkBox);
        tempLayout.addView(updateConfigButton);

        main.addView(tempLayout);

        main.addView(DebugViews.createDivider(context));


        TextView clientConfigField = new TextView(context);
        clientConfigField.setTextColor(Color.BLACK);
        // The dump comes from ClientConfig.toString and is taken once, when the view is built.
        clientConfigField.setText(clientConfig.toString());
        main.addView(clientConfigField);
        sv.addView(main);

        return sv;
    }

    /**
     * Puts the tab title "Server" under PAGE_NAME_KEY in the arguments.
     */
    public static ServerCalldoradoFragment newInstance() {
        Bundle args = new Bundle();

        args.putString("PAGE_NAME_KEY", "Server");
        ServerCalldoradoFragment fragment = new ServerCalldoradoFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
