package app.callerid;

/**
 * Whether a package is one of the apps of this SDK's account, as the server's screen priority
 * (AccountInfo) lists them.
 */
public final class BlockedAppChecker {

    private BlockedAppChecker() {
    }

    public static boolean isBlockerPackage(String packageName) {
        AccountInfo accountInfo = CalldoradoManager.getInstance(null).getAdPackageStore().getAccountInfo();
        // False when the account info is not loaded or the name is null.
        if (packageName == null || accountInfo == null) {
            return false;
        }
        for (PackageEntry entry : accountInfo.getPackages()) {
            // Package names match without regard to case.
            if (packageName.equalsIgnoreCase(entry.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
