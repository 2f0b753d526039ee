// Stand-in for bigkoo's AlertView (not served by any registry): a dialog with a title, a message,
// extra views, one button per item (destructive items first, then the others, numbered from 0)
// and a cancel button (-1).
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style { ActionSheet, Alert }

    private final AlertDialog dialog;
    private final LinearLayout content;
    private final LinearLayout extViews;

    /**
     * The style argument is ignored in this stub: every style opens a plain AlertDialog, while the
     * bigkoo AlertView shows ActionSheet as a sheet from the bottom and Alert as a centred box.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener listener) {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        extViews = new LinearLayout(context);
        extViews.setOrientation(LinearLayout.VERTICAL);
        content.addView(extViews);
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setView(content).create();
        List<String> items = new ArrayList<>();
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        for (int i = 0; i < items.size(); i++) {
            addButton(context, items.get(i), i, listener);
        }
        if (cancel != null) {
            addButton(context, cancel, -1, listener);
        }
    }

    private void addButton(Context context, String text, final int position, final OnItemClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
            }
        });
        content.addView(button);
    }

    public AlertView addExtView(View extView) {
        extViews.addView(extView);
        return this;
    }

    public void setMarginBottom(int marginBottom) {
        content.setPadding(0, 0, 0, marginBottom);
    }

    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
