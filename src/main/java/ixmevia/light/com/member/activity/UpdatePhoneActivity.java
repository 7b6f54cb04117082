/*
 * Shows the number passed in the "phone" extra and, when the change button is pressed, moves on to
 * UpdatePhoneActivity1 only if a userPhone value is stored in preferences.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.util.PreferencesUtils;

public class UpdatePhoneActivity extends BaseActivity{
    ImageView topBack;
    TextView modPhoneText;
    TextView modPhoneBtn;
    TextView topTitle;

    @Override
    protected int initLayout() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void initData() {
        String phone = getIntent().getStringExtra("phone");
        modPhoneText.setText(phone);
    }

    @Override
    protected void initView() {
        initImmersionBarMine();
        topTitle.setText("更换手机号");
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.mod_phone_btn:
                String userPhone = PreferencesUtils.getString(mContext, "userPhone");
                // The check uses the stored userPhone, not the displayed extra, so a missing or
                // empty stored value blocks the step with a toast even when a number is shown.
                if(TextUtils.isEmpty(userPhone)){
                    toast("该账号无手机号码!");
                    return;
                }
                startActivity(new Intent(mContext, UpdatePhoneActivity1.class));
                // Finishing after startActivity removes this screen, so going back from the next
                // screen does not return here.
                this.finish();
                break;
        }
    }

}
