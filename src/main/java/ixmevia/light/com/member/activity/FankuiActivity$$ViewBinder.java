/*
 * Binds FankuiActivity's views and click handlers from the layout source, and undoes both on
 * unbind. bind hands off to InnerUnbinder, whose constructor looks up each view and stores it in
 * the activity's fields. Clicks on the back button and the submit button both go to
 * onViewClicked(View), which tells them apart by id. The unbinder keeps the two clicked views so
 * unbind can detach their listeners, and unbind may run only once.
 */
package ixmevia.light.com.member.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ixmevia.light.com.member.R;

public class FankuiActivity$$ViewBinder<T extends FankuiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FankuiActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear this view's click listener.
     */
    private View view2131296808;

    private View view2131296449;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent, so a layout without this view fails at bind
      // time instead of leaving a null field.
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      view2131296808 = view;
      // DebouncingOnClickListener drops a click that arrives right after another one, so a double
      // tap produces a single onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.fankuiConent = finder.findRequiredViewAsType(source, R.id.fankui_conent, "field 'fankuiConent'", EditText.class);
      target.fankuiRecy = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'fankuiRecy'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.fankui_btn, "field 'fankuiBtn' and method 'onViewClicked'");
      target.fankuiBtn = finder.castView(view, R.id.fankui_btn, "field 'fankuiBtn'");
      view2131296449 = view;
      // Same handler as the back button; onViewClicked switches on the view id to choose between
      // submitting and finishing.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of touching the already-cleared views below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.fankuiConent = null;
      target.fankuiRecy = null;
      target.fankuiBtn = null;

      view2131296808.setOnClickListener(null);
      view2131296808 = null;
      view2131296449.setOnClickListener(null);
      view2131296449 = null;

      this.target = null;
    }
  }
}
