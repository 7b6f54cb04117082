/*
 * Binds MyFragment's views for Butter Knife. bind creates an InnerUnbinder, and its constructor
 * looks up nine views in the source. It stores them in the fragment's fields and sends clicks on
 * eight of them to the single target.onViewClicked method. The clickable views are also kept in
 * the unbinder's own fields so unbind can detach their listeners later. unbind nulls the
 * fragment's view fields, clears each listener and then drops the target, so it works once per
 * bind.
 */
package ixmevia.light.com.member.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ixmevia.light.com.member.R;
import ixmevia.light.com.member.util.CircleImageView;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run eagerly in the InnerUnbinder constructor, so a missing view fails here at
    // bind time rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and one field per clickable view; these references are the unbinder's whole
   * state and unbind clears all of them.
   */
  protected static class InnerUnbinder<T extends MyFragment> implements Unbinder {
    protected T target;

    /**
     * Each of these fields keeps a view that received a click listener, so unbind can still reach
     * it after the fragment's own fields have been nulled.
     */
    private View view2131296609;

    private View view2131296612;

    private View view2131296610;

    private View view2131296614;

    private View view2131296608;

    private View view2131296613;

    private View view2131296607;

    private View view2131296586;

    /**
     * target is final because the anonymous listeners capture it; every click calls
     * target.onViewClicked with the clicked view, so one switch on the view id in the fragment
     * handles all eight views.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if the id is absent from source, and the quoted text only feeds
      // that error message; castView then assigns the view to the field's declared type and
      // reports the same text if the class differs.
      view = finder.findRequiredView(source, R.id.mine_name, "field 'mineName' and method 'onViewClicked'");
      target.mineName = finder.castView(view, R.id.mine_name, "field 'mineName'");
      view2131296609 = view;
      // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
      // listener is still pending, so a fast double tap opens one screen, not two.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.mine_remark, "field 'mineRemark' and method 'onViewClicked'");
      target.mineRemark = finder.castView(view, R.id.mine_remark, "field 'mineRemark'");
      view2131296612 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.mine_person_info, "field 'minePersonInfo' and method 'onViewClicked'");
      target.minePersonInfo = finder.castView(view, R.id.mine_person_info, "field 'minePersonInfo'");
      view2131296610 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.mine_video_record, "field 'mineVideoRecord' and method 'onViewClicked'");
      target.mineVideoRecord = finder.castView(view, R.id.mine_video_record, "field 'mineVideoRecord'");
      view2131296614 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.mine_advisory_bang, "field 'mineAdvisoryBang' and method 'onViewClicked'");
      target.mineAdvisoryBang = finder.castView(view, R.id.mine_advisory_bang, "field 'mineAdvisoryBang'");
      view2131296608 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.mine_system_set, "field 'mineSystemSet' and method 'onViewClicked'");
      target.mineSystemSet = finder.castView(view, R.id.mine_system_set, "field 'mineSystemSet'");
      view2131296613 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.mine_about_us, "field 'mineAboutUs' and method 'onViewClicked'");
      target.mineAboutUs = finder.castView(view, R.id.mine_about_us, "field 'mineAboutUs'");
      view2131296607 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.main_login, "field 'mainLogin' and method 'onViewClicked'");
      target.mainLogin = finder.castView(view, R.id.main_login, "field 'mainLogin'");
      view2131296586 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // minePic gets no listener, so no unbinder field holds it and unbind only nulls the
      // fragment's reference to it.
      target.minePic = finder.findRequiredViewAsType(source, R.id.mine_pic, "field 'minePic'", CircleImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is nulled at the end of unbind, so a second call fails here instead of
      // touching the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The fragment's fields are cleared first; the listener removals below go through the
      // unbinder's own view fields, so they still work after this.
      target.mineName = null;
      target.mineRemark = null;
      target.minePersonInfo = null;
      target.mineVideoRecord = null;
      target.mineAdvisoryBang = null;
      target.mineSystemSet = null;
      target.mineAboutUs = null;
      target.mainLogin = null;
      target.minePic = null;

      // Removing each listener drops the view's link to the anonymous listener, and through it to
      // the fragment.
      view2131296609.setOnClickListener(null);
      view2131296609 = null;
      view2131296612.setOnClickListener(null);
      view2131296612 = null;
      view2131296610.setOnClickListener(null);
      view2131296610 = null;
      view2131296614.setOnClickListener(null);
      view2131296614 = null;
      view2131296608.setOnClickListener(null);
      view2131296608 = null;
      view2131296613.setOnClickListener(null);
      view2131296613 = null;
      view2131296607.setOnClickListener(null);
      view2131296607 = null;
      view2131296586.setOnClickListener(null);
      view2131296586 = null;
      this.target = null;
    }
  }
}
