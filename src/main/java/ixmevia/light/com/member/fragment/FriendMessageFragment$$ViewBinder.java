/*
 * Looks up the message list and its empty-state text view in FriendMessageFragment's layout and
 * assigns them to the fragment's fields, with no click handling. unbind clears both fields and
 * throws if it is called a second time.
 */
package ixmevia.light.com.member.fragment;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ixmevia.light.com.member.R;

public class FriendMessageFragment$$ViewBinder<T extends FriendMessageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FriendMessageFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Throws when the id is missing or the view is not of the requested type, naming the field
      // in the message.
      target.lvFriendMessage = finder.findRequiredViewAsType(source, R.id.lv_friend_message, "field 'lvFriendMessage'", ListView.class);
      target.messageLogo = finder.findRequiredViewAsType(source, R.id.message_logo, "field 'messageLogo'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared target means unbind already ran, so a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvFriendMessage = null;
      target.messageLogo = null;

      this.target = null;
    }
  }
}
