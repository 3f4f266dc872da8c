/*
 * Callers drive the button by sending start commands that carry the wanted state. The first show
 * inflates the view and adds it to the WindowManager once; later shows only update its text, and a
 * hide removes the view and forgets it. isStarted lets other code see whether the service exists.
 * It is set in onCreate and cleared in onDestroy, which also removes the view so no window
 * outlives the service.
 */
package com.driver.youe.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.driver.youe.DriverApp;
import com.driver.youe.R;

/**
 * 悬浮按钮。应用退到后台（"showingStatus" 2）时在其他应用上方显示司机状态（"status"：0 未听单，
 * 1 听单中，2 服务中），点击把应用带回前台；回到前台（1）时收起。需要悬浮窗权限，调用方已先检查。
 */
public class FloatingButtonService extends Service {
    public static boolean isStarted = false;
    private WindowManager windowManager;
    private View floatView;

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start with no intent is ignored. START_NOT_STICKY keeps the system from recreating the
        // service after it is killed.
        if (intent == null) return START_NOT_STICKY;
        int status = intent.getIntExtra("status", 0);
        // Any showingStatus other than 2, including a missing one (which defaults to 1), hides the
        // button.
        if (intent.getIntExtra("showingStatus", 1) == 2) {
            show(status);
        } else {
            hide();
        }
        return START_NOT_STICKY;
    }

    private void show(int status) {
        // The view is built only once. While it exists, a repeated show keeps the window and its
        // position and only swaps the text.
        if (floatView == null) {
            floatView = LayoutInflater.from(this).inflate(R.layout.s_service_floating_button, null);
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The task recorded when the app went to the background comes to the front.
                    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    am.moveTaskToFront(DriverApp.taskId, 0);
                }
            });
            int size = getResources().getDimensionPixelSize(R.dimen.s_floating_size);
            // Android O and later require TYPE_APPLICATION_OVERLAY to draw over other apps; older
            // versions use TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input with the app
            // underneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            // Pinned to the middle of the end edge: the right side, or the left in right-to-left
            // layouts.
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            windowManager.addView(floatView, params);
        }
        // status is clamped to the array bounds, so with three texts a status of 5 shows the last
        // one and -1 shows the first.
        String[] texts = getResources().getStringArray(R.array.s_floating_status);
        ((TextView) floatView.findViewById(R.id.s_floating_text)).setText(texts[Math.max(0, Math.min(status, texts.length - 1))]);
    }

    private void hide() {
        if (floatView != null) {
            // The field is cleared after removal, so hide can run from both onStartCommand and
            // onDestroy without removing the view twice.
            windowManager.removeView(floatView);
            floatView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hide();
        isStarted = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
