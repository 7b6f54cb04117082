/*
 * Connects the message-detail screen to its layout. The constructor looks up each required view in
 * the source and stores it in the activity's fields. It also hooks the back button to
 * onViewClicked through a debouncing listener, which drops rapid repeat taps. unbind reverses all
 * of this in one pass: it nulls each field, detaches the click listener and drops the target. bind
 * must run after the layout is inflated, because each lookup is required and fails if its view is
 * absent.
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

public class MessageDatails$$ViewBinder<T extends MessageDatails> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageDatails> implements Unbinder {
    protected T target;

    private View view2131296808;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      // The back view is kept here so unbind can still detach the listener from this exact view
      // after the activity's own topBack field has been cleared.
      view2131296808 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.messageDatailTitle = finder.findRequiredViewAsType(source, R.id.message_datail_title, "field 'messageDatailTitle'", TextView.class);
      target.messageDatailTime = finder.findRequiredViewAsType(source, R.id.message_datail_time, "field 'messageDatailTime'", TextView.class);
      target.messageDatails = finder.findRequiredViewAsType(source, R.id.message_datails, "field 'messageDatails'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings that are already gone, so calling unbind a second time fails
      // fast instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.messageDatailTitle = null;
      target.messageDatailTime = null;
      target.messageDatails = null;

      // Removing the listener stops the view from holding the anonymous listener, which captures
      // the target activity.
      view2131296808.setOnClickListener(null);
      view2131296808 = null;

      this.target = null;
    }
  }
}
