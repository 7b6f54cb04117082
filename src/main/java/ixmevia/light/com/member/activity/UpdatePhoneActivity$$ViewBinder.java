/*
 * Connects UpdatePhoneActivity's back button, phone label, change button and title, and sends
 * clicks on the back and change views to onViewClicked. The constructor fills the four fields and
 * keeps the two clickable views so unbind can detach their listeners. unbind then nulls the fields
 * and the target, and throws on a second call.
 */
package ixmevia.light.com.member.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ixmevia.light.com.member.R;

public class UpdatePhoneActivity$$ViewBinder<T extends UpdatePhoneActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UpdatePhoneActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the top_back view, and the next field the mod_phone_btn view, only so unbind can clear
     * their listeners later.
     */
    private View view2131296808;

    private View view2131296616;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      view2131296808 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The label and the title get no listener; they are bound by type and need only their field
      // nulled in unbind.
      target.modPhoneText = finder.findRequiredViewAsType(source, R.id.mod_phone_text, "field 'modPhoneText'", TextView.class);
      view = finder.findRequiredView(source, R.id.mod_phone_btn, "field 'modPhoneBtn' and method 'onViewClicked'");
      target.modPhoneBtn = finder.castView(view, R.id.mod_phone_btn, "field 'modPhoneBtn'");
      view2131296616 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is null only after unbind has already run, so a repeated call fails here before
      // touching the released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.topBack = null;
      target.modPhoneText = null;
      target.modPhoneBtn = null;
      target.topTitle = null;

      // Clearing each listener before dropping the reference leaves neither view holding a
      // listener that captures the activity.
      view2131296808.setOnClickListener(null);
      view2131296808 = null;
      view2131296616.setOnClickListener(null);
      view2131296616 = null;

      this.target = null;
    }
  }
}
