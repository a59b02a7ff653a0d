/*
 * Binds the contact-info screen's views from the given source into the target activity's fields,
 * and wires the call and sms views to the target's call() and sms() methods. bind returns an
 * InnerUnbinder that keeps the two clickable views, since the target has no fields for them.
 * Later, unbind nulls every bound field and removes both listeners. It may run only once per bind;
 * a second call throws.
 */
package me.lannolix.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.lannolix.client.R;

public class BaseContactInfoActivity$$ViewBinder<T extends me.lannolix.client.ui.BaseContactInfoActivity> implements ViewBinder<T> {
  /**
   * Each required view is looked up by id, and the quoted text names the field or method to report
   * if it is missing. castView converts the view to the declared field type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.name, "field 'contactName'");
    target.contactName = finder.castView(view, R.id.name, "field 'contactName'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.row_email, "field 'emailRow'");
    // emailRow is a plain View, so it is stored without a cast; addressRow and photoBackgroundMask
    // are handled the same way.
    target.emailRow = view;
    view = finder.findRequiredView(source, R.id.email, "field 'contactEmail'");
    target.contactEmail = finder.castView(view, R.id.email, "field 'contactEmail'");
    view = finder.findRequiredView(source, R.id.row_address, "field 'addressRow'");
    target.addressRow = view;
    view = finder.findRequiredView(source, R.id.address, "field 'contactAddress'");
    target.contactAddress = finder.castView(view, R.id.address, "field 'contactAddress'");
    view = finder.findRequiredView(source, R.id.photo_background, "field 'photoBackground'");
    target.photoBackground = finder.castView(view, R.id.photo_background, "field 'photoBackground'");
    view = finder.findRequiredView(source, R.id.photo_background_mask, "field 'photoBackgroundMask'");
    target.photoBackgroundMask = view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.call, "method 'call'");
    // The unbinder keeps this view so that unbind can clear its click listener later.
    unbinder.callView = view;
    // The debouncing base class filters rapid repeat clicks before calling doClick, which forwards
    // to target.call().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = finder.findRequiredView(source, R.id.sms, "method 'sms'");
    unbinder.smsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sms();
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass can return its own unbinder that also clears the
   * subclass's bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends me.lannolix.client.ui.BaseContactInfoActivity> implements Unbinder {
    private T target;

    View callView;

    View smsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of touching
      // the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same fields that bind assigned, so the activity no longer holds references to the
     * views.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.contactName = null;
      target.title = null;
      target.phoneNumber = null;
      target.emailRow = null;
      target.contactEmail = null;
      target.addressRow = null;
      target.contactAddress = null;
      target.photoBackground = null;
      target.photoBackgroundMask = null;
      target.photo = null;

      // Uses the views saved during bind, because the target has no fields for them.
      callView.setOnClickListener(null);
      smsView.setOnClickListener(null);
    }
  }
}
