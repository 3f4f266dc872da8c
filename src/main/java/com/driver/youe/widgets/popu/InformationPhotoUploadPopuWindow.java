package com.driver.youe.widgets.popu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.driver.youe.R;
import com.github.cytetec.library.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom sheet for one photo slot of the joining documents: take a photo or pick one from the
 * album. The choice is posted as event 1005 carrying "拍照" or "相册"; the screen closes the sheet.
 */
public class InformationPhotoUploadPopuWindow extends SheetPopupWindow {
    private Context mContext;
    private TextView txtTitle;

    public InformationPhotoUploadPopuWindow(Context context) {
        super(context);
        mContext = context;
        View view = View.inflate(context, R.layout.w_photo_upload, null);
        txtTitle = (TextView) view.findViewById(R.id.w_photo_title);
        view.findViewById(R.id.w_photo_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCenter<String>(1005, "拍照"));
            }
        });
        view.findViewById(R.id.w_photo_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCenter<String>(1005, "相册"));
            }
        });
        view.findViewById(R.id.w_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setSheet(view);
        setAnimationStyle(R.style.info_upload_photo_popu_anim);
    }

    /**
     * @param index the photo slot, from 1, named in the sheet's title
     */
    public void show(View view, int index) {
        txtTitle.setText(mContext.getString(R.string.w_upload_photo_n, index));
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
