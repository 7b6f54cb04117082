/*
 * Binds the home fragment's layout views into its package-private fields and sends clicks on five
 * of them to onViewClicked, then undoes both. bind hands the work to InnerUnbinder, whose
 * constructor looks up each required view in source through the Finder and assigns it to the
 * target. For each clickable view it also keeps its own reference, so unbind can detach the
 * listener later. unbind may run only once: it nulls the target's fields, clears the listeners and
 * then drops the target, so a second call throws IllegalStateException.
 */
package ixmevia.light.com.member.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.util.ImageCycleView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder holds the only lasting references to the clickable views, so the
    // caller must keep it to release the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the clickable views, so that unbind can reverse exactly what the
   * constructor set up.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    protected T target;

    /**
     * Each of these fields keeps one clickable view. The local variable view is reused for every
     * lookup, so these fields are the only handle unbind has for removing the listeners.
     */
    private View view2131296598;

    private View view2131296334;

    private View view2131296337;

    private View view2131296641;

    private View view2131296512;

    /**
     * findRequiredView and findRequiredViewAsType fail instead of returning null when an id is
     * absent from source, so once this constructor returns, every bound field of target is
     * non-null.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.message_img, "field 'messageimg' and method 'onViewClicked'");
      target.messageimg = finder.castView(view, R.id.message_img, "field 'messageimg'");
      view2131296598 = view;
      // All five listeners forward to the same onViewClicked, which tells the views apart by id;
      // the debouncing base class drops rapid repeat clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // banner, recycleMore, scrollview and smartRefreshLayout are only looked up with a type
      // check and get no click listener, so no view field is saved for them.
      target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageCycleView.class);
      view = finder.findRequiredView(source, R.id.call_phone, "field 'callPhone' and method 'onViewClicked'");
      target.callPhone = finder.castView(view, R.id.call_phone, "field 'callPhone'");
      view2131296334 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.call_translate, "field 'callTranslate' and method 'onViewClicked'");
      target.callTranslate = finder.castView(view, R.id.call_translate, "field 'callTranslate'");
      view2131296337 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.recycleMore = finder.findRequiredViewAsType(source, R.id.recycle_more, "field 'recycleMore'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.news_more, "field 'newsMore' and method 'onViewClicked'");
      target.newsMore = finder.castView(view, R.id.news_more, "field 'newsMore'");
      view2131296641 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.home_address, "field 'homeAddress' and method 'onViewClicked'");
      target.homeAddress = finder.castView(view, R.id.home_address, "field 'homeAddress'");
      view2131296512 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
      target.smartRefreshLayout = finder.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, because the last step below clears it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.messageimg = null;
      target.banner = null;
      target.callPhone = null;
      target.callTranslate = null;
      target.recycleMore = null;
      target.newsMore = null;
      target.homeAddress = null;
      target.scrollview = null;
      target.smartRefreshLayout = null;

      // The saved view fields are used here because the target's own fields were nulled just
      // above.
      view2131296598.setOnClickListener(null);
      view2131296598 = null;
      view2131296334.setOnClickListener(null);
      view2131296334 = null;
      view2131296337.setOnClickListener(null);
      view2131296337 = null;
      view2131296641.setOnClickListener(null);
      view2131296641 = null;
      view2131296512.setOnClickListener(null);
      view2131296512 = null;

      // Clearing target last is what makes a repeated unbind call fail at the check above.
      this.target = null;
    }
  }
}
