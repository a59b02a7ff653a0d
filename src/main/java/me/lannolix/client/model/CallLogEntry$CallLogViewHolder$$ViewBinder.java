/*
 * Binds the five views of a call-log row into a CallLogViewHolder by resource id and returns an
 * Unbinder that later clears those fields.
 */
package me.lannolix.client.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import me.lannolix.client.R;

public class CallLogEntry$CallLogViewHolder$$ViewBinder<T extends CallLogEntry.CallLogViewHolder> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;

    // findRequiredView fails if the id is absent from source, and the quoted text names the field
    // in that error; castView converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.name_contact, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.name_contact, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneTxt'");
    target.phoneTxt = finder.castView(view, R.id.phone_number, "field 'phoneTxt'");
    view = finder.findRequiredView(source, R.id.call_date, "field 'callDateTxt'");
    target.callDateTxt = finder.castView(view, R.id.call_date, "field 'callDateTxt'");
    view = finder.findRequiredView(source, R.id.call_log_photo, "field 'photoImg'");
    target.photoImg = finder.castView(view, R.id.call_log_photo, "field 'photoImg'");
    view = finder.findRequiredView(source, R.id.call_type_indicator, "field 'callTypeImg'");
    target.callTypeImg = finder.castView(view, R.id.call_type_indicator, "field 'callTypeImg'");

    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CallLogEntry.CallLogViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works only once: target is nulled after clearing, so a second call throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops the view references so the holder no longer keeps the row's views alive.
     */
    protected void unbind(T target) {
      target.nameTxt = null;
      target.phoneTxt = null;
      target.callDateTxt = null;
      target.photoImg = null;
      target.callTypeImg = null;
    }
  }
}
