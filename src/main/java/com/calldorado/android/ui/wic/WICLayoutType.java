/*
 * A RelativeLayout base for the overlay variants, whose setters and toggles do nothing and whose
 * getCallerName returns "". WICController can therefore call the same methods on any variant, each
 * of which overrides what it displays.
 */
package com.calldorado.android.ui.wic;

import android.content.Context;
import android.widget.RelativeLayout;

import com.calldorado.data.Search;

public class WICLayoutType extends RelativeLayout {
  public WICLayoutType(Context context) {
    super(context);
  }

  public void setCallerName(String str) {}

  public void setCallerPhoneNumber(String callerPhoneNumber, Search search) {}

  public void setSearch(Search search) {}

  public void setCallerAddress(String address) {}

  public void showFoundInDatasource(boolean b) {}

  public void showDatasourceHideFoundIn(boolean b) {}

  public void setDataSource(String ax_contacts, Object o) {}

  public void setCallerDescription(String callerDescription) {}

  public String getCallerName() {
    return "";
  }

  /** See-through while the window is dragged (WicTouchListener); the layouts override both. */
  public void setTransparentOnDrag() {}

  public void revertTransparentcy() {}
}
