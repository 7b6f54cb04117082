/*
 * Binds SelectorFriendActivity's back button, title, search box, contact list and letter index bar
 * to its fields, and routes back-button clicks to onViewClicked with the clicked view. The
 * InnerUnbinder constructor does the lookups through finder against source, and it keeps the back
 * view for later cleanup. unbind clears all five fields, removes the listener and clears target,
 * so a second call throws.
 */
package ixmevia.light.com.member.activity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.view.QuickIndexBar;

public class SelectorFriendActivity$$ViewBinder<T extends SelectorFriendActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectorFriendActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so unbind can remove its click listener after target.topBack has been
     * set to null.
     */
    private View view2131296808;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = (ImageView) finder.castView(view, R.id.top_back, "field 'topBack'");
      view2131296808 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The clicked view is passed in, so the target can switch on its id; top_back is the
          // only view bound to this handler.
          target.onViewClicked(v);
        }
      });
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.searchSelect = finder.findRequiredViewAsType(source, R.id.search_select, "field 'searchSelect'", EditText.class);
      target.selectFriendList = finder.findRequiredViewAsType(source, R.id.select_friend_list, "field 'selectFriendList'", ListView.class);
      // The index bar is bound as a plain field; its touch listener is set later by the activity.
      target.selectIndex = finder.findRequiredViewAsType(source, R.id.select_index, "field 'selectIndex'", QuickIndexBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
      T target = this.target;
      // Because target is set to null at the end of unbind, a second call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.searchSelect = null;
      target.selectFriendList = null;
      target.selectIndex = null;

      view2131296808.setOnClickListener(null);
      view2131296808 = null;

      this.target = null;
    }
  }
}
