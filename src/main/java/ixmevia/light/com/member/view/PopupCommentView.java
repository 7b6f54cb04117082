/*
 * Shows a full-screen comment editor over a given view and posts the typed text as a comment or
 * reply on an information item. showPopup stores the item id, operator token, reply mode and
 * target ids in fields, shows the window and then wires the input listeners. Those listeners call
 * submitComment, which builds the request from the same fields, and then close the window. Both
 * the keyboard search key and the send button submit only non-empty text, and the request runs
 * asynchronously through OkhttpUtil.
 */
package ixmevia.light.com.member.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;

import okhttp3.Call;
import okhttp3.Response;

public class PopupCommentView extends PopupWindow {
    private Context mContext;
    private String mInfoId;
    private String mToken;
    private int mReply;
    private EditText commentEd;
    //  被回复评论的主键值
    private String mBlockReplyId;
    /**
     * Sent as the receiver field, and only in reply mode 3; showPopup assigns it on every call,
     * even when id is empty.
     */
    private String mId;

    /**
     * Shows a full-screen comment box at the bottom of view. The id is sent as receiver only when
     * reply is 3.
     */
    public void showPopup(Context cxt, View view, String infoId, String token, int reply, String blockId, String id) {
        mContext = cxt;
        mInfoId = infoId;
        mToken = token;
        mReply = reply;
        mId = id;
        Log.e("yml", "showPopup: 评论主键" + blockId);
        if (!TextUtils.isEmpty(blockId)) {
            // An empty blockId leaves the previously stored parent id in place, so a reused popup
            // would send that earlier value as parentId in modes 1 and 3.
            mBlockReplyId = blockId;
        }
        if (!TextUtils.isEmpty(id)) {
            mId = id;
        }
        View dialogView = LayoutInflater.from(cxt).inflate(R.layout.popup_comment, null);
        this.setContentView(dialogView);

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // Focus lets the EditText inside the popup take keyboard input, and the resize mode
        // shrinks the window when the keyboard opens so the bottom input stays visible.
        this.setFocusable(true);
        dialogView.requestFocus();
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Each call inflates a fresh layout, so listeners are bound after showing and commentEd
        // always points at the EditText currently on screen.
        initListener(dialogView);
    }

    private void initListener(View dialogView) {
        commentEd = dialogView.findViewById(R.id.comment_ed);
        Button commentBtn = dialogView.findViewById(R.id.comment_btn);
        // 监听软键盘搜索键
        commentEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning false keeps the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(commentEd.getText())) {

                    } else {
                        // The request is only started here, so the window closes at once without
                        // waiting for the server.
                        submitComment(mInfoId);
                        dismiss();
                    }
                }
                return false;
            }
        });
        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(commentEd.getText())) {
                } else {
                    // Same path as the keyboard search key, so both ways of sending behave alike.
                    submitComment(mInfoId);
                    dismiss();
                }
            }
        });
    }


    /**
     * 提交帖子评论
     */
    private void submitComment(String informationId) {
        if (TextUtils.isEmpty(commentEd.getText())) {
            Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("informationId", informationId);
        params.put("operator", mToken);
        params.put("replyContent", commentEd.getText().toString());
        // mReply selects the comment level: 0 sends level 1; 1 sends level 2 with parentId; 3
        // also adds receiver. Any other value sends no level.
        if (mReply == 0) {
            params.put("level", "1");
            //二级评论
        } else if (mReply == 1) {
            params.put("level", "2");
            params.put("parentId", mBlockReplyId);
            //回复二级评论人，加receiver字段
        } else if (mReply == 3) {
            params.put("level", "2");
            params.put("parentId", mBlockReplyId);
            params.put("receiver", mId);
        }
        // The URL is HttpIP.IP followed by the endpoint name, and the params map built above is
        // posted through OkhttpUtil.
        OkhttpUtil.okHttpPost(HttpIP.IP + "information_add.rm", params, new CallBackUtil() {

            @Override
            public Object onParseResponse(Call call, Response response) {
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {
                Log.e("yml", "onFailure: " + e.getMessage());
                // mContext is the one stored by the last showPopup call, and this toast is the
                // only feedback the user gets when the request fails.
                Toast.makeText(mContext, "评论失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Object response) {
            }
        });
    }

}
