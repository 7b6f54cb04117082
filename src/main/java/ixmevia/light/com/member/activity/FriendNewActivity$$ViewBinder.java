/*
 * Binds FriendNewActivity's four views and sends back-button clicks to its no-argument
 * onViewClicked, which finishes the activity. Only the back button gets a listener, so it is the
 * only view the unbinder keeps. unbind clears the fields and that listener, and it may run once.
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

public class FriendNewActivity$$ViewBinder<T extends FriendNewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FriendNewActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can remove the back button's click listener.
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
          // No view is passed because the target has a single click handler.
          target.onViewClicked();
        }
      });
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.newFriendRecycle = finder.findRequiredViewAsType(source, R.id.new_friend_recycle, "field 'newFriendRecycle'", RecyclerView.class);
      target.newFriendLogo = finder.findRequiredViewAsType(source, R.id.new_friend_logo, "field 'newFriendLogo'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeat unbind throws instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.newFriendRecycle = null;
      target.newFriendLogo = null;

      view2131296808.setOnClickListener(null);
      view2131296808 = null;

      this.target = null;
    }
  }
}
