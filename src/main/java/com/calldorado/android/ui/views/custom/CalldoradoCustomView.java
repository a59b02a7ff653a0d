package com.calldorado.android.ui.views.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.callerid.SnackBarHelper;
import app.callerid.ViewUtils;

/**
 * Extending views are built in code: the only constructor takes a Context, so layout inflation,
 * which needs a Context and AttributeSet constructor, cannot create this view.
 */
public class CalldoradoCustomView extends View {
    public static String TAG = CalldoradoCustomView.class.getName();

    /**
     * Kept apart from getContext(). The layout helpers and preference helpers below all use
     * getContext() and never this field, so setting it changes none of them.
     */
    private Context calldoradoContext;

    private ViewGroup container;

    public CalldoradoCustomView(Context context) {
        super(context);
    }

    /**
     * Convenience method for creating a new {@link RelativeLayout} instance
     * with access to the appropriate layout context.
     * 
     * @return A new relative view group.
     */
    public RelativeLayout getRelativeViewGroup() {
        return new RelativeLayout(getContext());
    }

    /**
     * Convenience method for creating a new {@link LinearLayout} instance with
     * access to the appropriate layout context.
     * 
     * @return A new linear view group.
     */
    public LinearLayout getLinearViewGroup() {
        return new LinearLayout(getContext());
    }

    /**
     * Let's the developer save any values to the custom view. The method
     * automatically detects if the value is of type Integer, String, Boolean,
     * Long or Float. Values of any other type are not saved.
     * 
     * @param _key
     *            The key used to identify the value.
     * @param _value
     *            The value to save. This can be an <code>Integer</code>,
     *            <code>String</code>, <code>Boolean</code>, <code>Long</code>
     *            or <code>Float</code>.
     */
    public void saveItem(String _key, Object _value) {
        // saveItem and findItem share the "feature_config" preferences file, and getPhoneNumber
        // and getContactName read their keys from it too. Renaming the file in one place splits
        // them.
        SharedPreferences sp = getContext().getSharedPreferences("feature_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();

        // Boxed types are matched exactly, so an Integer and a Long holding the same number are
        // stored as different types. A null, Double or other value writes nothing, though commit
        // still runs.
        if (_value instanceof Integer) {
            et.putInt(_key, (Integer) _value);
        } else if (_value instanceof String) {
            et.putString(_key, (String) _value);
        } else if (_value instanceof Boolean) {
            et.putBoolean(_key, (Boolean) _value);
        } else if (_value instanceof Long) {
            et.putLong(_key, (Long) _value);
        } else if (_value instanceof Float) {
            et.putFloat(_key, (Float) _value);
        }

        // commit writes synchronously on the calling thread. Its boolean result is ignored, so a
        // failed write goes unnoticed.
        et.commit();
    }

    /**
     * Returns the value from the given key and the default value passed. This
     * method also expects the type of the value passed to be of type Integer,
     * String, Boolean, Long, or Float.
     * 
     * @param _key
     *            The key used to identify the value.
     * @param _defaultValue
     *            The default value to return if not value has been saved with
     *            the given key. It also expects this value to indicate the type
     *            of the value returned. For example: If this is an
     *            <code>Integer</code> then an <code>Integer</code> value will
     *            be returned, if it is a <code>String</code> a
     *            <code>String</code> will be returned, and so on. Please, keep
     *            this in mind to avoid being unexpected with the values the
     *            method returns.
     * @return The value saved with the given key, or <code>null</code> for an
     *         unsupported default value type.
     */
    public Object findItem(String _key, Object _defaultValue) {
        SharedPreferences sp = getContext().getSharedPreferences("feature_config", Context.MODE_PRIVATE);
        // The default's class picks the getter. Reading a key stored as another type makes
        // SharedPreferences throw ClassCastException, for example a Long saved under a key that is
        // read with an Integer default. A null or unsupported default returns null even when a
        // value exists.
        if (_defaultValue instanceof Integer) {
            return sp.getInt(_key, (Integer) _defaultValue);
        } else if (_defaultValue instanceof String) {
            return sp.getString(_key, (String) _defaultValue);
        } else if (_defaultValue instanceof Boolean) {
            return sp.getBoolean(_key, (Boolean) _defaultValue);
        } else if (_defaultValue instanceof Long) {
            return sp.getLong(_key, (Long) _defaultValue);
        } else if (_defaultValue instanceof Float) {
            return sp.getFloat(_key, (Float) _defaultValue);
        }
        return null;
    }

    /**
     * Returns the context set for this custom view.
     * 
     * @return The <code>Context</code> instance set for this view.
     */
    public Context getCalldoradoContext() {
        return calldoradoContext;
    }

    /**
     * Sets the context available to this custom view.
     * 
     * @param calldoradoContext
     *            The <code>Context</code> instance to make available.
     */
    public void setCalldoradoContext(Context calldoradoContext) {
        this.calldoradoContext = calldoradoContext;
    }

    /**
     * Quick method for a third party developer to quickly get the phone number
     * that is acting as the core of the after call screen. If no number is
     * available, an empty <code>String</code> <code>""</code> is returned.
     * 
     * @return The number at the core of the after call screen or an empty
     *         <code>String</code>.
     */
    protected String getPhoneNumber() {
        // The "" default makes findItem use getString, so the cast holds. If a non-String value
        // was saved under this key, the read throws instead.
        return (String) findItem("phone_number", "");
    }

    /**
     * Quick method for a third party developer to quickly get the contact name
     * for the after call screen. If no name is available, an empty
     * <code>String</code> <code>""</code> is returned.
     * 
     * @return The contact name of the after call screen or an empty
     *         <code>String</code>.
     */
    protected String getContactName() {
        // Same rule as getPhoneNumber: the String default keeps the cast valid for String values
        // only.
        return (String) findItem("contact_name", "");
    }

    /**
     * Sets the view group used to show SnackBars.
     * 
     * @param container
     *            The view group used to show SnackBars.
     */
    public void setSnackBarContainer(ViewGroup container) {
        this.container = container;
    }

    /**
     * Convenience method for showing a short feedback message, in the SnackBar
     * container if one is set, otherwise as a Toast.
     * 
     * @param _text
     *            The message to show.
     */
    protected void showFeedbackMessage(String _text) {
        // It's possible the container might be null, if it is, show a Toast
        // instead.
        if (container != null) {
            SnackBarHelper.showSnackBar(getContext(), container, _text);
        } else {
            Toast.makeText(getContext(), _text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Convenience method for dismissing the on screen keyboard if present.
     * 
     * @param _view
     *            The view that has focus.
     */
    protected void dismissKeyboard(EditText _view) {
        ViewUtils.hideKeyboard(getContext(), _view);
    }

    /**
     * Converts a 'dp' (device independent pixel) size to android specific pixel
     * density.
     * 
     * @param dp
     *            The 'dp' value.
     * 
     * @return The converted dp to 'real' pixels value.
     */
    protected int convertDpToPixel(int dp) {
        return ViewUtils.dpToPx(dp, getContext());
    }

    /**
     * Start hook; does nothing by default.
     */
    public void executeOnStart() {

    }

    /**
     * Resume hook; does nothing by default.
     */
    public void executeOnResume() {

    }

    /**
     * Pause hook; does nothing by default.
     */
    public void executeOnPause() {

    }

    /**
     * Stop hook; does nothing by default.
     */
    public void executeOnStop() {

    }

    /**
     * Destroy hook; does nothing by default. An extending view can override
     * this method to release resources and listeners it registered.
     */
    public void executeOnDestroy() {

    }

}
