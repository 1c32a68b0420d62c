/*
 * Reports the soft keyboard's height in dp to native code whenever the activity's layout changes.
 * The constructor adds a global layout listener to the content view on the UI thread and blocks on
 * a semaphore until that is done. Each callback passes the constructor's id back with the height.
 */
package com.briroTo.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Semaphore;

public class KeyboardHeightProvider {
    private static final String TAG = "";
    private final Activity m_activity;
    private final long m_id;

    public KeyboardHeightProvider(Activity activity, long id)
    {
        m_activity = activity;
        m_id = id;

        final Semaphore sem  = new Semaphore(0);
        m_activity.runOnUiThread(new Runnable() {
            public void run()
            {
                final View contentView = m_activity.findViewById(android.R.id.content);
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        contentView.getWindowVisibleDisplayFrame(r);
                        final int screenHeight = contentView.getRootView().getHeight();

                        // r.bottom is the position above soft keypad or device button.
                        // if keypad is shown, the r.bottom is smaller than that before.
                        final int heightPx = screenHeight - (r.bottom - r.top);

                        // Example: a root height of 2000 px and a visible frame of 1200 px give
                        // 800 px, and at density 2.5 that is 320 dp.
                        float ratio = PixelRatioUtil.getPixelToDpRatio(m_activity);
                        onKeyboardHeightChanged(m_id, heightPx / ratio);

                    }
                });

                sem.release();
            }
            });
            try {
                // Blocks the calling thread until the listener is added. On the UI thread,
                // runOnUiThread runs the action at once, so this does not wait forever. If
                // interrupted, the constructor returns anyway.
                sem.acquire();
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    private native void onKeyboardHeightChanged(long id, float heightDp);
}
