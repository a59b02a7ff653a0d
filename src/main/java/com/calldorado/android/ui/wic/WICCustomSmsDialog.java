package com.calldorado.android.ui.wic;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.callerid.LocalizedStrings2;
import app.callerid.ViewUtils;

import com.calldorado.android.XMLAttributes;

/**
 * The overlay where the user writes an SMS of their own after choosing "custom message", with
 * Send and Cancel; it starts with the last message written this way. Each layout hands in its own
 * callback type.
 */
public class WICCustomSmsDialog extends FrameLayout {

    /**
     * The shape shared by the three layouts' callbacks, so that the private constructor builds the
     * dialog only once.
     */
    private interface Answer {
        void send(String message);

        void cancel();
    }

    public WICCustomSmsDialog(Context context, final WICLayoutA.CustomSmsCallback callback) {
        this(context, new Answer() {
            public void send(String message) {
                callback.onMessageChosen(message);
            }

            public void cancel() {
                callback.onCancelled();
            }
        });
    }

    public WICCustomSmsDialog(Context context, final WICLayoutB.CustomSmsCallback callback) {
        this(context, new Answer() {
            public void send(String message) {
                callback.onMessageChosen(message);
            }

            public void cancel() {
                callback.onCancelled();
            }
        });
    }

    public WICCustomSmsDialog(Context context, final WICLayoutC.CustomSmsCallback callback) {
        this(context, new Answer() {
            public void send(String message) {
                callback.onMessageChosen(message);
            }

            public void cancel() {
                // Layout C's callback names its cancel method onCustomSmsCancelled, unlike layouts
                // A and B.
                callback.onCustomSmsCancelled();
            }
        });
    }

    private WICCustomSmsDialog(Context context, final Answer answer) {
        super(context);
        LocalizedStrings2.AdListener2 strings = LocalizedStrings2.getInstance(context);
        // Black at alpha 0x99 (153 of 255, about 60%) dims the window behind the card.
        setBackgroundColor(0x99000000);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(XMLAttributes.getInstance(context).getDialogBackgroundColor());
        int padding = ViewUtils.dp(16, context);
        card.setPadding(padding, padding, padding, padding);

        final EditText text = new EditText(context);
        text.setHint(strings.customMessage);
        // Starts with the message stored under "lastSmsMessageSent", or empty when there is none;
        // this dialog only reads the key.
        text.setText(context.getSharedPreferences("calldorado", Context.MODE_PRIVATE).getString("lastSmsMessageSent", ""));
        card.addView(text);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(strings.cancelLabel);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                answer.cancel();
            }
        });
        Button send = new Button(context);
        send.setText(strings.send);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only message is ignored, so the dialog stays open and no
                // callback runs. The untrimmed text is what gets sent.
                if (!TextUtils.isEmpty(text.getText().toString().trim())) {
                    answer.send(text.getText().toString());
                }
            }
        });
        buttons.addView(cancel);
        buttons.addView(send);
        card.addView(buttons);
        // The card spans the width less the 16 dp margins and is centred vertically.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.setMargins(padding, padding, padding, padding);
        addView(card, lp);
    }
}
