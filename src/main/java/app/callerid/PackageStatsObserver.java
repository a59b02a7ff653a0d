/*
 * Receives package size statistics through a Binder call. PackageStatsObserverStub registers under
 * the descriptor android.content.pm.IPackageStatsObserver. Its onTransact unpacks transaction code
 * 1 into a PackageStats, or null, and passes it to onStatsReceived, which a subclass implements.
 */
package app.callerid;

import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PackageStatsObserver extends IInterface {

    public void onStatsReceived(PackageStats stats);

    public abstract class PackageStatsObserverStub extends Binder implements PackageStatsObserver {
        public PackageStatsObserverStub() {
            // attachInterface lets queryLocalInterface hand back this same object to callers in
            // the same process.
            attachInterface(this, "android.content.pm.IPackageStatsObserver");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("android.content.pm.IPackageStatsObserver");
                    return true;
                }
                case 1: {
                    // Values are read in the order the sender wrote them: interface token,
                    // presence flag, stats, then success flag.
                    data.enforceInterface("android.content.pm.IPackageStatsObserver");
                    PackageStats pStats;
                    if (data.readInt() != 0) {
                        pStats = PackageStats.CREATOR.createFromParcel(data);
                    } else {
                        pStats = null;
                    }
                    // success flag, read but not used
                    data.readInt();
                    onStatsReceived(pStats);
                    return true;
                }
            }
            // Any other code falls through to the default Binder handling.
            return super.onTransact(code, data, reply, flags);
        }
    }

}
