/*
 * Shows a single image below an anchor view, sized to the image, from either a drawable resource
 * id or, for any other non-null value, that value's text loaded through Glide. Tapping the image
 * or touching outside the popup closes it.
 */
package com.driver.youe.widgets.popu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.driver.youe.R;

/**
 * A picture dropped below its anchor: a drawable resource id or an image address. A tap on it
 * closes it.
 */
public class ImgPopup<T> extends PopupWindow {
    private Context mContext;
    private ImageView imageView;

    public ImgPopup(Context context) {
        super(context);
        mContext = context;
        View view = View.inflate(context, R.layout.w_img_popup, null);
        imageView = (ImageView) view.findViewById(R.id.w_img_popup_img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A transparent, non-null background, so nothing is drawn around the image.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setImagePath(T path) {
        // An Integer is taken as a drawable resource id.
        if (path instanceof Integer) {
            imageView.setImageResource((Integer) path);
        } else if (path != null) {
            Glide.with(mContext).load(String.valueOf(path)).into(imageView);
        }
    }

    public void show(View view) {
        // Opens below the anchor, lined up with its left edge.
        showAsDropDown(view);
    }
}
