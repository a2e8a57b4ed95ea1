/*
 * AIDL interface in its Java form, generated once by Debian's aidl (the .aidl file is not in the tree).
 */
package com.brilabex.sidebar.api;
/**
 * Binder contract for the sidebar service with ten methods. Clients wrap the service's IBinder
 * with Stub.asInterface and call through the result, while the service extends Stub and implements
 * the methods.
 */
public interface ISidebarService extends android.os.IInterface
{
  /** Default implementation for ISidebarService. */
  public static class Default implements com.brilabex.sidebar.api.ISidebarService
  {
    /**
     * The Default methods do nothing and return 0, null or false; a proxy call falls back to them
     * only when the remote leaves the code unhandled and this object was set through
     * setDefaultImpl.
     */
    @Override public int updateWidget(com.brilabex.sidebar.widgets.Widget widget) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int setWidget(int index, com.brilabex.sidebar.widgets.Widget widget) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public com.brilabex.sidebar.widgets.Widget[] getWidgets() throws android.os.RemoteException
    {
      return null;
    }
    @Override public void registerSidebarActionCallback(com.brilabex.sidebar.api.ISidebarActionCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void addLogo(java.lang.String logoName, int id, int x, int y, int z) throws android.os.RemoteException
    {
    }
    @Override public void removeLogos() throws android.os.RemoteException
    {
    }
    @Override public boolean checkLicense(java.lang.String licenseKey) throws android.os.RemoteException
    {
      return false;
    }
    @Override public void deinit() throws android.os.RemoteException
    {
    }
    @Override public boolean isNaviRunning() throws android.os.RemoteException
    {
      return false;
    }
    @Override public void show(boolean show) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // Returns null because this object is not attached to any Binder.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.brilabex.sidebar.api.ISidebarService
  {
    /**
     * Written first by every proxy call and checked by enforceInterface in each onTransact case;
     * both ends must use the same string.
     */
    private static final java.lang.String DESCRIPTOR = "com.brilabex.sidebar.api.ISidebarService";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // With the descriptor attached, queryLocalInterface returns this stub to callers in the same
      // process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.brilabex.sidebar.api.ISidebarService interface,
     * generating a proxy if needed.
     */
    public static com.brilabex.sidebar.api.ISidebarService asInterface(android.os.IBinder obj)
    {
      // A null binder yields null, not a proxy.
      if ((obj==null)) {
        return null;
      }
      // In the same process this is the stub itself, so calls skip parceling entirely.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.brilabex.sidebar.api.ISidebarService))) {
        return ((com.brilabex.sidebar.api.ISidebarService)iin);
      }
      // A binder from another process gets a proxy that parcels each call.
      return new com.brilabex.sidebar.api.ISidebarService.Stub.Proxy(obj);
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
          // Replies to the interface-descriptor query with the token.
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_updateWidget:
        {
          // Rejects the call if the token the proxy wrote first is not this descriptor.
          data.enforceInterface(descriptor);
          com.brilabex.sidebar.widgets.Widget _arg0;
          // Reads the presence flag the proxy wrote: 0 stands for a null widget, and any other
          // value means the widget's fields follow and Widget.CREATOR reads them.
          if ((0!=data.readInt())) {
            _arg0 = com.brilabex.sidebar.widgets.Widget.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          int _result = this.updateWidget(_arg0);
          reply.writeNoException();
          // The int result goes after the status header, the order in which the proxy reads them
          // back.
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setWidget:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          // Reads the index before the widget flag, matching the proxy's write order.
          _arg0 = data.readInt();
          com.brilabex.sidebar.widgets.Widget _arg1;
          if ((0!=data.readInt())) {
            _arg1 = com.brilabex.sidebar.widgets.Widget.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          int _result = this.setWidget(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getWidgets:
        {
          data.enforceInterface(descriptor);
          com.brilabex.sidebar.widgets.Widget[] _result = this.getWidgets();
          reply.writeNoException();
          // A null array is written as length -1, which createTypedArray on the proxy side turns
          // back into null.
          reply.writeTypedArray(_result, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          return true;
        }
        case TRANSACTION_registerSidebarActionCallback:
        {
          data.enforceInterface(descriptor);
          com.brilabex.sidebar.api.ISidebarActionCallback _arg0;
          // readStrongBinder yields the client's callback binder; asInterface wraps a remote one
          // in a proxy the service can call back through, returns the local object within one
          // process, and gives null for a null binder.
          _arg0 = com.brilabex.sidebar.api.ISidebarActionCallback.Stub.asInterface(data.readStrongBinder());
          this.registerSidebarActionCallback(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_addLogo:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          // The five values are read in the order the proxy wrote them: name, id, x, y, z.
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          this.addLogo(_arg0, _arg1, _arg2, _arg3, _arg4);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_removeLogos:
        {
          data.enforceInterface(descriptor);
          this.removeLogos();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_checkLicense:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          // The license key comes back as written, including null.
          _arg0 = data.readString();
          boolean _result = this.checkLicense(_arg0);
          reply.writeNoException();
          // Sends the boolean as 1 or 0; the proxy treats any non-zero value as true.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_deinit:
        {
          data.enforceInterface(descriptor);
          this.deinit();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isNaviRunning:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.isNaviRunning();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_show:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          // Any non-zero int counts as true.
          _arg0 = (0!=data.readInt());
          this.show(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Unknown codes fall through to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.brilabex.sidebar.api.ISidebarService
    {
      /**
       * The remote service binder; every proxy call transacts on it.
       */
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
      @Override public int updateWidget(com.brilabex.sidebar.widgets.Widget widget) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Writes flag 1 followed by the widget's fields, or flag 0 alone for null, as the stub
          // expects.
          if ((widget!=null)) {
            _data.writeInt(1);
            widget.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // False means the remote did not handle the code; only then, and only with a default
          // set, is the call answered locally.
          boolean _status = mRemote.transact(Stub.TRANSACTION_updateWidget, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().updateWidget(widget);
          }
          // readException must come before the result read, because the status header sits first
          // in the reply.
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          // Runs even when transact throws, so both pooled parcels always go back to the pool.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int setWidget(int index, com.brilabex.sidebar.widgets.Widget widget) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The index is written before the widget flag, matching the stub's read order.
          _data.writeInt(index);
          if ((widget!=null)) {
            _data.writeInt(1);
            widget.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_setWidget, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().setWidget(index, widget);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public com.brilabex.sidebar.widgets.Widget[] getWidgets() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        com.brilabex.sidebar.widgets.Widget[] _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Sends only the interface token, since the call takes no arguments.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getWidgets, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getWidgets();
          }
          _reply.readException();
          // Rebuilds the array with Widget.CREATOR; a length of -1 in the reply gives null.
          _result = _reply.createTypedArray(com.brilabex.sidebar.widgets.Widget.CREATOR);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void registerSidebarActionCallback(com.brilabex.sidebar.api.ISidebarActionCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Passes the callback's own binder, or null; a callback extending
          // ISidebarActionCallback.Stub passes itself, so the service can call it from its
          // process.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerSidebarActionCallback, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().registerSidebarActionCallback(callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void addLogo(java.lang.String logoName, int id, int x, int y, int z) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Written in the order name, id, x, y, z, which the stub reads back the same way.
          _data.writeString(logoName);
          _data.writeInt(id);
          _data.writeInt(x);
          _data.writeInt(y);
          _data.writeInt(z);
          boolean _status = mRemote.transact(Stub.TRANSACTION_addLogo, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().addLogo(logoName, id, x, y, z);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void removeLogos() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_removeLogos, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().removeLogos();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean checkLicense(java.lang.String licenseKey) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The key travels as a plain string, with no flag.
          _data.writeString(licenseKey);
          boolean _status = mRemote.transact(Stub.TRANSACTION_checkLicense, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().checkLicense(licenseKey);
          }
          _reply.readException();
          // Any non-zero reply int is read as true.
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void deinit() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_deinit, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().deinit();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean isNaviRunning() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isNaviRunning, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().isNaviRunning();
          }
          _reply.readException();
          // Any non-zero reply int is read as true.
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void show(boolean show) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Sends the flag as 1 or 0.
          _data.writeInt(((show)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_show, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().show(show);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * One slot is shared by every proxy of this interface and filled through
       * Stub.setDefaultImpl.
       */
      public static com.brilabex.sidebar.api.ISidebarService sDefaultImpl;
    }
    /**
     * Codes run consecutively from FIRST_CALL_TRANSACTION in method order; both sides must use the
     * same numbering, or a call lands on the wrong method.
     */
    static final int TRANSACTION_updateWidget = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_setWidget = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getWidgets = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_registerSidebarActionCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_addLogo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_removeLogos = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_checkLicense = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_deinit = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_isNaviRunning = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_show = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    public static boolean setDefaultImpl(com.brilabex.sidebar.api.ISidebarService impl) {
      // Keeps only the first non-null implementation; later calls, and calls with null, return
      // false.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.brilabex.sidebar.api.ISidebarService getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public int updateWidget(com.brilabex.sidebar.widgets.Widget widget) throws android.os.RemoteException;
  public int setWidget(int index, com.brilabex.sidebar.widgets.Widget widget) throws android.os.RemoteException;
  public com.brilabex.sidebar.widgets.Widget[] getWidgets() throws android.os.RemoteException;
  public void registerSidebarActionCallback(com.brilabex.sidebar.api.ISidebarActionCallback callback) throws android.os.RemoteException;
  public void addLogo(java.lang.String logoName, int id, int x, int y, int z) throws android.os.RemoteException;
  public void removeLogos() throws android.os.RemoteException;
  public boolean checkLicense(java.lang.String licenseKey) throws android.os.RemoteException;
  public void deinit() throws android.os.RemoteException;
  public boolean isNaviRunning() throws android.os.RemoteException;
  public void show(boolean show) throws android.os.RemoteException;
}
