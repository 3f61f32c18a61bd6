/*
 * Defines a Binder IPC interface with a single call, report, that carries a package name, an SD
 * path and a login state. Stub is the receiving side: onTransact unpacks each incoming parcel and
 * passes the values to report. Proxy is the calling side: it packs the same values in the same
 * order and sends them through transact. asInterface chooses between the local object and a Proxy,
 * and both sides must use the same descriptor string and transaction code.
 */
package com.torletor.app;

public interface GuardAidl extends android.os.IInterface {

    abstract class Stub extends android.os.Binder implements GuardAidl {

        public Stub() {
            // Registering the descriptor is what lets queryLocalInterface in the same process find
            // this object.
            this.attachInterface(this, "com.torletor.tc2.GuardAidl");
        }

        public static GuardAidl asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process the implementation is returned directly, so no parceling
            // happens; otherwise calls go through a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface("com.torletor.tc2.GuardAidl");
            if (((iin != null) && (iin instanceof GuardAidl))) {
                return ((GuardAidl) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        public static GuardAidl getDefault() {
            // Stays null until something assigns sDefaultImpl.
            return Stub.Proxy.sDefaultImpl;
        }

        @Override
        public boolean onTransact(int transactionCode, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (transactionCode) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.torletor.tc2.GuardAidl");
                    return true;
                }
                case TRANSACTION_report: {
                    // Checks the token written by writeInterfaceToken. The reads must follow the
                    // Proxy's write order: two strings, then an int.
                    data.enforceInterface("com.torletor.tc2.GuardAidl");
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    int _arg2;
                    _arg2 = data.readInt();
                    this.report(_arg0, _arg1, _arg2);
                    // Lets the Proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(transactionCode, data, reply, flags);
                }
            }
        }

        /**
         * Both sides must agree on this code for report to be dispatched.
         */
        static final int TRANSACTION_report = (android.os.IBinder.FIRST_CALL_TRANSACTION);

        private static class Proxy implements GuardAidl {
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public void report(java.lang.String pkgName, java.lang.String sdPath, int loginState) throws android.os.RemoteException {
                // Parcels are taken from a pool, and the finally block returns them even when
                // transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.torletor.tc2.GuardAidl");
                    _data.writeString(pkgName);
                    _data.writeString(sdPath);
                    _data.writeInt(loginState);
                    // Flags 0 make this a blocking call that waits for the reply.
                    boolean _status = remote.transact(Stub.TRANSACTION_report, _data, _reply, 0);
                    // Fall back to the default implementation when the remote side does not handle the call
                    if ((!_status && Stub.getDefault() != null)) {
                        Stub.getDefault().report(pkgName, sdPath, loginState);
                        return;
                    }
                    // Rethrows on this side an exception that the remote side wrote into the
                    // reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Static, so every Proxy shares one fallback.
             */
            public static GuardAidl sDefaultImpl;
        }
    }

    void report(java.lang.String pkgName, java.lang.String sdPath, int loginState) throws android.os.RemoteException;
}
