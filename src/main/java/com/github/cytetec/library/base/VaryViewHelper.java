package com.github.cytetec.library.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.cytetec.library.R;

/**
 * Puts a loading, empty or error view in the place of a target view, and puts the target back.
 * Used by the base activities and fragments for their toggleShow... methods.
 */
public class VaryViewHelper {

    private final View target;
    private View cover;

    public VaryViewHelper(View target) {
        this.target = target;
    }

    public void showLoading(String msg) {
        show(msg, true, null);
    }

    public void showMessage(String msg, View.OnClickListener onClickListener) {
        show(msg, false, onClickListener);
    }

    /**
     * The base activities' and fragments' toggleShowLoading: true shows the loading view with msg
     * (the library's loading text when null), false puts the target back.
     */
    public void toggleLoading(boolean toggle, String msg) {
        if (toggle) {
            showLoading(msg == null ? target.getContext().getString(R.string.lib_loading) : msg);
        } else {
            restore();
        }
    }

    /**
     * The base activities' and fragments' empty, error and network-error views: true shows msg,
     * false puts the target back.
     */
    public void toggleMessage(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (toggle) {
            showMessage(msg, onClickListener);
        } else {
            restore();
        }
    }

    public void restore() {
        if (cover == null || cover.getParent() == null) return;
        ViewGroup parent = (ViewGroup) cover.getParent();
        int index = parent.indexOfChild(cover);
        parent.removeViewAt(index);
        parent.addView(target, index, cover.getLayoutParams());
    }

    private void show(String msg, boolean loading, View.OnClickListener onClickListener) {
        if (cover == null) {
            cover = LayoutInflater.from(target.getContext()).inflate(R.layout.lib_vary_view, null);
        }
        cover.findViewById(R.id.lib_vary_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
        TextView message = (TextView) cover.findViewById(R.id.lib_vary_message);
        message.setText(TextUtils.isEmpty(msg) ? "" : msg);
        cover.setOnClickListener(onClickListener);
        cover.setClickable(true);
        if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            parent.addView(cover, index, target.getLayoutParams());
        }
    }
}
