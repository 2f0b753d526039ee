/*
 * A Dialog whose title, message and button texts are passed to the constructor and applied to the
 * ui_alert_view layout in onCreate. The left and right buttons call doLeft and doRight on the
 * listener given to setClicklistener. Nothing in this class dismisses the dialog on a click.
 */
package com.ixrelin.pinche.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixrelin.pinche.R;

/** A dialog with a title, a message and two buttons, whose clicks go to a ClickListenerInterface. */
public class UIAlertView extends Dialog {
    private final String title;
    private final String message;
    private final String left;
    private final String right;
    private ClickListenerInterface clickListener;

    public interface ClickListenerInterface {
        void doLeft();

        void doRight();
    }

    public UIAlertView(Context context, String title, String message, String left, String right) {
        super(context, R.style.dialog);
        this.title = title;
        this.message = message;
        this.left = left;
        this.right = right;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so the texts wait in final fields until then and cannot
        // be changed afterwards.
        setContentView(R.layout.ui_alert_view);
        ((TextView) findViewById(R.id.tv_alert_title)).setText(title);
        ((TextView) findViewById(R.id.tv_alert_message)).setText(message);
        TextView leftButton = findViewById(R.id.tv_alert_left);
        TextView rightButton = findViewById(R.id.tv_alert_right);
        leftButton.setText(left);
        rightButton.setText(right);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set before or after show; with
                // no listener set, the buttons do nothing.
                if (clickListener != null) {
                    clickListener.doLeft();
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.doRight();
                }
            }
        });
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }
}
