/*
 * Links MessageActivity's topBack, topTitle, tabLayoutMessage and vp fields to views in the bound
 * layout, and clears them on unbind. Only top_back gets a click listener, which forwards to
 * onViewClicked. Its view is kept in a private field so unbind can detach that listener.
 */
package ixmevia.light.com.member.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ixmevia.light.com.member.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new MessageActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageActivity> implements Unbinder {
    protected T target;

    /**
     * The top_back view, kept only so unbind can remove its click listener.
     */
    private View view2131296808;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      view2131296808 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.tabLayoutMessage = finder.findRequiredViewAsType(source, R.id.tab_layout_message, "field 'tabLayoutMessage'", TabLayout.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time fails here, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.tabLayoutMessage = null;
      target.vp = null;

      // Removing the listener drops the view's reference to the anonymous class that captures
      // target.
      view2131296808.setOnClickListener(null);
      view2131296808 = null;

      this.target = null;
    }
  }
}
