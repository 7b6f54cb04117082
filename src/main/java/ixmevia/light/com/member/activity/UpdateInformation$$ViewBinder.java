/*
 * Connects UpdateInformation's back button, title, text field and save button, and sends clicks on
 * the back and save views to onViewClicked. The InnerUnbinder constructor fills the four fields
 * and keeps the two clickable views. unbind clears the fields, detaches both listeners, and throws
 * if it is called again.
 */
package ixmevia.light.com.member.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ixmevia.light.com.member.R;

public class UpdateInformation$$ViewBinder<T extends UpdateInformation> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UpdateInformation> implements Unbinder {
    protected T target;

    /**
     * Holds the top_back view and, in the next field, the edit_name_btn view; both exist only so
     * unbind can remove their listeners.
     */
    private View view2131296808;

    private View view2131296425;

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
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      // The text field, like the title, is required but is bound only by type, with no listener to
      // undo.
      target.editNameText = finder.findRequiredViewAsType(source, R.id.edit_name_text, "field 'editNameText'", EditText.class);
      view = finder.findRequiredView(source, R.id.edit_name_btn, "field 'editNameBtn' and method 'onViewClicked'");
      target.editNameBtn = finder.castView(view, R.id.edit_name_btn, "field 'editNameBtn'");
      view2131296425 = view;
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
      // target doubles as the bound flag: it is null only after a completed unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.topBack = null;
      target.topTitle = null;
      target.editNameText = null;
      target.editNameBtn = null;

      // Listeners are removed before the references are dropped, so neither view keeps a listener
      // pointing at the activity.
      view2131296808.setOnClickListener(null);
      view2131296808 = null;
      view2131296425.setOnClickListener(null);
      view2131296425 = null;

      this.target = null;
    }
  }
}
