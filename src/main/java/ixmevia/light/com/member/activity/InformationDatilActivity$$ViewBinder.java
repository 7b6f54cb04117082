/*
 * Connects InformationDatilActivity's annotated fields and click handlers to the views of a bound
 * layout, and undoes that on request. bind hands the work to InnerUnbinder. Its constructor looks
 * up each view by id from source and stores it in the target's field. For top_back, news_more and
 * comment it also installs a click listener that forwards to the matching onViewClicked overload.
 * Those three views are kept in private fields so unbind can detach their listeners after clearing
 * the target's fields.
 */
package ixmevia.light.com.member.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ixmevia.light.com.member.R;

public class InformationDatilActivity$$ViewBinder<T extends InformationDatilActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InformationDatilActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three clickable views between construction and unbind. An instance
   * supports exactly one unbind call.
   */
  protected static class InnerUnbinder<T extends InformationDatilActivity> implements Unbinder {
    protected T target;

    private View view2131296808;

    private View view2131296641;

    private View view2131296375;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and method being bound, for the library's error
      // message when the view can't be found or cast.
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      view2131296808 = view;
      // DebouncingOnClickListener drops a click that follows another too closely, so a quick
      // double tap on back reaches the target once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.titleNews = finder.findRequiredViewAsType(source, R.id.title_news, "field 'titleNews'", TextView.class);
      target.txtTime = finder.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
      target.peopleNum = finder.findRequiredViewAsType(source, R.id.people_num, "field 'peopleNum'", TextView.class);
      target.webviewDatail = finder.findRequiredViewAsType(source, R.id.webview_datail, "field 'webviewDatail'", WebView.class);
      view = finder.findRequiredView(source, R.id.news_more, "field 'newsMore' and method 'onViewClicked'");
      target.newsMore = finder.castView(view, R.id.news_more, "field 'newsMore'");
      view2131296641 = view;
      // news_more and comment both forward to the View overload, which switches on the clicked
      // view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
      target.comment = finder.castView(view, R.id.comment, "field 'comment'");
      view2131296375 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.addComment = finder.findRequiredViewAsType(source, R.id.add_comment, "field 'addComment'", TextView.class);
      target.vv = finder.findRequiredViewAsType(source, R.id.vv, "field 'vv'", VideoView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here rather than writing to a cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.titleNews = null;
      target.txtTime = null;
      target.peopleNum = null;
      target.webviewDatail = null;
      target.newsMore = null;
      target.comment = null;
      target.addComment = null;
      target.vv = null;

      // Detaching the listeners drops the views' references to the anonymous classes, each of
      // which captures target.
      view2131296808.setOnClickListener(null);
      view2131296808 = null;
      view2131296641.setOnClickListener(null);
      view2131296641 = null;
      view2131296375.setOnClickListener(null);
      view2131296375 = null;

      this.target = null;
    }
  }
}
