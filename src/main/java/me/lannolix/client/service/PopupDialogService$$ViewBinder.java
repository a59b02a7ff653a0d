/*
 * Connects the popup service's view fields to the views of an inflated layout and later clears
 * them. bind looks up each id in the source view, casts it to the field's type where the field is
 * a TextView or ImageView, and stores it on the target. It returns an unbinder that holds the
 * target, and that unbinder nulls the same eight fields once.
 */
package me.lannolix.client.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.lannolix.client.R;

public class PopupDialogService$$ViewBinder<T extends PopupDialogService> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a missing id makes the finder fail with the quoted field
    // description, and the layout must contain all eight ids. Ids and field names differ, e.g.
    // contactTitle fills additionalInfo and contactPhone fills phoneNumber.
    view = finder.findRequiredView(source, R.id.contactName, "field 'contactName'");
    target.contactName = finder.castView(view, R.id.contactName, "field 'contactName'");
    view = finder.findRequiredView(source, R.id.contactPhone, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.contactPhone, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.contactAddress, "field 'address'");
    target.address = finder.castView(view, R.id.contactAddress, "field 'address'");
    view = finder.findRequiredView(source, R.id.contactTitle, "field 'additionalInfo'");
    target.additionalInfo = finder.castView(view, R.id.contactTitle, "field 'additionalInfo'");
    view = finder.findRequiredView(source, R.id.contactPhoto, "field 'photo'");
    target.photo = finder.castView(view, R.id.contactPhoto, "field 'photo'");
    // progress, phoneAddress and fakeActionBar are plain View fields, so they are stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.loading_progress_bar, "field 'progress'");
    target.progress = view;
    view = finder.findRequiredView(source, R.id.contactPhoneAddress, "field 'phoneAddress'");
    target.phoneAddress = view;
    view = finder.findRequiredView(source, R.id.fakeActionBar, "field 'fakeActionBar'");
    target.fakeActionBar = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PopupDialogService> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.contactName = null;
      target.phoneNumber = null;
      target.address = null;
      target.additionalInfo = null;
      target.photo = null;
      target.progress = null;
      target.phoneAddress = null;
      target.fakeActionBar = null;
    }
  }
}
