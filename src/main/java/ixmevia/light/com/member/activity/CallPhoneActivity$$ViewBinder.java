/*
 * Binds CallPhoneActivity's back icon, title and list view to its fields and sends back-icon
 * clicks to its onViewClicked(), which takes no argument. unbind nulls those fields, detaches the
 * click listener and throws if it is called a second time.
 */
package ixmevia.light.com.member.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ixmevia.light.com.member.R;

public class CallPhoneActivity$$ViewBinder<T extends ixmevia.light.com.member.activity.CallPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ixmevia.light.com.member.activity.CallPhoneActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so unbind can remove its listener, which holds the target.
     */
    private View view2131296808;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // If top_back is not in the layout, binding fails at once with an error naming the field and
      // method.
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = (ImageView) finder.castView(view, R.id.top_back, "field 'topBack'");
      view2131296808 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The activity's onViewClicked takes no View, so the clicked view is not passed on.
          target.onViewClicked();
        }
      });
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.dicListView = finder.findRequiredViewAsType(source, R.id.dic_list_view, "field 'dicListView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.dicListView = null;

      view2131296808.setOnClickListener(null);
      view2131296808 = null;
      this.target = null;
    }
  }
}
