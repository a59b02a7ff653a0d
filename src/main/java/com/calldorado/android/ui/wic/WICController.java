/*
 * Shows and removes a floating caller-info overlay during a call, and starts or stops optional
 * call recording. create picks a layout variant from the client config, wraps it in a transparent
 * container and adds it to the window manager when overlay permission allows. setStatus and
 * setWICReply then fill the view with status text or search results. startWICTimer and destroy
 * queue message 1 on a main-looper handler, and HideCallback answers it by removing the views and
 * nulling them, so the next create builds them again. create, displayReply, both setStatus
 * overloads and setWICReply do nothing while the phone state is 0 (idle).
 */
package com.calldorado.android.ui.wic;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.callerid.CallRecorderHelper;
import app.callerid.LocalizedStrings2;
import app.callerid.Logger;
import app.callerid.PermissionUtils;
import app.callerid.CalldoradoManager;
import callerid.StatsEvent;
import core.WicAnimations;
import core.WicGestureListener;
import app.callerid.WicLayoutListener;
import app.callerid.ViewUtils;

import com.calldorado.analytics.CalldoradoStatsReceiver;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.XMLAttributes;
import com.calldorado.data.Address;
import com.calldorado.data.Item;
import com.calldorado.data.Phone;
import com.calldorado.data.Search;

public class WICController {
  static final String TAG = WICController.class.getSimpleName();
  /**
   * Set by setCallRecordingData; for feature type 3, startRecording sends a request only when this
   * is 1 or 2.
   */
  private int callRecorderCommandType;
  private RelativeLayout containerLl;
  private Context context;
  private String initPhoneNumber;
  private WICLayoutType view;
  private WindowManager.LayoutParams wicLp;
  private WindowManager wicWm;
  private boolean isRecording = false;
  /**
   * Stays -1 until create sets it; 3 routes recording to the service class loaded by reflection, 4
   * to CallRecorderHelper, and any other value makes recording calls do nothing.
   */
  private int featureType = -1;
  /**
   * Name sent with recording requests; setWICReply sets it from the first search item when that
   * name is non-empty, so it keeps "" or its last value otherwise.
   */
  private String cdoRecordName = "";
  /**
   * animationFlag comes from setAnimationFlag and gates the reveal animation in displayReply;
   * searchFlag is set there when a reply arrives without being animated and is read through
   * getSearchFlag.
   */
  private boolean animationFlag = false;
  private boolean searchFlag = false;
  // Message 1 hides the WIC
  final Handler handler = new Handler(Looper.getMainLooper(), new HideCallback());

  public WICController(Context context) {}

  private void displayReply(Search search) {
    Logger.d(TAG, "displayReply");
    // State 0 is idle, so a reply that arrives after the call has ended is dropped.
    if (CalldoradoManager.getInstance(context.getApplicationContext()).getCallState().getPhoneState() == 0) {
      Logger.w(TAG, "Phone State is IDLE! Not displaying the WIC!");
    } else {
      if (search != null && search.toString() != null) {
        Logger.d(TAG, "display WIC search = " + search.toString());
      }
      // Only the first item, with its first phone and first address, is shown; setWICReply calls
      // this only after Search.hasItems is true.
      Item item = (Item) search.getItems().get(0);
      Logger.d(TAG, "setting wic name1 item.getId() = " + item.getName());
      // An item with a null or empty name shows the localized unknown-caller text.
      String name = item != null && item.getName() != null && !item.getName().isEmpty()
          ? item.getName()
          : LocalizedStrings2.getInstance(context).unknownCaller;
      view.setCallerName(name);
      // A null number is shown as an empty string; the search is passed along with it to the
      // layout.
      view.setCallerPhoneNumber(((Phone) item.getPhones().get(0)).getNumber() != null
          ? "" + ((Phone) item.getPhones().get(0)).getNumber()
          : "", search);
      view.setSearch(search);
      String address = "";
      // The address is built only when the item has a phone and an address: city then country,
      // joined by ", ". City "Oslo" and country "Norway" give "Oslo, Norway"; country only gives
      // "Norway"; neither leaves "".
      if (item != null && item.getPhones().size() > 0 && item.hasAddress()) {
        if (((Address) item.getAddresses().get(0)).getCity() != null
            && !((Address) item.getAddresses().get(0)).getCity().equals("")) {
          Logger.i(TAG, "Retrieving city from Item: " + ((Address) item.getAddresses().get(0)).getCity());
          address = "" + ((Address) item.getAddresses().get(0)).getCity();
        }
        if (((Address) item.getAddresses().get(0)).getCountry() != null
            && !((Address) item.getAddresses().get(0)).getCountry().equals("")) {
          Logger.i(TAG, "Retrieving country from Item: " + ((Address) item.getAddresses().get(0)).getCountry());
          if (!address.isEmpty()) {
            address = address + ", ";
          }
          address = address + ((Address) item.getAddresses().get(0)).getCountry();
        }
      }
      view.setCallerAddress(address);
      // The sources "contact" and "contacts" hide the found-in label and show the localized
      // found-in-contacts text as the source. Any other non-empty source is shown with its
      // details, and an empty source hides the row.
      if (!"contact".equals(item.getSource()) && !"contacts".equals(item.getSource())) {
        if (!item.getSource().equals("")) {
          view.showFoundInDatasource(true);
          view.setDataSource(item.getSource(), item.getSourceDetails());
        } else {
          view.showFoundInDatasource(false);
        }
      } else {
        view.showFoundInDatasource(false);
        view.showDatasourceHideFoundIn(true);
        view.setDataSource(LocalizedStrings2.getInstance(context).foundInContacts, null);
      }
      // The reveal runs only for layouts A and B, when setAnimationFlag(true) was called and the
      // layout wants animation; otherwise searchFlag is set. Layout C and the default layout never
      // set it.
      if (view instanceof WICLayoutA) {
        if (animationFlag && ((WICLayoutA) view).isDoAnimation()) {
          WicAnimations.revealLayoutA();
        } else {
          searchFlag = true;
        }
      }
      if (view instanceof WICLayoutB) {
        if (animationFlag && ((WICLayoutB) view).isDoAnimation()) {
          WicAnimations.revealLayoutB((View) view);
        } else {
          searchFlag = true;
        }
      }
    }
  }

  /**
   * Builds the overlay for the current call and clears recording-active in the client config. The
   * view and container are reused if they still exist, because only HideCallback nulls them.
   */
  public void create(Context context, boolean incoming, int featureType, boolean shouldShowRecordIcon) {
    this.featureType = featureType;
    this.context = context;
    CalldoradoManager core = CalldoradoManager.getInstance(context);
    ClientConfig config = core.getClientConfig();
    config.setRecordingActive(false);
    // Runs on the main thread and drops any hide message already queued by startWICTimer or
    // destroy, so an earlier hide does not remove the new overlay.
    handler.post(new Runnable() {
      @Override
      public void run() {
        handler.removeMessages(1);
      }
    });
    Logger.d("INCOMING: " + TAG, context.getPackageName());
    if (core.getCallState().getPhoneState() == 0) {
      Logger.w(TAG, "Phone State is IDLE! Not creating the WIC!");
    } else {
      if (view == null) {
        // Layout letter from the client config: "a", "b" and "c" pick those variants and anything
        // else picks WICLayout. Only A and B log a shown stats event.
        switch (config.getWicLayoutType()) {
          case "a":
            view = new WICLayoutA(context, incoming, shouldShowRecordIcon, this);
            CalldoradoStatsReceiver.addEvent(context, StatsEvent.WIC_A_SHOWN, "uitest");
            break;
          case "b":
            view = new WICLayoutB(context, incoming, shouldShowRecordIcon, this);
            CalldoradoStatsReceiver.addEvent(context, StatsEvent.WIC_B_SHOWN, "uitest");
            break;
          case "c":
            view = new WICLayoutC(context, incoming, shouldShowRecordIcon, this);
            break;
          default:
            view = new WICLayout(context, incoming, shouldShowRecordIcon, this);
            break;
        }
      }
      Logger.d(TAG, "WIC Type used =" + config.getWicLayoutType());
      // The container gets colour 0 and alpha 0. The view is detached from any earlier parent
      // before it is added, because a View can have only one parent.
      if (containerLl == null) {
        containerLl = new RelativeLayout(context);
        containerLl.setBackgroundColor(0);
        containerLl.getBackground().setAlpha(0);
        setContainerGravity();
        try {
          if (view != null && view.getParent() != null) {
            ((LinearLayout) view.getParent()).removeView(view);
          }
        } catch (IllegalStateException e) {
          e.printStackTrace();
        }
        containerLl.addView(view);
      }
      view.showFoundInDatasource(true);
      wicWm = (WindowManager) context.getSystemService("window");
      // A fling reported by WicGestureListener hides the overlay at once, without animation.
      GestureDetector detector = new GestureDetector(context, new WicGestureListener(context, view,
          new WicGestureListener.Callback() {
            @Override
            public void onFling() {
              destroy(false, "gestureFling");
            }
          }));
      // Layouts A and C use WRAP_CONTENT width (-2); the others use MATCH_PARENT (-1). Height
      // always wraps.
      int width = view instanceof WICLayoutA || view instanceof WICLayoutC ? -2 : -1;
      wicLp = new WindowManager.LayoutParams(width, -2, ViewUtils.getOverlayType(), 4980776, -2);
      // A container still attached from an earlier create is removed first, so the add below does
      // not fail for a view that is already added.
      try {
        if (containerLl.getParent() != null) {
          wicWm.removeView(containerLl);
          Logger.i(TAG, "WIC wm removed");
        }
      } catch (IllegalStateException e) {
        e.printStackTrace();
        Logger.e(TAG, "Failed to get container parent", e);
      }
      Logger.d(TAG, "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT + ", Build.VERSION_CODES.M: 23");
      // From API 23 drawing over other apps needs the overlay permission. Without it nothing is
      // added, but the layout listener below is still registered.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.hasOverlayPermission(context)) {
        Logger.verbose(TAG, "No permissions for drawing WIC ");
      } else {
        addWicToWindowManager();
      }
      // The detector, window manager, layout params and container go to WicLayoutListener, which
      // is registered on the view's tree observer.
      ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
      viewTreeObserver.addOnGlobalLayoutListener(new WicLayoutListener(context, detector, wicWm, wicLp,
          containerLl, view, this, viewTreeObserver));
      // Sends the queued stats events, including the A or B shown event logged above.
      CalldoradoStatsReceiver.flushEvents(context);
    }
  }

  /**
   * Each failure is logged and swallowed, so create carries on even when the overlay could not be
   * shown.
   */
  private void addWicToWindowManager() {
    try {
      wicWm.addView(containerLl, wicLp);
      Logger.i(TAG, "Adding wic to wicWm on M");
    } catch (IllegalStateException e) {
      e.printStackTrace();
      Logger.e(TAG, "WIC already added to wicWm", e);
    } catch (WindowManager.BadTokenException e) {
      e.printStackTrace();
      Logger.e(TAG, "WindowManager BadToken exception", e);
    } catch (SecurityException e) {
      e.printStackTrace();
      Logger.e(TAG,
          "Bugged or custom android device. Device reports that we have Overlay permission, but crashes if we make use of the permission",
          e);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Takes effect only for layouts A and C: the container wraps its content and aligns right
   * (gravity 5 is Gravity.RIGHT). The other layouts keep the container's default params.
   */
  private void setContainerGravity() {
    if (view != null && view instanceof WICLayoutA || view instanceof WICLayoutC) {
      containerLl.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
      containerLl.setGravity(5);
      containerLl.invalidate();
    }
  }

  /**
   * Hides the overlay by sending message 1 to HideCallback on the main looper. When animate is
   * true, the message is sent only after WicAnimations.hide reports that it has finished. Nothing
   * happens if the container or view is already null, and `from` is only logged.
   */
  public void destroy(boolean animate, String from) {
    Logger.d(TAG, "Destroy from " + from);
    if (containerLl != null) {
      if (view != null) {
        if (animate) {
          WicAnimations.hide(view, new WicAnimations.Listener() {
            @Override
            public void onFinished() {
              Logger.d(TAG, " trying to remove view");
              handler.post(new Runnable() {
                @Override
                public void run() {
                  handler.sendEmptyMessage(1);
                }
              });
            }
          });
        } else {
          handler.post(new Runnable() {
            @Override
            public void run() {
              handler.sendEmptyMessage(1);
            }
          });
        }
      }
    } else {
      Logger.d(TAG, " view was already null");
    }
  }

  /**
   * Shows the container, starts the hide timer, blanks the name and shows "2 " followed by the
   * given string as the description.
   */
  public void setStatus(String string) {
    Logger.e(TAG, "setStatus(string): STRING=" + string);
    if (CalldoradoManager.getInstance(context.getApplicationContext()).getCallState().getPhoneState() == 0) {
      Logger.w(TAG, "Phone State is IDLE! Not displaying the WIC!");
    } else if (view != null) {
      setWICVisible();
      startWICTimer();
      Logger.w(TAG, "setting wic name to ''");
      view.setCallerName("");
      view.setCallerDescription("2 " + string);
      view.showFoundInDatasource(false);
    }
  }

  /**
   * The status goes in the name slot. A phone number that is empty or the text "null" in any case
   * is shown as empty.
   */
  public void setStatus(String status, String phone_number) {
    Logger.e(TAG, "setStatus(status,phone_number): STATUS=" + status + " PHONE=" + phone_number);
    if (CalldoradoManager.getInstance(context.getApplicationContext()).getCallState().getPhoneState() == 0) {
      Logger.w(TAG, "Phone State is IDLE! Not displaying the WIC!");
    } else if (view != null) {
      setWICVisible();
      startWICTimer();
      Logger.d(TAG, "callerFromView:" + view.getCallerName());
      view.setCallerName(status);
      if (!TextUtils.isEmpty(phone_number) && !phone_number.equalsIgnoreCase("null")) {
        view.setCallerPhoneNumber(phone_number, null);
      } else {
        view.setCallerPhoneNumber("", null);
      }
      view.showFoundInDatasource(false);
      Logger.d(TAG, "view should now contain the caller phone_nr and status");
    } else {
      Logger.verbose(TAG, "view was null when trying to display phone_nr and status!");
    }
  }

  /**
   * Stores the first item's name and first phone number for later recording requests before
   * showing anything; empty values keep the earlier ones. With no items, the view shows only the
   * unknown-caller text.
   */
  public void setWICReply(Search search) {
    if (CalldoradoManager.getInstance(context.getApplicationContext()).getCallState().getPhoneState() == 0) {
      Logger.w(TAG, "Phone State is IDLE! Not displaying the WIC!");
    } else {
      if (Search.hasItems(search) && search.getItems().get(0) != null) {
        String name = ((Item) search.getItems().get(0)).getName();
        if (name != null && !name.isEmpty()) {
          cdoRecordName = name;
        }
        if (((Item) search.getItems().get(0)).getPhones() != null
            && ((Item) search.getItems().get(0)).getPhones().get(0) != null) {
          String number = ((Phone) ((Item) search.getItems().get(0)).getPhones().get(0)).getNumber();
          if (number != null && !number.isEmpty()) {
            initPhoneNumber = number;
          }
        }
      }
      if (search != null) {
        Logger.d(TAG, "setWICReply - search=" + search.toString());
      } else {
        Logger.d(TAG, "setWICReply - search=null");
      }
      if (view != null && Search.hasItems(search)) {
        displayReply(search);
      } else if (view != null) {
        view.setCallerName(LocalizedStrings2.getInstance(context).unknownCaller);
      }
    }
  }

  /**
   * Sets VISIBLE only when isShown is false, which is also the case when the container is not
   * attached or an ancestor is hidden.
   */
  public void setWICVisible() {
    if (containerLl != null) {
      Logger.d(TAG, "containerLl view is not null");
      if (!containerLl.isShown()) {
        Logger.d(TAG, "containerLl view is not null 2222");
        containerLl.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Schedules message 1, which hides the overlay, after the delay in seconds times 1000: a
   * non-zero preference delay of 5 gives 5000 ms. When the preference delay is 0, the XML delay is
   * used instead.
   */
  public void startWICTimer() {
    Logger.d(TAG, "Show WIC in " + XMLAttributes.getInstance(context.getApplicationContext()).getWicDelaySeconds() + " s");
    handler.post(new Runnable() {
      @Override
      public void run() {
        // A preference value of 0 falls back to the XML setting
        if (CalldoradoManager.getInstance(context).getClientConfig().getWicDelaySeconds() == 0) {
          handler.sendEmptyMessageDelayed(1,
              XMLAttributes.getInstance(context.getApplicationContext()).getWicDelaySeconds() * 1000L);
          Logger.d(TAG,
              "Show WIC (XML) in "
              + XMLAttributes.getInstance(context.getApplicationContext()).getWicDelaySeconds() + " s");
        } else {
          handler.sendEmptyMessageDelayed(1,
              CalldoradoManager.getInstance(context).getClientConfig().getWicDelaySeconds() * 1000L);
          Logger.d(TAG,
              "Show WIC (PREFERENCE) in " + CalldoradoManager.getInstance(context).getClientConfig().getWicDelaySeconds() + " s");
        }
      }
    });
  }

  /**
   * Stores the command and number and resets the recording flags, so the next startRecording sends
   * a new request.
   */
  public void setCallRecordingData(int callRecorderCommandType, String initPhoneNumber) {
    CalldoradoManager.getInstance(context).getClientConfig().setRecordingActive(false);
    this.callRecorderCommandType = callRecorderCommandType;
    this.initPhoneNumber = initPhoneNumber;
    isRecording = false;
  }

  /**
   * Feature 3 sends commandType 3 with the number, name and fromCdo to the record service loaded
   * by reflection, and any exception is logged. Feature 4 calls CallRecorderHelper.record with
   * false. isRecording is cleared in every case.
   */
  public void endRecording() {
    Logger.d(TAG, "endRecording()     featureType = " + featureType);
    Class<?> recordServiceClass = null;
    switch (featureType) {
      case 3:
        try {
          recordServiceClass = Class.forName("com.sappalodapps.callrecorder.service.RecordService");
        } catch (ClassNotFoundException e) {
          Logger.d(TAG, "failed to find class RecordService using reflection1");
        }
        try {
          Intent intent = new Intent(context, recordServiceClass);
          intent.putExtra("commandType", 3);
          intent.putExtra("phoneNumber", initPhoneNumber);
          intent.putExtra("name", cdoRecordName);
          intent.putExtra("fromCdo", true);
          context.startService(intent);
          break;
        } catch (Exception e) {
          Logger.d(TAG, "Exception while end recording, error = " + e.getMessage());
          break;
        }
      case 4:
        CallRecorderHelper.record(context, initPhoneNumber, cdoRecordName, false);
        break;
      default:
        break;
    }
    isRecording = false;
  }

  /**
   * Does nothing while isRecording is set. Feature 3 sends commandType 1, with silentMode, or
   * commandType 2, chosen by callRecorderCommandType; feature 4 calls the helper with true. Both
   * recording flags become true even when no request was sent, and any exception, including a
   * failed class lookup, resets them to false.
   */
  public void startRecording() {
    Logger.d(TAG, "startRecording()       isRecording = " + isRecording);
    if (!isRecording) {
      Logger.d(TAG, "featureType = " + featureType);
      try {
        switch (featureType) {
          case 3: {
            Class<?> recordServiceClass = Class.forName("com.sappalodapps.callrecorder.service.RecordService");
            if (callRecorderCommandType == 1) {
              Intent intent = new Intent(context, recordServiceClass);
              intent.putExtra("commandType", 1);
              intent.putExtra("phoneNumber", initPhoneNumber);
              intent.putExtra("name", cdoRecordName);
              intent.putExtra("silentMode", true);
              intent.putExtra("fromCdo", true);
              Logger.d(TAG, "Sending start recording intent to host app -command = 1");
              context.startService(intent);
              break;
            }
            if (callRecorderCommandType == 2) {
              Intent intent = new Intent(context, recordServiceClass);
              intent.putExtra("commandType", 2);
              intent.putExtra("phoneNumber", initPhoneNumber);
              intent.putExtra("name", cdoRecordName);
              intent.putExtra("fromCdo", true);
              Logger.d(TAG, "Sending start recording intent to host app -command = 2");
              context.startService(intent);
            }
            break;
          }
          case 4:
            CallRecorderHelper.record(context, initPhoneNumber, cdoRecordName, true);
            break;
          default:
            break;
        }
        isRecording = true;
        CalldoradoManager.getInstance(context).getClientConfig().setRecordingActive(true);
      } catch (Exception e) {
        Logger.d(TAG, "Exception while trying to start call recording");
        isRecording = false;
        CalldoradoManager.getInstance(context).getClientConfig().setRecordingActive(false);
      }
    }
  }

  public void setAnimationFlag(boolean flag) {
    animationFlag = flag;
  }

  public boolean getSearchFlag() {
    return searchFlag;
  }

  // Removes the WIC views when the hide message arrives
  final class HideCallback implements Handler.Callback {
    /**
     * Handles only message 1 while the container exists. It hides and drops the view, hides the
     * container, removes it from the window manager if attached and nulls it, so the next create
     * starts fresh. Returning false leaves other messages to the Handler's own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
      int what = msg.what;
      Logger.d(TAG, new StringBuilder("hide:").append(what == 1 ? "true" : "false").toString());
      boolean handled;
      if (what == 1 && containerLl != null) {
        if (view != null) {
          view.setVisibility(View.GONE);
          view = null;
        }
        containerLl.setVisibility(View.GONE);
        if (containerLl.getParent() != null) {
          wicWm.removeView(containerLl);
        }
        containerLl = null;
        Logger.d(TAG,
            "Incoming view was shown and now is gone from callback. All the other handler callbacks were removed if any were present.");
        handled = true;
      } else {
        handled = false;
      }
      return handled;
    }
  }
}
