/*
 * Connects the more-comments screen to its layout. The constructor resolves eight required views
 * into the activity's fields. It also attaches debouncing click listeners to the back button and
 * the reply button, and both call the same onViewClicked(View), so the activity branches on the
 * clicked view's id. The two clickable views are also kept in private fields, so unbind can detach
 * their listeners after the activity's fields are nulled. unbind clears everything and drops the
 * target, so a second call throws.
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
import ixmevia.light.com.member.util.CircleImageView;

public class MoreCommentActivity$$ViewBinder<T extends MoreCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MoreCommentActivity> implements Unbinder {
    protected T target;

    private View view2131296808;

    private View view2131296703;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      // castView checks the found view against the field's declared type. A layout whose top_back
      // is not an ImageView fails here with the quoted description in the error.
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      view2131296808 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on so onViewClicked can tell back from reply by its id.
          target.onViewClicked(p0);
        }
      });
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.userHead = finder.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
      target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
      target.userReplyContent = finder.findRequiredViewAsType(source, R.id.user_reply_content, "field 'userReplyContent'", TextView.class);
      target.fabulousTimes = finder.findRequiredViewAsType(source, R.id.fabulous_times, "field 'fabulousTimes'", TextView.class);
      view = finder.findRequiredView(source, R.id.reply_ta, "field 'replyTa' and method 'onViewClicked'");
      target.replyTa = finder.castView(view, R.id.reply_ta, "field 'replyTa'");
      // The reply view is kept for the same reason as the back view: unbind detaches its listener
      // after replyTa on the activity is already null.
      view2131296703 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.childRecycle = finder.findRequiredViewAsType(source, R.id.child_recycle, "field 'childRecycle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws rather than repeating the
      // cleanup.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.userHead = null;
      target.userName = null;
      target.userReplyContent = null;
      target.fabulousTimes = null;
      target.replyTa = null;
      target.childRecycle = null;

      // Listeners are removed before their references are dropped, so neither view keeps an
      // anonymous listener that captures the activity.
      view2131296808.setOnClickListener(null);
      view2131296808 = null;
      view2131296703.setOnClickListener(null);
      view2131296703 = null;

      this.target = null;
    }
  }
}
