/*
 * Wires SelectorPersonActivity's views to its fields and sends clicks on the back arrow, the
 * contact picker image and the call button to its single onViewClicked handler. bind creates an
 * InnerUnbinder whose constructor does all the lookups at once, and unbind later undoes them. The
 * unbinder keeps its own references to the three clickable views because it must detach their
 * listeners after the activity fields have been nulled.
 */
package ixmevia.light.com.member.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ixmevia.light.com.member.R;

public class SelectorPersonActivity$$ViewBinder<T extends ixmevia.light.com.member.activity.SelectorPersonActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The binding lives entirely in the returned object, so the caller must keep it in order to
    // call unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ixmevia.light.com.member.activity.SelectorPersonActivity> implements Unbinder {

    protected T target;

    private View topBackView;
    private View selectorPersonImgView;
    private View btnCallView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws an exception naming this description string when the id is absent
      // from the inflated layout, so every one of these views must exist there.
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      topBackView = view;
      // DebouncingOnClickListener drops a second click that arrives before the first has been
      // handled, so a quick double tap triggers onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.edPhone = finder.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
      view = finder.findRequiredView(source, R.id.selector_person_img, "field 'selectorPersonImg' and method 'onViewClicked'");
      target.selectorPersonImg = finder.castView(view, R.id.selector_person_img, "field 'selectorPersonImg'");
      selectorPersonImgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
      target.btnCall = finder.castView(view, R.id.btn_call, "field 'btnCall'");
      btnCallView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.historyCall = finder.findRequiredViewAsType(source, R.id.history_call, "field 'historyCall'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here instead of dereferencing the view fields that were already
      // nulled below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.edPhone = null;
      target.selectorPersonImg = null;
      target.btnCall = null;
      target.historyCall = null;

      topBackView.setOnClickListener(null);
      topBackView = null;
      selectorPersonImgView.setOnClickListener(null);
      selectorPersonImgView = null;
      btnCallView.setOnClickListener(null);
      btnCallView = null;

      this.target = null;
    }
  }
}
