/*
 * A dialog that shows a spinner above a message on a rounded, semi-transparent dark panel, built
 * entirely in code with no layout resource. The constructor builds and installs the view tree.
 * setShowMsg later changes the text through the kept TextView; until then the message is empty.
 */
package ixmevia.light.com.member.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈 + 提示文字
 */
public class WeiXinLoadingDialog extends Dialog {

    private final TextView msgView;

    public WeiXinLoadingDialog(Context context) {
        super(context);
        // This must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(dp(context, 120));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(context, 8));
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        msgView = new TextView(context);
        msgView.setTextColor(Color.WHITE);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        msgView.setPadding(0, dp(context, 10), 0, 0);
        layout.addView(msgView);

        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            // The window's own background is made transparent, so only the rounded panel shows and
            // not the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 设置提示文字
     */
    public void setShowMsg(String msg) {
        msgView.setText(msg);
    }

    private static int dp(Context context, float dp) {
        // Converts dp to pixels for the screen density and truncates toward zero; for example, 20
        // dp at density 2.0 gives 40 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
