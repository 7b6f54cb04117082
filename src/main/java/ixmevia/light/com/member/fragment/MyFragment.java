/*
 * Shows the member's profile screen: a login button when no token is stored, otherwise the avatar,
 * nickname and motto fetched from the server. initView picks the visible block from the stored
 * token and prepares the loading dialog. initData runs on every resume and posts the token to
 * user_center.rm. It parses a PersonBean, updates the views on the UI thread and copies the
 * profile into preferences. When the IM SDK reports a logged-in state, updateProfile pushes the
 * same name and avatar to the IM profile, and every bound click goes to onViewClicked, which opens
 * the matching activity.
 */
package ixmevia.light.com.member.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ixmevia.light.com.member.BaseFragment;
import ixmevia.light.com.member.LoginActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.activity.AboutUsActivity;
import ixmevia.light.com.member.activity.ConsultationActivity;
import ixmevia.light.com.member.activity.FaceDetectActivity;
import ixmevia.light.com.member.activity.PersonInfoActivity;
import ixmevia.light.com.member.activity.SystemActivity;
import ixmevia.light.com.member.bean.PersonBean;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;
import ixmevia.light.com.member.trtccalling.ProfileManager;
import ixmevia.light.com.member.util.CircleImageView;
import ixmevia.light.com.member.util.PreferencesUtils;

import okhttp3.Call;
import okhttp3.Response;

public class MyFragment extends BaseFragment {

    /**
     * MyFragment$$ViewBinder fills and clears these package-private view fields, so they must keep
     * their names and types to match it.
     */
    TextView mineName;
    TextView mineRemark;
    LinearLayout minePersonInfo;
    TextView mineVideoRecord;
    TextView mineAdvisoryBang;
    TextView mineSystemSet;
    TextView mineAboutUs;
    Button mainLogin;

    private String token;
    /**
     * Last parsed response; the network callback writes it and the UI runnable posted from that
     * callback reads it.
     */
    private PersonBean personBean;
    CircleImageView minePic;

    @Override
    protected View initLayout() {
        return View.inflate(mContext,R.layout.my_fragment,null);
    }

    @Override
    protected void initView() {
        // initData reads the token again, so a token saved after the view is built (a login from
        // this screen) is seen when the screen comes back.
        token = PreferencesUtils.getString(mContext, "token");
        if (TextUtils.isEmpty(token)) {
            mainLogin.setVisibility(View.VISIBLE);
            minePersonInfo.setVisibility(View.GONE);
        } else {
            mainLogin.setVisibility(View.GONE);
            minePersonInfo.setVisibility(View.VISIBLE);
        }
        // The load callbacks in initData call cancelWeiXinDialog on a parsed response, on an
        // IOException and on failure.
        weixinDialogInit("加载中。。");

    }
    @Override
    protected void initData() {
        token = PreferencesUtils.getString(mContext, "token");
        // With no token there is nothing to fetch, and the method returns without touching
        // visibility, so the state chosen in initView stays.
        if (TextUtils.isEmpty(token)){
            return;
        }
        // A token that appeared after initView switches the screen to the info block before the
        // response arrives.
        mainLogin.setVisibility(View.GONE);
        minePersonInfo.setVisibility(View.VISIBLE);

        Map<String, String> headMap = new HashMap<>();
        // The token travels as a request header; the parameter map passed to the post is null.
        headMap.put("token", token);
        OkhttpUtil.okHttpPost(HttpIP.IP + "user_center.rm", null, headMap, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    personBean = new Gson().fromJson(body, PersonBean.class);
                    // A detached fragment has no activity to post to, so the parsed bean is
                    // dropped and neither views nor preferences are updated.
                    if (getActivity() == null) {
                        return null;
                    }
                    // Views are touched only inside this runnable on the UI thread; the preference
                    // writes below run in the callback directly, without waiting for it.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelWeiXinDialog();
                            // Code 102 is handled as signed out: the server's info text is shown
                            // and the login block returns, while any object in the response is
                            // still copied to preferences below.
                            if (personBean.getCode() == 102) {
                                toast(personBean.getInfo());
                                mainLogin.setVisibility(View.VISIBLE);
                                minePersonInfo.setVisibility(View.GONE);
                                return;
                            }

                            // The same drawable serves as the placeholder while loading and as the
                            // fallback on error.
                            RequestOptions options = new RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.drawable.ico_cl_53) // 加载占位图
                                    .error(R.drawable.ico_cl_53)//加载错误图
                                    .priority(Priority.HIGH);
                            if (personBean.getObject() != null) {
                                Glide.with(mContext)
                                        .asBitmap()
                                        .apply(options)
                                        .load(HttpIP.IP_BASE + personBean.getObject().getUserhead())
                                        .into(minePic);
                                mineName.setText(personBean.getObject().getNickName());
                                mineRemark.setText(personBean.getObject().getMotto());

                                // 1: logged in to the IM service
                                if (TIMManager.getInstance().getLoginStatus() == 1) {
                                    updateProfile(HttpIP.IP_BASE + personBean.getObject().getUserhead(), personBean.getObject().getNickName());
                                }
                            }
                        }
                    });
                    if (personBean.getObject() != null) {
                        PreferencesUtils.putString(mContext, "userName", personBean.getObject().getNickName());
                        // userSex is written only when present, so a null sex keeps any earlier
                        // stored value; the other three keys are written as given.
                        if (personBean.getObject().getSex() != null) {
                            PreferencesUtils.putString(mContext, "userSex", personBean.getObject().getSex());
                        }
                        PreferencesUtils.putString(mContext, "userPhone", personBean.getObject().getTelephone());
                        PreferencesUtils.putString(mContext, "userHead", HttpIP.IP_BASE+personBean.getObject().getUserhead());
                    }
                } catch (IOException e) {
                    // Only an IOException from reading the body is caught here.
                    e.printStackTrace();
                    cancelWeiXinDialog();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // A failed request only closes the dialog; the views keep whatever they showed
                // before.
                cancelWeiXinDialog();
            }

            // All parsing and UI work happens in onParseResponse, which returns null, so nothing
            // is left to do here.
            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /**
     * Every bound click lands here; mine_name and mine_remark match no case, so clicks on them do
     * nothing.
     */
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.main_login:
                intent = new Intent(mContext, LoginActivity.class);
                break;
            case R.id.mine_about_us:
                intent = new Intent(mContext, AboutUsActivity.class);
                break;
            case R.id.mine_system_set:
                intent = new Intent(mContext, SystemActivity.class);
                break;
            // This case starts its activity directly and leaves intent null, so the check below
            // returns without a second start.
            case R.id.mine_advisory_bang://面部识别
                startActivity(new Intent(mContext, FaceDetectActivity.class));
                break;
            case R.id.mine_video_record://咨询记录
                intent = new Intent(mContext, ConsultationActivity.class);
                break;
            case R.id.mine_person_info:
                intent = new Intent(mContext, PersonInfoActivity.class);
                break;

        }
        if (intent == null) {
            return;
        }
        startActivity(intent);
    }
    private static final int REQUEST_CODE_DETECT_FACE = 1000;
    private static final int REQUEST_CODE_PICK_IMAGE = 1001;
    private String facePath;
    /**
     * 更新腾讯云
     */
    private void updateProfile(String userAvatar, String userName) {
        // Only non-empty values become profile tags, so an empty name or avatar is not sent in the
        // IM update.
        HashMap<String, Object> profileReq = new HashMap<>();
        if (!TextUtils.isEmpty(userAvatar)) {
            profileReq.put("Tag_Profile_IM_Image", userAvatar);
        }
        if (!TextUtils.isEmpty(userName)) {
            profileReq.put("Tag_Profile_IM_Nick", userName);
        }
        // 修改资料
        ProfileManager.getInstance().getUserModel().userAvatar = userAvatar;
        ProfileManager.getInstance().getUserModel().userName = userName;
        // Both callbacks are empty, so the outcome of the IM update has no effect on this screen;
        // the local user model set just above takes both values either way, even empty ones.
        TIMFriendshipManager.getInstance().modifySelfProfile(profileReq, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {

            }
        });
    }
    @Override
    public void onResume() {
        // Each resume reloads the profile, so returning from another screen, such as login or
        // profile editing, shows the current data.
        super.onResume();
        initData();
    }
}
