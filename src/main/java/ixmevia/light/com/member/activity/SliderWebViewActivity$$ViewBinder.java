/*
 * Binds SliderWebViewActivity's back arrow, title, web view and date views to its fields, and
 * sends clicks on the back arrow to the no-argument onViewClicked. unbind nulls the four fields,
 * detaches the back arrow's listener and throws if it is called a second time.
 */
package ixmevia.light.com.member.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ixmevia.light.com.member.R;

public class SliderWebViewActivity$$ViewBinder<T extends ixmevia.light.com.member.activity.SliderWebViewActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ixmevia.light.com.member.activity.SliderWebViewActivity> implements Unbinder {

    protected T target;

    /**
     * Kept so unbind can remove the click listener after target.topBack has been nulled.
     */
    private View topBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      topBackView = view;
      // The debounced listener discards the view argument because onViewClicked takes none.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      // findRequiredViewAsType throws an exception when the id is missing or the view found is not
      // a WebView.
      target.messageDetailWeb = finder.findRequiredViewAsType(source, R.id.message_detail_web, "field 'messageDetailWeb'", WebView.class);
      target.messageDate = finder.findRequiredViewAsType(source, R.id.message_date, "field 'messageDate'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a repeat unbind, where topBackView would already be null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.messageDetailWeb = null;
      target.messageDate = null;

      topBackView.setOnClickListener(null);
      topBackView = null;

      this.target = null;
    }
  }
}
