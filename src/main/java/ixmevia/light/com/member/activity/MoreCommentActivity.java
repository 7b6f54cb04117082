/*
 * Shows one reply and its child replies. initData takes the serialized reply bean and replies list
 * from the launching intent. It loads the avatar with Glide from IP_BASE plus the stored path and
 * fills in the name and text. It then lists the replies in a vertical RecyclerView through
 * MoreCommentAdapter2. The launcher must supply the bean extra, because its first getter is called
 * without a check.
 */
package ixmevia.light.com.member.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.adapter.MoreCommentAdapter2;
import ixmevia.light.com.member.bean.Comment;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.util.CircleImageView;

public class MoreCommentActivity extends BaseActivity {

    private String TAG = MoreCommentActivity.class.getSimpleName();
    ImageView topBack;
    TextView topTitle;
    CircleImageView userHead;
    TextView userName;
    TextView userReplyContent;
    TextView fabulousTimes;
    TextView replyTa;
    RecyclerView childRecycle;


    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The cast requires the "bean" extra to be a Comment.ObjectBean.RepliesBean. Any other
        // serialized type throws a ClassCastException here.
        Comment.ObjectBean.RepliesBean bean = (Comment.ObjectBean.RepliesBean) intent.getSerializableExtra("bean");

        Glide.with(mContext).load(HttpIP.IP_BASE + bean.getUserhead()).into(userHead);
        userName.setText(bean.getUserName());
        userReplyContent.setText(bean.getReplyContent());

        // This is a raw List: its element type is whatever the launcher serialized, and
        // MoreCommentAdapter2 receives it as is.
        List replies = (List) intent.getSerializableExtra("replies");
        MoreCommentAdapter2 childAdapter = new MoreCommentAdapter2(mContext, replies);
        // A LinearLayoutManager built from just a context lays out items vertically, top to
        // bottom.
        childRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        childRecycle.setAdapter(childAdapter);


    }

    @Override
    protected void initView() {
        //状态栏
        initImmersionBarHome();
        topTitle.setText("更多评论");

    }


    @Override
    protected int initLayout() {
        return R.layout.activity_more_comment;
    }

    /**
     * Both bound buttons route here and are told apart by view id; top_back closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.reply_ta:
                break;
        }
    }
}
