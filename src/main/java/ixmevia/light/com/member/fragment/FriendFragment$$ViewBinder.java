/*
 * Binds FriendFragment's views from its inflated layout and sends clicks on three of them to the
 * fragment's onViewClicked, then undoes all of it on unbind. bind creates an InnerUnbinder whose
 * constructor does every lookup at once, so the target's fields are set before bind returns. The
 * unbinder keeps the three clickable views so that unbind can remove their listeners after nulling
 * the fields. unbind may run once per bind, because a second call finds target already cleared and
 * throws.
 */
package ixmevia.light.com.member.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.view.QuickIndexBar;

public class FriendFragment$$ViewBinder<T extends FriendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the fragment until unbind; a null target marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends FriendFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the new_friend view apart from target.newFriend, because unbind nulls the target
     * fields before it detaches the listeners and still needs the view.
     */
    private View view2131296637;

    private View view2131296397;

    private View view2131296725;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup throws when the layout lacks the id, and the description string names
      // the field and method in that error.
      view = finder.findRequiredView(source, R.id.new_friend, "field 'newFriend' and method 'onViewClicked'");
      target.newFriend = finder.castView(view, R.id.new_friend, "field 'newFriend'");
      view2131296637 = view;
      // The debouncing listener drops further clicks until the current one is handled, so a quick
      // double tap does not start two activities.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.coordinate, "field 'coordinate' and method 'onViewClicked'");
      target.coordinate = finder.castView(view, R.id.coordinate, "field 'coordinate'");
      view2131296397 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
      target.search = finder.castView(view, R.id.search, "field 'search'");
      view2131296725 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The list and index bar get no listeners here; FriendFragment.initListener wires them once
      // data loading starts.
      target.friendList = finder.findRequiredViewAsType(source, R.id.friend_list, "field 'friendList'", ListView.class);
      target.quickIndex = finder.findRequiredViewAsType(source, R.id.quick_index, "field 'quickIndex'", QuickIndexBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise dereference the already nulled view
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.newFriend = null;
      target.coordinate = null;
      target.search = null;
      target.friendList = null;
      target.quickIndex = null;

      // Removing the listeners drops the anonymous classes' references to the fragment, so the
      // views no longer keep it reachable.
      view2131296637.setOnClickListener(null);
      view2131296637 = null;
      view2131296397.setOnClickListener(null);
      view2131296397 = null;
      view2131296725.setOnClickListener(null);
      view2131296725 = null;

      this.target = null;
    }
  }
}
