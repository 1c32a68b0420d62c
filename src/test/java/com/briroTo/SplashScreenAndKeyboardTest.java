package com.briroTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import air.com.A888poker.databinding.SplashScreenBinding;

import com.briroTo.common.KeyboardHeightProvider;
import com.briroTo.common.PixelRatioUtil;

import java.util.List;

import nativeside.NativeCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.qtproject.qt.android.bindings.QtActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenAndKeyboardTest {
    private final Activity activity = Robolectric.buildActivity(QtActivity.class).setup().get();

    @Test
    public void splashRotatesTheLogoUntilDismissed() {
        SplashScreenDialog dialog = new SplashScreenDialog(activity);
        dialog.show();
        ImageView circle = dialog.findViewById(poker.wsop.pa.R.id.logoCircleimageView);
        assertNotNull(circle.getAnimation());
        assertTrue(circle.getAnimation().hasStarted() || circle.getAnimation().getStartTime() != 0);
        dialog.dismiss();
        assertNull(circle.getAnimation());
    }

    @Test
    public void bindingInflatesSplashScreenAndReportsAMissingView() {
        SplashScreenBinding binding = SplashScreenBinding.inflate(LayoutInflater.from(activity));
        assertSame(binding.logoImageView, binding.getRoot().findViewById(air.com.A888poker.R.id.logoImageView));
        assertSame(binding.logoCircleimageView, binding.getRoot().getChildAt(0));

        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> SplashScreenBinding.bind(new FrameLayout(activity)));
        assertTrue(missing.getMessage().endsWith("id/logoCircleimageView"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void keyboardHeightReachesTheNativeSideInDp() {
        NativeCalls.clear();
        assertEquals(2f, PixelRatioUtil.getPixelToDpRatio(activity), 0f);
        new KeyboardHeightProvider(activity, 42L);
        View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().dispatchOnGlobalLayout();

        List<List<Object>> calls = NativeCalls.of("onKeyboardHeightChanged");
        assertEquals(1, calls.size());
        assertEquals(42L, calls.get(0).get(0));
        android.graphics.Rect visible = new android.graphics.Rect();
        content.getWindowVisibleDisplayFrame(visible);
        float expected = (content.getRootView().getHeight() - visible.height()) / 2f;
        assertEquals(expected, (Float) calls.get(0).get(1), 0.01f);
    }
}
