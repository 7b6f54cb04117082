/*
 * Shows the user's profile from user_center.rm and links three rows to editing screens. initData
 * posts only the getMap headers and fills avatar, nickname, motto, sex and masked phone from the
 * reply. The bean is kept so that row clicks can pass the current nickname or motto on. The back
 * arrow and the three rows share one listener, which builds the matching intent.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.IOException;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.PersonBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;
import ixmevia.light.com.member.util.CircleImageView;
import ixmevia.light.com.member.util.CommonUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人信息：user_center.rm 的头像、昵称、签名、性别、手机号；每次回到本页重新加载（BaseActivity.onResume）。
 * 昵称、签名进入 UpdateInformation 修改，手机号进入 UpdatePhoneActivity。
 */
public class PersonInfoActivity extends BaseActivity {
    ImageView topBack;
    TextView topTitle;
    CircleImageView personHead;
    TextView personName;
    TextView personSign;
    TextView personSex;
    TextView personPhone;
    LinearLayout personNameLine;
    LinearLayout personSignLine;
    LinearLayout personPhoneLine;

    /**
     * Null until a load succeeds with code 100 and a non-null object; only then is it replaced.
     */
    private PersonBean personBean;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onViewClicked(v);
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        initImmersionBarMine();
        topBack = findViewById(R.id.top_back);
        topTitle = findViewById(R.id.top_title);
        personHead = findViewById(R.id.person_head);
        personName = findViewById(R.id.person_name);
        personSign = findViewById(R.id.person_sign);
        personSex = findViewById(R.id.person_sex);
        personPhone = findViewById(R.id.person_phone);
        personNameLine = findViewById(R.id.person_name_line);
        personSignLine = findViewById(R.id.person_sign_line);
        personPhoneLine = findViewById(R.id.person_phone_line);
        topBack.setOnClickListener(clickListener);
        personNameLine.setOnClickListener(clickListener);
        personSignLine.setOnClickListener(clickListener);
        personPhoneLine.setOnClickListener(clickListener);
        topTitle.setText("个人信息");
    }

    @Override
    protected void initData() {
        // The body is null, so the request carries only the header map from getMap.
        OkhttpUtil.okHttpPost(HttpIP.IP + "user_center.rm", null, getMap(), new CallBackUtil<PersonBean>() {
            @Override
            public PersonBean onParseResponse(Call call, Response response) {
                try {
                    return new Gson().fromJson(response.body().string(), PersonBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                toast("加载失败，请检查网络");
            }

            @Override
            public void onResponse(PersonBean bean) {
                // A body that could not be read ends here without a message, and the views keep
                // their previous content.
                if (bean == null) {
                    return;
                }
                // A success code without an object is treated like an error, and the server's info
                // is shown.
                if (bean.getCode() != 100 || bean.getObject() == null) {
                    toast(bean.getInfo());
                    return;
                }
                personBean = bean;
                // The same placeholder is used while loading and on error, and the image is
                // centre-cropped into the round view.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ico_cl_53)
                        .error(R.drawable.ico_cl_53)
                        .priority(Priority.HIGH);
                // The userhead value is a path joined to IP_BASE, not a full address.
                Glide.with(mContext)
                        .asBitmap()
                        .apply(options)
                        .load(HttpIP.IP_BASE + bean.getObject().getUserhead())
                        .into(personHead);
                personName.setText(bean.getObject().getNickName());
                personSign.setText(bean.getObject().getMotto());
                personSex.setText(bean.getObject().getSex());
                // The number is shown through CommonUtil.phoneReplaceWithStar, and this displayed
                // form is what the phone row passes on.
                personPhone.setText(CommonUtil.phoneReplaceWithStar(bean.getObject().getTelephone()));
            }
        });
    }

    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                // Returns instead of breaking, so no intent is started after finishing.
                return;
            case R.id.person_name_line:
                intent = new Intent(mContext, UpdateInformation.class);
                // type 1 asks UpdateInformation for the nickname, and type 2 below asks for the
                // motto.
                intent.putExtra("type", 1);
                // If the profile has not loaded yet, this extra is null.
                intent.putExtra("userName", personBean == null ? null : personBean.getObject().getNickName());
                break;
            case R.id.person_sign_line:
                intent = new Intent(mContext, UpdateInformation.class);
                intent.putExtra("type", 2);
                intent.putExtra("userSign", personBean == null ? null : personBean.getObject().getMotto());
                break;
            case R.id.person_phone_line:
                intent = new Intent(mContext, UpdatePhoneActivity.class);
                // Passes the text as displayed, which is the masked form once a load has
                // succeeded.
                intent.putExtra("phone", personPhone.getText().toString());
                break;
        }
        // Ids outside the switch leave intent null, so nothing starts.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
