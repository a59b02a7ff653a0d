/*
 * Binds the six view fields of a blocked-call row holder to the views with matching ids inside a
 * source view, and returns an unbinder that sets them back to null. For each field,
 * findRequiredView locates the view and castView converts it to the field's declared type, with
 * the quoted field name used in any failure message. The returned unbinder holds the target until
 * its first unbind call and throws on any later call.
 */
package me.lannolix.client.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.lannolix.client.R;

public class EndlessBlockedPhonesListAdapter$BlockedLogViewHolder$$ViewBinder<T extends EndlessBlockedPhonesListAdapter.BlockedLogViewHolder> implements ViewBinder<T> {
  /**
   * Each find-and-cast pair fills one field of the holder, so a row layout without one of these
   * ids, or with a view of another type, makes the bind fail with a message naming that field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.name_contact, "field 'nameTxt'");
    target.nameTxt = (TextView) finder.castView(view, R.id.name_contact, "field 'nameTxt'");
    view = (View) finder.findRequiredView(source, R.id.phone_number, "field 'phoneTxt'");
    target.phoneTxt = (TextView) finder.castView(view, R.id.phone_number, "field 'phoneTxt'");
    view = (View) finder.findRequiredView(source, R.id.block_reason, "field 'blockReason'");
    target.blockReason = (TextView) finder.castView(view, R.id.block_reason, "field 'blockReason'");
    view = (View) finder.findRequiredView(source, R.id.call_date, "field 'callDateTxt'");
    target.callDateTxt = (TextView) finder.castView(view, R.id.call_date, "field 'callDateTxt'");
    view = (View) finder.findRequiredView(source, R.id.call_log_photo, "field 'photoImg'");
    target.photoImg = (ImageView) finder.castView(view, R.id.call_log_photo, "field 'photoImg'");
    view = (View) finder.findRequiredView(source, R.id.call_type_indicator, "field 'callTypeImg'");
    target.callTypeImg = (ImageView) finder.castView(view, R.id.call_type_indicator, "field 'callTypeImg'");
    return unbinder;
  }

  /**
   * The unbinder is created before any field is bound; a subclass can override this to return its
   * own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends EndlessBlockedPhonesListAdapter.BlockedLogViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Setting target to null afterwards makes unbind one-shot, so a second call throws instead of
     * clearing the fields again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same six fields that bind set, so the holder no longer refers to the row's views.
     */
    protected void unbind(T target) {
      target.nameTxt = null;
      target.phoneTxt = null;
      target.blockReason = null;
      target.callDateTxt = null;
      target.photoImg = null;
      target.callTypeImg = null;
    }
  }
}
