/*
 * Shows a QR code for the yq_url given to the constructor, with the app icon as its logo, on a
 * transparent window with a close button. The code bitmap is made only after layout, from the
 * image view's measured size. A long press saves that same bitmap to the photo album.
 */
package com.driver.youe.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.github.cytetec.library.utils.ImageUtils;
import com.http_okhttp.ARequest;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QRCodeDialog extends Dialog {

    private String yq_url;
    private Context context;

    public QRCodeDialog(Context context, String yq_url) {
        super(context);
        this.context=context;
        this.yq_url = yq_url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the window background lets the layout's own shape show instead of the default
        // dialog frame.
        if(getWindow()!=null)getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.layout_qrcode);
        final ImageView viewById = findViewById(R.id.img);
        ImageView close = findViewById(R.id.close);
        // the image has its size only once it is laid out
        viewById.post(new Runnable() {
            @Override
            public void run() {
                setZXingCode(viewById);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private String getUrl(){
        StringBuilder url =new StringBuilder();
        url.append(ARequest.ISDUBUG?ARequest.DEBUG_URL:ARequest.RELEASE_URL);
        url.append("app/indexDriver.html?customer_type= 1&invite_id=");
        url.append(DriverApp.mCurrentDriver.employee_id);
        return url.toString();
    }

    /**
     * 生成自定义的二维码
     */
    private void setZXingCode(ImageView img){
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon);
        // The bitmap is 1.5 times the view's laid-out size, truncated: a 300 by 300 view gives a
        // 450 by 450 image, which the ImageView then scales to fit.
        Bitmap qrCodeImage = CodeUtils.createImage(yq_url, (int) (img.getWidth() * 1.5), (int) (img.getHeight() * 1.5), icon);
        img.setImageBitmap(qrCodeImage);
        // The listener holds this bitmap, so a long press saves exactly the image on screen under
        // the name qrCodeImage.jpg. Returning true consumes the press.
        img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ImageUtils.savePicToAblum(context,qrCodeImage,"qrCodeImage.jpg");
                return true;
            }
        });
    }
}
