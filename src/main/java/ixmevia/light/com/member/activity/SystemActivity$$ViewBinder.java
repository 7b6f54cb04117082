/*
 * Binds the settings screen's views into a SystemActivity and sends the clicks of six of them to
 * its single onViewClicked handler. bind passes the work to InnerUnbinder. Its constructor looks
 * up each required view in the source and casts it to the target field's type. For clickable views
 * it also keeps the view in a private field so the listener can be removed later. unbind is valid
 * once per binding: it nulls the activity's fields, detaches every listener it attached, and then
 * drops the target.
 */
package ixmevia.light.com.member.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ixmevia.light.com.member.R;

/**
 * Holds no state of its own; every bind call creates a fresh InnerUnbinder that owns that
 * binding's listener references.
 */
public class SystemActivity$$ViewBinder<T extends SystemActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the six clickable views for the life of one binding; a null target marks
   * the binding as already cleared.
   */
  protected static class InnerUnbinder<T extends SystemActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the top_back view only so unbind can detach its listener; each of the other view
     * fields does the same for the view assigned to it below.
     */
    private View view2131296808;

    private View view2131296750;

    private View view2131296749;

    private View view2131296748;

    private View view2131296747;

    private View view2131296560;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails instead of returning null when the id is absent, so every field
      // assigned here is non-null after the constructor returns; the description string names the
      // field and method in that failure.
      view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
      target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
      view2131296808 = view;
      // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a rapid
      // double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // top_title and line_version_update get no listener, so they are bound directly by type and
      // are not tracked for unbind.
      target.topTitle = finder.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.set_verson_code, "field 'setVersonCode' and method 'onViewClicked'");
      target.setVersonCode = finder.castView(view, R.id.set_verson_code, "field 'setVersonCode'");
      view2131296750 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.set_fankui, "field 'setFankui' and method 'onViewClicked'");
      target.setFankui = finder.castView(view, R.id.set_fankui, "field 'setFankui'");
      view2131296749 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.set_clear_cashe, "field 'setClearCashe' and method 'onViewClicked'");
      target.setClearCashe = finder.castView(view, R.id.set_clear_cashe, "field 'setClearCashe'");
      view2131296748 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.set_btn, "field 'setBtn' and method 'onViewClicked'");
      target.setBtn = finder.castView(view, R.id.set_btn, "field 'setBtn'");
      view2131296747 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The field name Line_version_ys must match the activity field exactly; renaming it there
      // means changing it here and in unbind too.
      view = finder.findRequiredView(source, R.id.line_version_ys, "field 'Line_version_ys' and method 'onViewClicked'");
      target.Line_version_ys = finder.castView(view, R.id.line_version_ys, "field 'Line_version_ys'");
      view2131296560 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.versionUpdate = finder.findRequiredViewAsType(source, R.id.line_version_update, "field 'versionUpdate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of doing nothing, because the first one nulls
      // this.target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.topBack = null;
      target.topTitle = null;
      target.setVersonCode = null;
      target.setFankui = null;
      target.setClearCashe = null;
      target.setBtn = null;
      target.Line_version_ys = null;
      target.versionUpdate = null;

      // Each listener is cleared before the reference is dropped, so the view no longer holds a
      // listener that captures the activity.
      view2131296808.setOnClickListener(null);
      view2131296808 = null;
      view2131296750.setOnClickListener(null);
      view2131296750 = null;
      view2131296749.setOnClickListener(null);
      view2131296749 = null;
      view2131296748.setOnClickListener(null);
      view2131296748 = null;
      view2131296747.setOnClickListener(null);
      view2131296747 = null;
      view2131296560.setOnClickListener(null);
      view2131296560 = null;

      this.target = null;
    }
  }
}
