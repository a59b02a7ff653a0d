/*
 * Wires AboutFragment's three buttons to its click methods with Butter Knife. bind looks up each
 * view by id, sets a debouncing click listener that calls the matching method on the target, and
 * records the view in an InnerUnbinder. The returned unbinder later removes those listeners;
 * unbind may run once, and a second call throws because target has been cleared.
 */
package me.lannolix.client.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.lannolix.client.R;

public class AboutFragment$$ViewBinder<T extends me.lannolix.client.ui.fragments.AboutFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the method in that error.
    view = finder.findRequiredView(source, R.id.twitterBtn, "method 'onTwitterBtn'");
    unbinder.twitterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.facebookBtn, "method 'onFacebookBtn'");
    unbinder.facebookBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.siteBtn, "method 'onSiteBtn'");
    unbinder.siteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSiteBtn();
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate overridable step so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends me.lannolix.client.ui.fragments.AboutFragment> implements Unbinder {
    private T target;

    View twitterBtnView;

    View facebookBtnView;

    View siteBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      twitterBtnView.setOnClickListener(null);
      facebookBtnView.setOnClickListener(null);
      siteBtnView.setOnClickListener(null);
    }
  }
}
