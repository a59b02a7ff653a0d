package app.callerid;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The interface CalldoradoClientService offers to bound clients, in the form the AIDL compiler
 * gives (written by hand: no AIDL step in this build).
 */
public interface RemoteApi extends IInterface {

    String getGreeting() throws RemoteException;

    abstract class Stub extends Binder implements RemoteApi {

        private static final String DESCRIPTOR = "app.callerid.RemoteApi";
        static final int TRANSACTION_getGreeting = FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // returns it directly.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getGreeting) {
                // Rejects a parcel written for another interface; the client must write the same
                // DESCRIPTOR first.
                data.enforceInterface(DESCRIPTOR);
                String greeting = getGreeting();
                // The order is fixed: the no-exception marker, then the string, as the proxy reads
                // them.
                reply.writeNoException();
                reply.writeString(greeting);
                return true;
            }
            // Other codes, such as INTERFACE_TRANSACTION, go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
