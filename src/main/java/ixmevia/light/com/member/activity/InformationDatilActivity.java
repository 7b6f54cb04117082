/*
 * Shows one information item, either as a video or as HTML in a WebView, above its list of
 * comments. It lets the user add a comment, reply to one or like one. initData reads the item id
 * from the intent, builds the shared request map and starts two independent POSTs: datails fills
 * the header and content area, and comments loads replies and then rebuilds the list through
 * upData. Each response is parsed with Gson, and views are touched only inside runOnUiThread. The
 * fields reply, token and replies are shared between the list callbacks and the comment popup, and
 * comments runs again after a like and whenever the window regains focus.
 */
package ixmevia.light.com.member.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import ixmevia.light.com.member.BaseActivity;
import ixmevia.light.com.member.R;
import ixmevia.light.com.member.adapter.CommentAdapter;
import ixmevia.light.com.member.bean.Comment;
import ixmevia.light.com.member.bean.InfoDatail;
import ixmevia.light.com.member.constant.HttpIP;
import ixmevia.light.com.member.okhttp.CallBackUtil;
import ixmevia.light.com.member.okhttp.OkhttpUtil;
import ixmevia.light.com.member.util.PreferencesUtils;
import ixmevia.light.com.member.view.HtmlFormat;
import ixmevia.light.com.member.view.PopupCommentView;

import okhttp3.Call;
import okhttp3.Response;

public class InformationDatilActivity extends BaseActivity {

    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.title_news)
    TextView titleNews;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.people_num)
    TextView peopleNum;
    @BindView(R.id.webview_datail)
    WebView webviewDatail;
    @BindView(R.id.news_more)
    LinearLayout newsMore;
    @BindView(R.id.comment)
    RecyclerView comment;
    @BindView(R.id.add_comment)
    TextView addComment;
    /**
     * Item id from the intent extra "informationid". It is sent in map and passed to every popup
     * and to the adapter.
     */
    private String informationid;
    /**
     * Request body shared by datails and comments, holding one entry keyed "informationId". It is
     * created in initData before either request starts.
     */
    private Map<String, String> map;
    private PopupCommentView popupCommentView;
    private View anchorView;
    /**
     * Mode passed to showPopup, with 0 for a new top-level comment and 1 for a reply. It is set
     * immediately before every showPopup call.
     */
    private int reply = 0;
    private CommentAdapter commentAdapter;
    private String token;
    /**
     * Latest replies from comments. Adapter positions index into this list, and upData builds the
     * adapter from this same list.
     */
    private List<Comment.ObjectBean.RepliesBean> replies;
    @BindView(R.id.vv)
    VideoView vv;


    @Override
    protected void initData() {
        // A second inflate of this activity's layout, used only as the anchor view passed to
        // showPopup.
        anchorView = LayoutInflater.from(mContext).inflate(R.layout.activity_information_datil, null);
        popupCommentView = new PopupCommentView();
        informationid = getIntent().getStringExtra("informationid");
        map = new HashMap<>();
        map.put("informationId", informationid);
        datails();
        comments();
        token = PreferencesUtils.getString(mContext, "token");
        addComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reply 0 marks a top-level comment on the item, so no reply target ids are
                // passed.
                reply = 0;
                popupCommentView.showPopup(mContext, anchorView, informationid, token, reply, null, null);
            }
        });
    }

    /**
     * Posts map to informationReply_details.rm, replaces replies with the parsed list and rebuilds
     * the list on the UI thread. An IOException while reading the body is only printed, which
     * leaves the old list on screen.
     */
    private void comments() {
        OkhttpUtil.okHttpPost(HttpIP.IP + "informationReply_details.rm", map, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, Response response) {

                try {
                    String string = response.body().string();
                    Comment comment = new Gson().fromJson(string, Comment.class);
                    replies = comment.getObject().getReplies();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            upData();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }


    /**
     * Builds a fresh adapter over the current replies on every call rather than updating the old
     * one, so each refresh shows the server's latest list. Disabling nested scrolling makes the
     * RecyclerView pass scroll gestures to its parent instead of scrolling itself.
     */
    private void upData() {
        commentAdapter = new CommentAdapter(replies, mContext, token, informationid);
        comment.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        comment.setHasFixedSize(true);
        comment.setNestedScrollingEnabled(false);
        comment.setAdapter(commentAdapter);
        commentAdapter.setListener(new CommentAdapter.OnSetCommentListener() {
            @Override
            public void setComment(int position, ImageView imageView) {
                Map<String, String> likeMap = new HashMap<>();
                likeMap.put("operator", token);
                likeMap.put("blockReplyId", replies.get(position).getBlockReplyId());
                OkhttpUtil.okHttpPost(HttpIP.IP + "like_sub.rm", likeMap, new CallBackUtil() {
                    @Override
                    public Object onParseResponse(Call call, Response response) {

                        try {

                            // The reload is queued before the body is read and logged. comments
                            // then rebuilds the whole list, so the updated like state shows.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    comments();
                                }
                            });
                            Log.e("yml", "onParseResponse: " + response.body().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(Object response) {

                    }
                });
            }

            @Override
            public void setReplyTa(int position, TextView textView) {
                // reply 1 marks a reply to an existing comment, identified by its blockReplyId
                // and its author's operatorId.
                reply = 1;
                String blockReplyId = replies.get(position).getBlockReplyId();
                String operatorId = replies.get(position).getOperatorId();
                popupCommentView.showPopup(mContext, anchorView, informationid, token, reply, blockReplyId, operatorId);
            }
        });

    }

    /**
     * Posts the same map to information_details.rm, then picks the content view from
     * informationType on the UI thread. "1" shows the VideoView and plays the illustration path,
     * and "0" shows the WebView with formatted HTML plus title and date. Any other type leaves
     * both views as the layout set them.
     */
    private void datails() {

        OkhttpUtil.okHttpPost(HttpIP.IP + "information_details.rm", map, new CallBackUtil() {
            @Override
            public Object onParseResponse(Call call, final Response response) {
                try {
                    final String string = response.body().string();
                    final InfoDatail infoDatail = new Gson().fromJson(string, InfoDatail.class);
                    final String content = infoDatail.getObject().getContent();
                    final String informationType = infoDatail.getObject().getInformationType();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Title and time are filled only in the "0" branch, so a video item
                            // keeps the layout's values for them.
                            if (informationType.equals("1")) {
                                vv.setVisibility(View.VISIBLE);
                                webviewDatail.setVisibility(View.GONE);
                                String illustration = infoDatail.getObject().getIllustration();
                                initVideo(illustration);
                                Log.e("InformationDatil", "run: " + informationType + " " + infoDatail.getObject().toString());
                            } else if (informationType.equals("0")) {
                                vv.setVisibility(View.GONE);
                                webviewDatail.setVisibility(View.VISIBLE);
                                websetting(webviewDatail.getSettings(), webviewDatail);
                                // A null content skips loading. The base URL lets relative links
                                // and images in the HTML resolve against HttpIP.IP_BASE.
                                if (content != null) {
                                    webviewDatail.loadDataWithBaseURL(HttpIP.IP_BASE, HtmlFormat.getNewContent(content), "text/html", "utf-8", null);
                                }
                                titleNews.setText(infoDatail.getObject().getTitle());
                                txtTime.setText(infoDatail.getObject().getCreateDate());
                                Log.e("InformationDatil", "run: " + informationType);
                            }


                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(Object response) {

            }
        });
    }

    /**
     * Builds the URI by appending url directly to HttpIP.IP_BASE with no separator added. It then
     * attaches playback controls and a completion toast, sets the URI and starts playback.
     */
    private void initVideo(String url) {
        Uri uri = Uri.parse(HttpIP.IP_BASE + url);
        vv.setMediaController(new MediaController(this));
        vv.setOnCompletionListener(new MyPlayerOnCompletionListener());
        vv.setVideoURI(uri);
        vv.start();
    }

    /**
     * Shows a toast when the video reaches its end; playback is not restarted.
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            toast("播放完毕");
        }
    }

    @Override
    protected void initView() {
        initImmersionBarHome();

        topTitle.setText("资讯详情");


    }

    @Override
    protected int initLayout() {
        return R.layout.activity_information_datil;
    }

    @OnClick(R.id.top_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Configures the WebView before content is loaded into it. The later setSupportZoom(true)
     * overrides the earlier false, so zoom ends enabled, with built-in pinch zoom but no on-screen
     * zoom buttons.
     */
    private void websetting(WebSettings settings, WebView webviewDatailShow) {


        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(false);
        settings.setGeolocationEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDefaultFontSize(50);
        settings.setLoadWithOverviewMode(true);

        // Default zoom follows screen density. HIGH, XHIGH and TV map to FAR, and LOW maps to
        // CLOSE. MEDIUM and every unlisted value map to MEDIUM, for example a 480 dpi XXHIGH
        // screen.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mDensity = dm.densityDpi;
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }


    }

    /**
     * Only the news_more id has a case. It opens the popup for a new top-level comment, the same
     * way the add_comment button does.
     */
    @OnClick({R.id.news_more, R.id.comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.news_more:
                reply = 0;
                popupCommentView.showPopup(mContext, anchorView, informationid, token, reply, null, null);
                break;
        }
    }

    /**
     * Reloads comments every time the window gains focus, including the first focus after start,
     * so the list is fetched again on top of the request made in initData.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            comments();
        }
    }
}
