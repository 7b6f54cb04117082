/*
 * Wires the views of CallDatailActivity's layout into its fields. Clicks on the back icon, the
 * platform name and the confirm button all go to its onViewClicked(View). bind creates an
 * InnerUnbinder, and its constructor does every lookup at once. The three clickable views are also
 * kept in the unbinder's own fields so that unbind can detach their listeners. unbind nulls every
 * bound field on the activity, removes those listeners and drops the target, and a second call
 * throws.
 */
package ixmevia.light.com.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ixmevia.light.com.member.R;

public class CallDatailActivity$$ViewBinder<T extends ixmevia.light.com.member.activity.CallDatailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ixmevia.light.com.member.activity.CallDatailActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the top_back view so unbind can remove its click listener; the two fields below do the
     * same for name_jg and call_queding.
     */
    private View view2131296808;

    private View view2131296632;

    private View view2131296335;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails at bind time if the id is not in the layout, and the description
      // string names the field and method in that error.
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = (ImageView) finder.castView(view, R.id.top_back, "field 'topBack'");
      view2131296808 = view;
      // DebouncingOnClickListener ignores a click that comes right after another, so a quick
      // double tap does not run onViewClicked twice, for example two confirm requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Views with no click handler are looked up and checked against their type in one step, and
      // nothing else keeps them.
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      target.iconDatailCall = finder.findRequiredViewAsType(source, R.id.icon_datail_call, "field 'iconDatailCall'", ImageView.class);
      view = finder.findRequiredView(source, R.id.name_jg, "field 'nameJg' and method 'onViewClicked'");
      target.nameJg = (TextView) finder.castView(view, R.id.name_jg, "field 'nameJg'");
      view2131296632 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.phoneJg = finder.findRequiredViewAsType(source, R.id.phone_jg, "field 'phoneJg'", TextView.class);
      target.moringJg = finder.findRequiredViewAsType(source, R.id.moring_jg, "field 'moringJg'", TextView.class);
      target.afternoonJg = finder.findRequiredViewAsType(source, R.id.afternoon_jg, "field 'afternoonJg'", TextView.class);
      view = finder.findRequiredView(source, R.id.call_queding, "field 'callQueding' and method 'onViewClicked'");
      target.callQueding = (Button) finder.castView(view, R.id.call_queding, "field 'callQueding'");
      view2131296335 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.qianJg = finder.findRequiredViewAsType(source, R.id.qian_jg, "field 'qianJg'", TextView.class);
      target.titleIdcDatail = finder.findRequiredViewAsType(source, R.id.title_idc_datail, "field 'titleIdcDatail'", TextView.class);
      target.linePhone = finder.findRequiredViewAsType(source, R.id.line_phone, "field 'linePhone'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a finished unbind, so a second unbind throws instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topBack = null;
      target.topTitle = null;
      target.iconDatailCall = null;
      target.nameJg = null;
      target.phoneJg = null;
      target.moringJg = null;
      target.afternoonJg = null;
      target.callQueding = null;
      target.qianJg = null;
      target.titleIdcDatail = null;
      target.linePhone = null;

      // Removing the listeners lets go of the anonymous classes that hold the target, so the views
      // no longer reference the activity.
      view2131296808.setOnClickListener(null);
      view2131296808 = null;
      view2131296632.setOnClickListener(null);
      view2131296632 = null;
      view2131296335.setOnClickListener(null);
      view2131296335 = null;
      this.target = null;
    }
  }
}
