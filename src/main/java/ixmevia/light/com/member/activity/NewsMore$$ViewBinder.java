/*
 * Connects the news-list screen to its layout. The constructor resolves the back button, header
 * title and news RecyclerView into the activity's fields and attaches a debouncing listener that
 * calls onViewClicked. The back view is also stored privately so unbind can remove that listener.
 * unbind then nulls the fields and the target, so a second call throws.
 */
package ixmevia.light.com.member.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ixmevia.light.com.member.R;

public class NewsMore$$ViewBinder<T extends NewsMore> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewsMore> implements Unbinder {
    protected T target;

    private View view2131296808;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      // Keeping the back view here lets unbind reach it after the activity's topBack field is set
      // to null.
      view2131296808 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      // Each required lookup throws if the id is absent, so activity_news_more must contain
      // news_recycle.
      target.newsRecycle = finder.findRequiredViewAsType(source, R.id.news_recycle, "field 'newsRecycle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.newsRecycle = null;

      view2131296808.setOnClickListener(null);
      view2131296808 = null;

      this.target = null;
    }
  }
}
