/*
 * AIDL interface in its Java form, generated once by Debian's aidl (the .aidl file is not in the tree).
 */
package com.brilabex.aura;
/**
 * One binder call, soundMutex, which sends a lock flag to the callback and returns its boolean
 * answer; Stub receives it in the registered client, and Proxy sends it.
 */
public interface IRemoteServiceCallback extends android.os.IInterface
{
  /** Default implementation for IRemoteServiceCallback. */
  public static class Default implements com.brilabex.aura.IRemoteServiceCallback
  {
    /**
     * Fallback that answers false and has no binder.
     */
    @Override public boolean soundMutex(boolean bLock) throws android.os.RemoteException
    {
      return false;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.brilabex.aura.IRemoteServiceCallback
  {
    /**
     * The interface token shared by Proxy's writeInterfaceToken and the stub's enforceInterface
     * check.
     */
    private static final java.lang.String DESCRIPTOR = "com.brilabex.aura.IRemoteServiceCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.brilabex.aura.IRemoteServiceCallback interface,
     * generating a proxy if needed.
     */
    public static com.brilabex.aura.IRemoteServiceCallback asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // A binder from this process that attached this descriptor is returned as it is; any other
      // binder gets a Proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.brilabex.aura.IRemoteServiceCallback))) {
        return ((com.brilabex.aura.IRemoteServiceCallback)iin);
      }
      return new com.brilabex.aura.IRemoteServiceCallback.Stub.Proxy(obj);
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
        // Replies to the framework's interface query with the descriptor.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_soundMutex:
        {
          // Rejects a parcel whose token is not this descriptor by throwing SecurityException.
          data.enforceInterface(descriptor);
          boolean _arg0;
          // A nonzero int is true; the result goes back as 1 or 0 after the no-exception marker.
          _arg0 = (0!=data.readInt());
          boolean _result = this.soundMutex(_arg0);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        default:
        {
          // Codes outside this interface fall through to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.brilabex.aura.IRemoteServiceCallback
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
      @Override public boolean soundMutex(boolean bLock) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((bLock)?(1):(0)));
          // A false status means the remote side did not handle the code; the default
          // implementation, when one is set, answers instead.
          boolean _status = mRemote.transact(Stub.TRANSACTION_soundMutex, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().soundMutex(bLock);
          }
          // Rethrows any exception the stub recorded in the reply before the result is read.
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          // Both pooled parcels are recycled whether or not the call threw.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      public static com.brilabex.aura.IRemoteServiceCallback sDefaultImpl;
    }
    /**
     * The single method takes the first call code.
     */
    static final int TRANSACTION_soundMutex = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    /**
     * Only the first non-null implementation is kept; further calls return false.
     */
    public static boolean setDefaultImpl(com.brilabex.aura.IRemoteServiceCallback impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.brilabex.aura.IRemoteServiceCallback getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public boolean soundMutex(boolean bLock) throws android.os.RemoteException;
}
