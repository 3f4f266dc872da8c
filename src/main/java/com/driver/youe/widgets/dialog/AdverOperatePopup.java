/*
 * Holds a list of adverts and an index into it; showImage loads the image at that index into the
 * single ImageView with Glide. setImagePath resets the list and the index and must run before
 * show, which does nothing while the list is empty or the popup is already showing. Clicking the
 * picture dismisses the popup and passes the current advert to the listener. The close mark steps
 * the index and reloads until the last advert, where it dismisses instead.
 */
package com.driver.youe.widgets.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.driver.youe.R;
import com.driver.youe.bean.HomeAdverListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Operation adverts shown one at a time in the middle of the screen. Tapping the picture hands
 * that advert to the listener and closes the popup; the close mark moves on to the next advert,
 * and after the last one closes the popup.
 */
public class AdverOperatePopup extends PopupWindow {
    private Context mContext;
    private ImageView imgAdver;
    /**
     * The list is filled by setImagePath, which clears it and copies the caller's items in rather
     * than keeping the caller's list.
     */
    private List<HomeAdverListBean.HomeAdverBean> adverBeans = new ArrayList<>();
    /**
     * Position of the advert on screen; stays below adverBeans.size() whenever the list is not
     * empty.
     */
    private int index;
    private CloseAdverListener listener;

    public AdverOperatePopup(Context context) {
        super(context);
        mContext = context;
        View view = View.inflate(context, R.layout.w_adver_operate_popup, null);
        imgAdver = (ImageView) view.findViewById(R.id.w_adver_img);
        imgAdver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the index check, so a click with no adverts only closes the
                // popup.
                dismiss();
                if (listener != null && index < adverBeans.size()) {
                    listener.close(adverBeans.get(index));
                }
            }
        });
        view.findViewById(R.id.w_adver_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three adverts, for example, close at index 0 or 1 shows the next advert,
                // and close at index 2 dismisses.
                if (index + 1 < adverBeans.size()) {
                    index++;
                    showImage();
                } else {
                    dismiss();
                }
            }
        });
        setContentView(view);
        // Filling the screen with a half-alpha black background dims everything behind the centred
        // image.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup receives key input, such as back, while it is shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    public void setListener(CloseAdverListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the adverts and starts again from the first.
     */
    public void setImagePath(List<HomeAdverListBean.HomeAdverBean> beans) {
        adverBeans.clear();
        // A null list leaves the list empty, so a later show does not open the popup.
        if (beans != null) adverBeans.addAll(beans);
        index = 0;
        showImage();
    }

    private void showImage() {
        if (index < adverBeans.size()) {
            Glide.with(mContext).load(adverBeans.get(index).getImg_link()).into(imgAdver);
        }
    }

    public void show(View view) {
        // Stops a second showAtLocation on a popup already open and an empty popup from opening.
        if (adverBeans.isEmpty() || isShowing()) return;
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public interface CloseAdverListener {
        void close(HomeAdverListBean.HomeAdverBean adverBean);
    }
}
