// The video stream itself is the call service's and the device's part and is not rebuilt here: this class is a plain stand-in for the video-call screen.
package ixmevia.light.com.member.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.bean.MessEvent;

/**
 * Video call screen: shows whom is being called and hangs up. Hanging up posts the call status
 * "2" (CallDatailActivity sends it to update_call.rm) and closes the screen.
 */
public class TRTCVideoCallActivity extends BaseActivity {

    /**
     * Intent extra keys shared by startCallSomeone, which writes them, and initData, which reads
     * the callee list.
     */
    private static final String EXTRA_SELF_INFO = "selfInfo";
    private static final String EXTRA_CALL_USER_INFO_LIST = "callUserInfoList";

    ImageView topBack;
    TextView topTitle;
    TextView callName;
    Button callHangup;

    /**
     * Serializable, so a single instance and a list of them can travel as intent extras.
     */
    public static class UserInfo implements Serializable {
        public String userId;
        public String userName;
        public String userAvatar;
    }

    /**
     * Opens the call screen calling the given users.
     */
    public static void startCallSomeone(Context context, UserInfo selfInfo, List<UserInfo> callUserInfoList) {
        Intent intent = new Intent(context, TRTCVideoCallActivity.class);
        intent.putExtra(EXTRA_SELF_INFO, selfInfo);
        // The list is copied into an ArrayList, which is Serializable, so callers can pass any
        // List type.
        intent.putExtra(EXTRA_CALL_USER_INFO_LIST, new ArrayList<>(callUserInfoList));
        // A context that is not an activity needs a new task to start a screen; from an activity,
        // the call screen joins the existing task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_trtc_video_call;
    }

    @Override
    protected void initView() {
        topBack = findViewById(R.id.top_back);
        topTitle = findViewById(R.id.top_title);
        callName = findViewById(R.id.call_name);
        callHangup = findViewById(R.id.call_hangup);
        initImmersionBarHome();
        topTitle.setText("视频通话");
        // The back arrow and the hang-up button share this listener, so both end the call.
        View.OnClickListener hangUp = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        };
        topBack.setOnClickListener(hangUp);
        callHangup.setOnClickListener(hangUp);
    }

    @Override
    protected void initData() {
        // Unchecked cast of the stored ArrayList; if the extra is missing, names stays empty.
        List<UserInfo> callees = (List<UserInfo>) getIntent().getSerializableExtra(EXTRA_CALL_USER_INFO_LIST);
        StringBuilder names = new StringBuilder();
        if (callees != null) {
            for (UserInfo user : callees) {
                // Names are joined with 、; for example, callees A and B give 正在呼叫 A、B.
                if (names.length() > 0) {
                    names.append("、");
                }
                names.append(user.userName);
            }
        }
        callName.setText("正在呼叫 " + names);
    }

    /**
     * 挂断: status 2 ends the call record.
     */
    private void hangUp() {
        // The event is posted before finish, so subscribers on the default bus receive it even
        // though this screen closes.
        EventBus.getDefault().post(new MessEvent("刷新状态", "2"));
        finish();
    }

    /**
     * super is not called; hangUp posts the status and then finishes the screen itself.
     */
    @Override
    public void onBackPressed() {
        // Leaving the call screen ends the call as well.
        hangUp();
    }
}
