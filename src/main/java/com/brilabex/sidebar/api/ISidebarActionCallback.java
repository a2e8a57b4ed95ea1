/*
 * AIDL interface in its Java form, generated once by Debian's aidl (the .aidl file is not in the tree).
 */
package com.brilabex.sidebar.api;
/**
 * Binder contract with a single callback method. The side receiving calls extends Stub. A process
 * that only has the IBinder wraps it with Stub.asInterface and calls through the returned object.
 */
public interface ISidebarActionCallback extends android.os.IInterface
{
  /** Default implementation for ISidebarActionCallback. */
  public static class Default implements com.brilabex.sidebar.api.ISidebarActionCallback
  {
    /**
     * Has an empty body, so any call routed here through setDefaultImpl is dropped.
     */
    @Override public void onSidebarAction(java.lang.String action, int id, android.os.Bundle extra) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.brilabex.sidebar.api.ISidebarActionCallback
  {
    /**
     * The proxy writes this token at the head of every call, and onTransact checks it with
     * enforceInterface; both sides must hold the same string or the call is rejected.
     */
    private static final java.lang.String DESCRIPTOR = "com.brilabex.sidebar.api.ISidebarActionCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering the descriptor lets queryLocalInterface hand back this very object to callers
      // in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.brilabex.sidebar.api.ISidebarActionCallback interface,
     * generating a proxy if needed.
     */
    public static com.brilabex.sidebar.api.ISidebarActionCallback asInterface(android.os.IBinder obj)
    {
      // A null binder gives null rather than a proxy.
      if ((obj==null)) {
        return null;
      }
      // In the same process this returns the Stub itself, so calls run directly with no parceling.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.brilabex.sidebar.api.ISidebarActionCallback))) {
        return ((com.brilabex.sidebar.api.ISidebarActionCallback)iin);
      }
      // Any other binder belongs to another process, and the proxy parcels each call to it.
      return new com.brilabex.sidebar.api.ISidebarActionCallback.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          // Answers the descriptor query with the interface token.
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onSidebarAction:
        {
          // Reads the token the proxy wrote first and rejects the call if it differs.
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          // Reads must mirror the proxy's write order: the string, the int, then a presence flag
          // followed by the bundle. For example, a null extra is sent as flag 0 and arrives here
          // as null.
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          android.os.Bundle _arg2;
          if ((0!=data.readInt())) {
            _arg2 = android.os.Bundle.CREATOR.createFromParcel(data);
          }
          else {
            _arg2 = null;
          }
          this.onSidebarAction(_arg0, _arg1, _arg2);
          // Writes the status header that the proxy's readException consumes first.
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Codes this interface does not define fall through to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.brilabex.sidebar.api.ISidebarActionCallback
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onSidebarAction(java.lang.String action, int id, android.os.Bundle extra) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(action);
          _data.writeInt(id);
          if ((extra!=null)) {
            _data.writeInt(1);
            extra.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // A false result means the remote did not handle the code. Only then, and only if a
          // default implementation has been set, is the call replayed locally without reading the
          // reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onSidebarAction, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onSidebarAction(action, id, extra);
            return;
          }
          // Rethrows an exception the remote wrote in place of the no-exception header.
          _reply.readException();
        }
        finally {
          // Runs even when transact throws, so both pooled parcels always go back to the pool.
          _reply.recycle();
          _data.recycle();
        }
      }
      public static com.brilabex.sidebar.api.ISidebarActionCallback sDefaultImpl;
    }
    /**
     * The code identifies the method across processes, so both sides must agree on it.
     */
    static final int TRANSACTION_onSidebarAction = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static boolean setDefaultImpl(com.brilabex.sidebar.api.ISidebarActionCallback impl) {
      // Only the first non-null implementation is kept; later calls, and calls with null, return
      // false.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.brilabex.sidebar.api.ISidebarActionCallback getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onSidebarAction(java.lang.String action, int id, android.os.Bundle extra) throws android.os.RemoteException;
}
