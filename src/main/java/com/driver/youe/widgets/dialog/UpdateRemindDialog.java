/*
 * Non-cancelable prompt that shows content as rows, splitting it on ';', with an OK area and a
 * cancel area. The constructors chain into the two themed ones. Those store the listeners and
 * replace a null cancel listener with one that dismisses this dialog. Non-empty positive and
 * nagetive strings replace the button labels. type 1, set only by the four-argument constructor
 * that takes a positive label, hides the cancel area. The OK listener is attached as given, so
 * closing on OK is up to it.
 */
package com.driver.youe.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.driver.youe.R;
import com.driver.youe.ui.adapter.ItemSingleTextAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 弹窗
 */

public class UpdateRemindDialog extends Dialog {

    private View view;
    private String content;
    private Context context;
    private View.OnClickListener onClickOk;
    private View.OnClickListener onClickCancel;
    /**
     * 0 by default; 1 hides the cancel area in onCreate.
     */
    private int type;
    private RelativeLayout cancelLayout;
    private String positive;
    private String nagetive;

    /**
     * Passes "" for both labels, so both buttons keep their layout text.
     */
    public UpdateRemindDialog(Context context, String content, View.OnClickListener onClickOk, View.OnClickListener onClickCancel) {
        this(context, content, "", onClickOk, "", onClickCancel);
        this.context = context;
    }

    public UpdateRemindDialog(Context context, String content, View.OnClickListener onClickOk, String positive, View.OnClickListener onClickCancel) {
        this(context, content, positive, onClickOk, "", onClickCancel);
        this.context = context;
    }

    /**
     * Delegates to the five-argument themed constructor with CustomDialog, then stores the labels
     * it ignores.
     */
    public UpdateRemindDialog(Context context, String content, String positive, View.OnClickListener onClickOk, String nagetive, View.OnClickListener onClickCancel) {
        this(context, R.style.CustomDialog, content, onClickOk, onClickCancel);
        this.positive = positive;
        this.nagetive = nagetive;
        this.context = context;
    }

    /**
     * This variant leaves nagetive null and does not clear the window background, unlike the
     * five-argument one.
     */
    public UpdateRemindDialog(Context context, int themeResId, String content, String positive, View.OnClickListener onClickOk, View.OnClickListener onClickCancel) {
        super(context, themeResId);
        this.onClickOk = onClickOk;
        if (onClickCancel == null) {
            this.onClickCancel = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdateRemindDialog.this.dismiss();
                }
            };
        } else {
            this.onClickCancel = onClickCancel;
        }
        this.content = content;
        this.positive = positive;
        this.context = context;
    }


    public UpdateRemindDialog(Context context, int themeResId, String content,
                                 View.OnClickListener onClickOk, View.OnClickListener onClickCancel) {
        super(context, themeResId);
        if (this.getWindow() != null) {
            // A transparent window background lets the layout's own shape show. The call is
            // guarded because getWindow can return null.
            this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        this.onClickOk = onClickOk;
        if (onClickCancel == null) {
            // A null cancel listener becomes a plain dismiss, so the cancel area always has a
            // handler.
            this.onClickCancel = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdateRemindDialog.this.dismiss();
                }
            };
        } else {
            this.onClickCancel = onClickCancel;
        }
        this.content = content;
        this.context = context;
    }

    /**
     * Sets type 1, so the cancel area is hidden and only OK remains.
     */
    public UpdateRemindDialog(Context context, String content, String positive, View.OnClickListener onClickOk) {
        this(context, R.style.CustomDialog, content, onClickOk, null);
        this.positive = positive;
        this.context = context;
        type = 1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_remind);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.remind_list);
        cancelLayout = (RelativeLayout) findViewById(R.id.layout_dialog_cancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // For example, "a;b;c" gives three rows and "a" gives one. "a;b;" gives two, because
        // String.split drops trailing empty strings. Null or "" gives one default line.
        List<String> strings = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            if (content.contains(";")) {
                strings = Arrays.asList(content.split(";"));
            } else {
                strings.add(content);
            }
        } else {
            strings.add("您有新版本更新");
        }
        recyclerView.setAdapter(new ItemSingleTextAdapter(context, strings));
        // Hides the cancel layout, so the cancel listener never fires.
        if (type == 1) {
            cancelLayout.setVisibility(View.GONE);
        }
        // An empty label keeps the layout text.
        if (!TextUtils.isEmpty(positive)) {
            ((TextView) findViewById(R.id.tv_ok)).setText(positive);
        }

        if (!TextUtils.isEmpty(nagetive)) {
            ((TextView) findViewById(R.id.tv_cancle)).setText(nagetive);
        }
        // Both handlers are set here because the views exist only after setContentView.
        findViewById(R.id.layout_dialog_ok).setOnClickListener(onClickOk);
        findViewById(R.id.layout_dialog_cancel).setOnClickListener(onClickCancel);
        // The back key and outside touches cannot close it, so only the buttons' listeners can.
        this.setCancelable(false);

    }

    @Override
    public void show() {
        // Only delegates; the views are built in onCreate on the first show.
        super.show();
    }

}
