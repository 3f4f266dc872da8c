/*
 * Presents the privacy prompt. Its text comes from R.string.privacy_dialog, where the two
 * bracketed titles become blue, non-underlined links that open BaseWebActivity with url or url2,
 * and its two buttons use handlers supplied by the caller. The constructors only store arguments;
 * when the first button's handler is null they substitute dismiss. onCreate then sizes the window
 * to 65% of the screen width, builds the spans and attaches the buttons. The dialog cannot be
 * cancelled by back or an outside touch, so it closes only through a button handler.
 */
package com.driver.youe.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.driver.youe.R;
import com.driver.youe.ui.activity.BaseWebActivity;
import com.github.cytetec.library.utils.ActivityUtils;

public class PrivacyDialog extends Dialog {

    private View.OnClickListener onClick2;
    private View.OnClickListener onClick1;
    private RelativeLayout rr;
    private String url;
    private String url2;
    private android.view.View view;
    private Context context;

    /**
     * onClick2 is stored as given, so a null leaves the second button with no action. Only
     * onClick1 gets the dismiss fallback.
     */
    public PrivacyDialog(Context context, int themeStyle, String url, String url2,
                         View.OnClickListener onClick2, View.OnClickListener onClick1) {
        super(context, themeStyle);
        this.onClick2 = onClick2;
        if (onClick1 == null) {
            this.onClick1 = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            };
        }else {
            this.onClick1 = onClick1;
        }
        this.url = url;
        this.url2 = url2;
        this.context = context;
    }

    public PrivacyDialog(Context context, String url, String url2, View.OnClickListener onClick2) {
        this(context, R.style.CustomDialog2, url, url2, onClick2, null);
        this.context = context;
    }

    public PrivacyDialog(Context context, String url, String url2, View.OnClickListener onClick2, View.OnClickListener onClick1) {
        this(context, R.style.CustomDialog2, url, url2, onClick2, onClick1);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams decorViewGravity = window.getAttributes();
        // The width is 65% of the screen width in pixels, truncated: a 1080-pixel-wide screen
        // gives 702 pixels. The height attribute is left unchanged.
        decorViewGravity.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.65);
        window.setAttributes(decorViewGravity);

        final String string = context.getString(R.string.privacy_dialog);

        // Both titles must occur in the string resource. When one is missing, indexOf returns -1
        // and setSpan rejects the negative start with an exception.
        int start1 = string.indexOf("《隐私政策》");
        int start2 = string.indexOf("《用户服务协议》");

        SpannableString spannableString = new SpannableString(string);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // The web screen gets a fixed page title, the stored url, and a flag to show its
                // bottom bar.
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_TITLE", "软件使用协议及隐私条款");
                bundle.putString("BUNDLE_KEY_URL", url);
                bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", true);
                ActivityUtils.startActivityForBundleData(context, BaseWebActivity.class, bundle);
            }
        };

        // The end is the start plus the title length, so the span covers the title including both
        // brackets. INCLUSIVE_EXCLUSIVE does not extend it over text typed after the title.
        spannableString.setSpan(clickableSpan1, start1, start1 + "《隐私政策》".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_TITLE", "用户协议");
                bundle.putString("BUNDLE_KEY_URL", url2);
                bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", true);
                ActivityUtils.startActivityForBundleData(context, BaseWebActivity.class, bundle);
            }
        };
        spannableString.setSpan(clickableSpan2, start2, start2 + "《用户服务协议》".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 0xff0000ff is opaque blue in ARGB. It uses the same ranges as the click spans, so
        // exactly the link text is colored.
        spannableString.setSpan(new ForegroundColorSpan(0xff0000ff), start1, start1 + "《隐私政策》".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xff0000ff), start2, start2 + "《用户服务协议》".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView privacyDialogContent = findViewById(R.id.privacy_dialog_content);
        privacyDialogContent.setText(spannableString);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans. Without it the
        // links would not respond.
        privacyDialogContent.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.layout_dialog_btn2).setOnClickListener(onClick2);
        findViewById(R.id.layout_dialog_btn1).setOnClickListener(onClick1);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
