/*
 * Detects an on-screen navigation bar and pads a view's bottom by the platform's navigation bar
 * height. Detection compares the display's full size with the size available to apps. Padding
 * reads a system dimension resource, and neither method calls the other.
 */
package ixmevia.light.com.member.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

/**
 * 虚拟导航栏工具
 */
public class NavigationBarUtil {

    /**
     * 是否有虚拟导航栏：屏幕真实尺寸大于可用尺寸时即有
     */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // A difference in either dimension counts, so a bar along the side in landscape is also
        // detected.
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }

    /**
     * 内容区底部留出导航栏的高度，避免被导航栏遮挡
     */
    public static void initActivity(View content) {
        if (content == null) {
            return;
        }
        // Only the bottom padding is replaced, and it is always set to the bar height, even when
        // no bar is present. Calling this twice sets the same value instead of adding to it.
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(),
                content.getPaddingRight(), getNavigationBarHeight(content.getResources()));
    }

    private static int getNavigationBarHeight(Resources resources) {
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // The dimension is looked up by name in the android package. If it is absent the id is 0
        // and the padding becomes 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
