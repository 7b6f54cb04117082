/*
 * A banner widget that shows pages in a ViewPager, draws one indicator dot per page, and can
 * advance pages on a timer. loadData sets the page count, rebuilds the dots and attaches or
 * refreshes the adapter, which asks the caller's LoadImageCallBack to fill an ImageView for each
 * position. When a page is selected, the page listener moves the focused dot, using preIndex to
 * restore the old one. The timer is a Handler message that reposts itself every mCycleDelayed ms;
 * it starts on attach and on finger lift, and it is cleared on detach and while the view is being
 * touched.
 */
package ixmevia.light.com.member.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ixmevia.light.com.member.R;

public class ImageCycleView extends FrameLayout {
    private Context mContext;
    // 图片轮播视图
    private ImageCycleViewPager mViewPager;
    // 滚动图片数量
    private int mCount = 0;
    // 当前获得焦点的指示小图标
    private int preIndex = 0;
    // 未获得焦点的指示小图标
    private Bitmap unFocusIndicationStyle;
    // 获得焦点的指示小图标
    private Bitmap focusIndicationStyle;
    // 指示小图标的容器
    private LinearLayout mIndicationGroup;
    /**
     * Left margin of each dot as a fraction of the indicator group's height; for example 0.3 with
     * a 40 px group gives a 12 px margin.
     */
    private float indication_self_margin_percent = 2;
    // 图片轮播图片加载处理器
    private ImageCycleAdapter adapter;

    // 是否进行图片轮播
    private boolean isAutoCycle = true;
    // 轮播间隔时间
    private long mCycleDelayed = 3000;

    // 图片轮播点击事件
    private OnPageClickListener mOnPageClickListener;
    // 图片轮播图片加载回调接口
    private LoadImageCallBack mLoadImageCallBack;

    // 轮播采取异步消息机制
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Each message moves forward one page and wraps from the last page to page 0, so with
            // mCount 3 the order is 0, 1, 2, 0. It then posts the next message itself, so the loop
            // continues until the queue is cleared.
            if (mViewPager != null) {
                if (mViewPager.getCurrentItem() + 1 == mCount) {
                    mViewPager.setCurrentItem(0);
                } else {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
                handler.sendEmptyMessageDelayed(0, mCycleDelayed);
            }
            return false;
        }
    });

    public ImageCycleView(Context context) {
        super(context);
        init(context);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Both default dots are the same white 30 px circle, so focus cannot be seen until
        // setIndicationStyle supplies distinct styles.
        unFocusIndicationStyle = drawCircle(30, Color.WHITE);
        focusIndicationStyle = drawCircle(30, Color.WHITE);
        initView();
    }

    private void initView() {
        // The inflated layout must contain fl_image_cycle and ll_indication_group, which are
        // looked up right after.
        View.inflate(mContext, R.layout.view_image_cycle, this);
        FrameLayout framelayout = findViewById(R.id.fl_image_cycle);
        mViewPager = new ImageCycleViewPager(mContext);
        mViewPager.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        framelayout.addView(mViewPager);
        mViewPager.setOnPageChangeListener(new ImageCyclePageChangeListener());
        mIndicationGroup = findViewById(R.id.ll_indication_group);
    }

    /**
     * 设置图片底部标志的对应style，图片标志宽高一致，默认标志 底部标志float类型x,y对应y/x,表示self_margin除以indication_height的比例
     */
    public void setIndicationStyle(IndicationStyle style,
                                   int unFocusIndicationStyle, int focusIndicationStyle,
                                   float indication_self_margin_percent) {
        // With COLOR the two ints are ARGB colours drawn as 30 px circles, and with IMAGE they are
        // drawable resource ids; for any other value the current bitmaps stay.
        if (style == IndicationStyle.COLOR) {
            this.unFocusIndicationStyle = this.drawCircle(30,
                    unFocusIndicationStyle);
            this.focusIndicationStyle = this.drawCircle(30,
                    focusIndicationStyle);
        } else if (style == IndicationStyle.IMAGE) {
            this.unFocusIndicationStyle = BitmapFactory.decodeResource(
                    mContext.getResources(), unFocusIndicationStyle);
            this.focusIndicationStyle = BitmapFactory.decodeResource(
                    mContext.getResources(), focusIndicationStyle);
        }
        this.indication_self_margin_percent = indication_self_margin_percent;
        // The dots are rebuilt at once from mCount, so the page count must already be set;
        // loadData sets it first.
        initIndication();
    }

    /**
     * 设置轮播间隔时间
     */
    public void setCycleDelayed(long mCycleDelayed) {
        this.mCycleDelayed = mCycleDelayed;
    }

    /**
     * 设置轮播否 默认是true
     */
    public void setAutoCycle(Boolean b) {
        // The flag is read only when a cycle starts or stops, so turning it off while a cycle runs
        // leaves that loop going until detach.
        isAutoCycle = b;
    }

    /**
     * 传进图片数量和加载回调，初始化图片轮播，默认3s切换一次
     */
    public void loadData(int mCount, LoadImageCallBack mLoadImageCallBack) {
        // Must be set before setIndicationStyle below, because initIndication creates one dot per
        // mCount.
        this.mCount = mCount;
        //设置轮播图底部样式
        setIndicationStyle(IndicationStyle.IMAGE, R.drawable.circle_app_them, R.drawable.circle_app_white, 0.3f);
        if (mLoadImageCallBack == null) {
            new IllegalArgumentException("LoadImageCallBack 回调函数不能为空！");
        }

        this.mLoadImageCallBack = mLoadImageCallBack;
        // The first call attaches the adapter; later calls notify it, and because getItemPosition
        // returns POSITION_NONE, every page is rebuilt with the new count.
        if (adapter == null) {
            adapter = new ImageCycleAdapter();
            mViewPager.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Returns to page 0, which matches dot 0 being focused and preIndex being 0 after
        // initIndication.
        mViewPager.setCurrentItem(0);
    }

    /**
     * 设置点击事件监听器
     */
    public void setOnPageClickListener(OnPageClickListener clickListener) {
        mOnPageClickListener = clickListener;
    }

    // 初始化底部小图标
    private void initIndication() {
        mIndicationGroup.removeAllViews();
        // The rebuilt dots start with dot 0 focused.
        preIndex = 0;
        for (int i = 0; i < mCount; i++) {
            // 循环加入底部图标
            ImageView mImageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The group's layout height is its declared value, which is a negative constant for
            // match_parent or wrap_content, so the margin only means something when the layout
            // gives the group a fixed height.
            if (indication_self_margin_percent != 0)
                params.leftMargin = (int) (indication_self_margin_percent * mIndicationGroup
                        .getLayoutParams().height);
            // setForegroundGravity is only called on API 23 and above, where View provides it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                mImageView.setForegroundGravity(Gravity.CENTER_VERTICAL);
            mImageView.setLayoutParams(params);
            // Dot 0 starts focused, matching preIndex 0 set above.
            if (i == 0) {
                mImageView.setImageBitmap(focusIndicationStyle);
            } else {
                mImageView.setImageBitmap(unFocusIndicationStyle);
            }
            mIndicationGroup.addView(mImageView);
        }
    }

    /**
     * 绘制一个实心圆，并填充传进的颜色
     */
    private Bitmap drawCircle(int pixels, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        Bitmap target = Bitmap.createBitmap(pixels, pixels,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        // Integer halves give the centre and radius; for 30 px that is centre (15, 15) and radius
        // 15, filling the square bitmap edge to edge.
        canvas.drawCircle(pixels / 2, pixels / 2, pixels / 2, paint);
        return target;
    }

    // *****************************ViewPager处理 ****************************************************************//
    private class ImageCycleAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so new
            // images and counts always show.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(mContext);
            // The callback must be set before the pager asks for pages; loadData stores it before
            // it attaches the adapter.
            mLoadImageCallBack.loadAndDisplay(imageView, position);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The final position is captured, so each click reports the index of the page that was
            // built.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onClick(v, position);
                    }
                }
            });
            container.addView(imageView);
            // The view itself is the key object, so isViewFromObject can match it by identity and
            // destroyItem can remove it.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private final class ImageCyclePageChangeListener implements
            ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int index) {
            // The adapter reports mCount pages, so the index is already below mCount and the
            // modulo leaves it unchanged; for example index 2 with mCount 3 stays 2. The indicator
            // group must hold mCount children, which initIndication ensures.
            int newIndex = index % mCount;
            ((ImageView) mIndicationGroup.getChildAt(preIndex))
                    .setImageBitmap(unFocusIndicationStyle);
            ((ImageView) mIndicationGroup.getChildAt(newIndex))
                    .setImageBitmap(focusIndicationStyle);
            preIndex = newIndex;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

    }

    /**
     * 触摸时暂停轮播，抬起后恢复轮播
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any action other than ACTION_UP (down, move, cancel) clears the timer, and a lift
        // restarts it with a full delay, so a cancelled gesture leaves cycling stopped until the
        // next lift or reattach.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (isAutoCycle) {
                startImageCycle();
            }
        } else if (isAutoCycle) {
            stopImageCycle();
        }
        return super.dispatchTouchEvent(ev);
    }

    // 开始轮播
    private void startImageCycle() {
        handler.sendEmptyMessageDelayed(0, mCycleDelayed);
    }

    // 停止轮播
    private void stopImageCycle() {
        // A null token removes every pending message, so no stray advance fires after stopping.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the queue on detach keeps the handler from posting page changes to a view that
        // is off screen.
        stopImageCycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoCycle)
            startImageCycle();
    }

    // /////////////////////////////ViewPager处理 /////////////////////////////


    public class ImageCycleViewPager extends ViewPager {
        public ImageCycleViewPager(Context context) {
            super(context);
        }

        public ImageCycleViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Asks every ancestor not to intercept this gesture, so an enclosing scrolling
            // container does not take horizontal swipes away from the pager.
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * 轮播图片点击监听器
     */
    public interface OnPageClickListener {
        /**
         * position is the page index captured when the page was created.
         */
        void onClick(View view, int position);
    }

    /**
     * 加载图片资源回调接口.
     */
    public interface LoadImageCallBack {
        /**
         * 加载图片资源
         */
        void loadAndDisplay(ImageView view, int position);
    }

    //底部小图标样式：COLOR表示纯色圆点，IMAGE表示图片资源
    public enum IndicationStyle {
        COLOR, IMAGE
    }

}
