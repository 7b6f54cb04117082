/*
 * Binds StartupPage's countdown label and splash image, and sends clicks on the label to onClick
 * so the user can leave before the countdown ends. unbind nulls both fields, detaches the label's
 * listener and refuses a second call.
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

public class StartupPage$$ViewBinder<T extends ixmevia.light.com.member.activity.StartupPage> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ixmevia.light.com.member.activity.StartupPage> implements Unbinder {

    protected T target;

    /**
     * The only clickable view here, kept so its listener can be removed in unbind.
     */
    private View logoView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.logo, "field 'logo' and method 'onClick'");
      // castView casts the found view to the type of the target's logo field.
      target.logo = finder.castView(view, R.id.logo, "field 'logo'");
      logoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.web = finder.findRequiredViewAsType(source, R.id.web, "field 'web'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeat unbind fails here rather than on the nulled logoView.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.logo = null;
      target.web = null;

      logoView.setOnClickListener(null);
      logoView = null;

      this.target = null;
    }
  }
}
