/*
 * Binds SearchActivity's search box, result list and cancel view to its fields, and routes clicks
 * on cancel to onViewClicked. bind creates an InnerUnbinder whose constructor does every lookup
 * against source through finder. The unbinder keeps the target and the cancel view so that unbind
 * can clear the three fields and detach the listener. unbind may run only once, since it leaves
 * target null and a second call throws.
 */
package ixmevia.light.com.member.activity;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ixmevia.light.com.member.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the cancel view so unbind can still remove its listener after target.cancel has been
     * set to null.
     */
    private View view2131296340;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.searchFriendEd = finder.findRequiredViewAsType(source, R.id.search_friend_ed, "field 'searchFriendEd'", EditText.class);
      target.searchFriendRecycle = finder.findRequiredViewAsType(source, R.id.search_friend_recycle, "field 'searchFriendRecycle'", RecyclerView.class);
      // The description string names the field and the method, so a failed lookup of cancel
      // reports both.
      view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
      target.cancel = (TextView) finder.castView(view, R.id.cancel, "field 'cancel'");
      view2131296340 = view;
      // A click on cancel calls target.onViewClicked, which clears the search text.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
    }

    @Override
    @CallSuper
    public void unbind() {
      T target = this.target;
      // The unbinder sets target to null at its end, so this check rejects a second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.searchFriendEd = null;
      target.searchFriendRecycle = null;
      target.cancel = null;

      view2131296340.setOnClickListener(null);
      view2131296340 = null;

      this.target = null;
    }
  }
}
