/*
 * Exposes a fixed set of methods to JavaScript in a web-based opt-in page, each passing its
 * arguments unchanged to the DynamicOptIn given at construction and returning its result. The page
 * can call only methods carrying @JavascriptInterface, and the WebView invokes them on its own
 * background thread rather than the UI thread, so the delegate has to cope with that. Permission
 * requests, stats, timing, dialogs, acceptance and navigation all go through this one delegate.
 */
package app.callerid;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;

import com.calldorado.permissions.DynamicOptIn;

public final class WebOptinBridge {

    /**
     * Never null-checked; every bridge method dereferences it, so it must be set before the bridge
     * is attached.
     */
    DynamicOptIn optIn;

    public WebOptinBridge(DynamicOptIn optIn) {
        this.optIn = optIn;
    }


    @JavascriptInterface
    public void requestPermission(@NonNull String permission) {
        optIn.requestPermission(permission);
    }

    @JavascriptInterface
    public void requestPermissions(@NonNull String[] permissions) {
        optIn.requestPermissions(permissions);
    }

    @JavascriptInterface
    public String getPermissionStatus(@NonNull String permission) {
      return  optIn.getPermissionStatus(permission);

    }

    @JavascriptInterface
    public boolean permissionsWereHandled() {
        return optIn.permissionsWereHandled();

    }

    @JavascriptInterface
    public void sendStats(@NonNull String columnName, @Nullable String logLevel) {
        optIn.sendStats(columnName, logLevel);
    }

    @JavascriptInterface
    public String getDeviceInfo(){
        return optIn.getDeviceInfo();
    }

    @JavascriptInterface
    public void setTimePageHasBeenLoaded(@NonNull long timePageHasBeenLoaded) {
        optIn.setTimePageHasBeenLoaded(timePageHasBeenLoaded);

    }

    @JavascriptInterface
    public void setTimePageShouldBeLocked(@NonNull int timePageShouldBeLocked) {
        optIn.setTimePageShouldBeLocked(timePageShouldBeLocked);

    }

    @JavascriptInterface
    public void closeWebOptin(){
        optIn.closeWebOptin();
    }

    @JavascriptInterface
    public void showOptinAgain(boolean showOptinAgain){
        optIn.showOptinAgain(showOptinAgain);
    }

    @JavascriptInterface
    public void showDialog(@NonNull String title, @NonNull String message, @NonNull String negativeBt, @NonNull String positiveBt){
        optIn.showDialog(title,message,negativeBt,positiveBt);
    }

    @JavascriptInterface
    public void showToast(@NonNull String message){
        optIn.showToast(message);
    }

    /**
     * The JavaScript-facing name differs from the delegate method it calls, acceptOptin.
     */
    @JavascriptInterface
    public void acceptCalldorado(@NonNull boolean accepted){
        optIn.acceptOptin(accepted);
    }

    @JavascriptInterface
    public void acceptConditions( @NonNull String[] conditions,boolean[] accepted) {
        optIn.acceptConditions(conditions, accepted);
    }

    @JavascriptInterface
    public String getAppName(){
        return optIn.getAppName();
    }

    /**
     * Reports the delegate's isOptinAccepted under a different JavaScript-facing name.
     */
    @JavascriptInterface
    public boolean calldoradoAccepted(){
        return optIn.isOptinAccepted();
    }

    @JavascriptInterface
    public void goToSettings() {
        optIn.goToSettings();
    }


    @JavascriptInterface
    public void sendEmailTo(String email){
        optIn.sendEmailTo(email);
    }


    @JavascriptInterface
    public void openLink(String link) {
        optIn.openLink(link);
    }

}
