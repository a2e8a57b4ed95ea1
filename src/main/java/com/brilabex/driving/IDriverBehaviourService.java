/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.brilabex.driving;
// Calls from the Driving facade to DrivingService.

public interface IDriverBehaviourService extends android.os.IInterface
{
  /** Default implementation for IDriverBehaviourService. */
  public static class Default implements com.brilabex.driving.IDriverBehaviourService
  {
    /**
     * Every method of Default does nothing or returns a zero value (false, 0.0 or 0). An instance
     * can be registered with setDefaultImpl to answer calls that the remote side does not handle.
     */
    @Override public void stopService() throws android.os.RemoteException
    {
    }
    @Override public void startTrip() throws android.os.RemoteException
    {
    }
    @Override public void startTripWithManualEnd() throws android.os.RemoteException
    {
    }
    @Override public void endTrip() throws android.os.RemoteException
    {
    }
    /**
     * Reports no trip running.
     */
    @Override public boolean isTripRunning() throws android.os.RemoteException
    {
      return false;
    }
    @Override public double getTripStartTime() throws android.os.RemoteException
    {
      return 0.0d;
    }
    @Override public double getTripDrivenDistance() throws android.os.RemoteException
    {
      return 0.0d;
    }
    @Override public int getTripState() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int getDetectorState() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public void registerCallback(com.brilabex.driving.IServiceCallback callback) throws android.os.RemoteException
    {
    }
    @Override public void setLoggingLevel(int level) throws android.os.RemoteException
    {
    }
    @Override public void setDeveloperMode(boolean mode) throws android.os.RemoteException
    {
    }
    @Override public void enableDashcam(boolean enabled, boolean hasVision) throws android.os.RemoteException
    {
    }
    @Override public void enableTripDetection(boolean enabled) throws android.os.RemoteException
    {
    }
    @Override public void setRoadLimit(double limitInMps) throws android.os.RemoteException
    {
    }
    @Override public void setTailgatingTimeDistance(double timeInSeconds) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // No binder: a Default is a plain local object and is never sent across processes.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.brilabex.driving.IDriverBehaviourService
  {
    /**
     * Interface token that every Proxy request writes first and every Stub case checks with
     * enforceInterface. Both sides must use the same string, or the call fails with a
     * SecurityException.
     */
    private static final java.lang.String DESCRIPTOR = "com.brilabex.driving.IDriverBehaviourService";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registers this object as the local implementation for DESCRIPTOR, so queryLocalInterface
      // on this binder within the same process returns it directly.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.brilabex.driving.IDriverBehaviourService interface,
     * generating a proxy if needed.
     */
    public static com.brilabex.driving.IDriverBehaviourService asInterface(android.os.IBinder obj)
    {
      // A null binder, for example from a service that returned none from onBind, yields null
      // instead of a proxy.
      if ((obj==null)) {
        return null;
      }
      // Same-process case: the binder already carries a local implementation, and calls go
      // straight to it with no parceling.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.brilabex.driving.IDriverBehaviourService))) {
        return ((com.brilabex.driving.IDriverBehaviourService)iin);
      }
      // Any other binder is wrapped in a Proxy, which marshals each call through transact.
      return new com.brilabex.driving.IDriverBehaviourService.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Dispatches an incoming call by its code. Each case checks the token, reads the arguments in
     * the order the Proxy wrote them, calls the implementation, then writes writeNoException
     * followed by any result. Returning true marks the code as handled.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Interface query: replies with the descriptor string so that a client can check which
        // interface this binder implements.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_stopService:
        {
          // Throws SecurityException when the caller's token differs from DESCRIPTOR, so a parcel
          // meant for another interface never reaches stopService.
          data.enforceInterface(descriptor);
          this.stopService();
          // The no-exception marker goes in before any result, because the Proxy's readException
          // reads it first.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_startTrip:
        {
          data.enforceInterface(descriptor);
          this.startTrip();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_startTripWithManualEnd:
        {
          data.enforceInterface(descriptor);
          this.startTripWithManualEnd();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_endTrip:
        {
          data.enforceInterface(descriptor);
          this.endTrip();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isTripRunning:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.isTripRunning();
          reply.writeNoException();
          // Booleans travel as int 1 or 0; the Proxy turns any non-zero value back into true.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getTripStartTime:
        {
          data.enforceInterface(descriptor);
          double _result = this.getTripStartTime();
          reply.writeNoException();
          // Doubles are written unchanged, so a start time of 12.5 reads back on the client as
          // 12.5.
          reply.writeDouble(_result);
          return true;
        }
        case TRANSACTION_getTripDrivenDistance:
        {
          data.enforceInterface(descriptor);
          double _result = this.getTripDrivenDistance();
          reply.writeNoException();
          reply.writeDouble(_result);
          return true;
        }
        case TRANSACTION_getTripState:
        {
          data.enforceInterface(descriptor);
          int _result = this.getTripState();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getDetectorState:
        {
          data.enforceInterface(descriptor);
          int _result = this.getDetectorState();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_registerCallback:
        {
          data.enforceInterface(descriptor);
          com.brilabex.driving.IServiceCallback _arg0;
          // The callback arrives as a binder. asInterface turns it into a local object, or a proxy
          // back to the caller's process, and a null binder into null.
          _arg0 = com.brilabex.driving.IServiceCallback.Stub.asInterface(data.readStrongBinder());
          this.registerCallback(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setLoggingLevel:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.setLoggingLevel(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setDeveloperMode:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          // Any non-zero int reads as true, matching the Proxy writing 1 or 0.
          _arg0 = (0!=data.readInt());
          this.setDeveloperMode(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_enableDashcam:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          // Two booleans are read in the order written: enabled first, then hasVision. Reversing
          // the order on only one side would swap their meaning.
          _arg0 = (0!=data.readInt());
          boolean _arg1;
          _arg1 = (0!=data.readInt());
          this.enableDashcam(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_enableTripDetection:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.enableTripDetection(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setRoadLimit:
        {
          data.enforceInterface(descriptor);
          double _arg0;
          // Read as the same double the Proxy wrote, with no conversion.
          _arg0 = data.readDouble();
          this.setRoadLimit(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setTailgatingTimeDistance:
        {
          data.enforceInterface(descriptor);
          double _arg0;
          _arg0 = data.readDouble();
          this.setTailgatingTimeDistance(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Codes not listed here go to Binder's own handling, which returns false for codes it
          // does not know, so the caller's transact sees the call as unhandled.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Client side of a call to another process. Each method writes the token and its arguments
     * into a pooled parcel, sends it with transact on mRemote, then reads any exception and result
     * from the reply.
     */
    private static class Proxy implements com.brilabex.driving.IDriverBehaviourService
    {
      /**
       * The remote binder that every call goes through; asBinder returns it.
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
      @Override public void stopService() throws android.os.RemoteException
      {
        // Both parcels come from a pool and are returned by the finally block, even when transact
        // or readException throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flags 0 makes a two-way call: the caller blocks until the service has run the method
          // and replied.
          boolean _status = mRemote.transact(Stub.TRANSACTION_stopService, _data, _reply, 0);
          // transact returns false when the receiving side does not handle this code, for example
          // a service whose onTransact lacks it. Then a registered default implementation answers
          // instead, and with none registered the reply is read as usual.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().stopService();
            return;
          }
          // Rethrows on the caller's side an exception that the service wrote into the reply.
          _reply.readException();
        }
        finally {
          // Reply first, then request, go back to the pool; neither may be touched after this.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void startTrip() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_startTrip, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().startTrip();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void startTripWithManualEnd() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_startTripWithManualEnd, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().startTripWithManualEnd();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void endTrip() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_endTrip, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().endTrip();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean isTripRunning() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        // Assigned only inside the try; an early default-implementation return or an exception
        // leaves it unread.
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isTripRunning, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            // The default's answer is returned directly, and the finally block still recycles both
            // parcels.
            return getDefaultImpl().isTripRunning();
          }
          _reply.readException();
          // Any non-zero int in the reply means true.
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public double getTripStartTime() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        double _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getTripStartTime, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getTripStartTime();
          }
          _reply.readException();
          // Read after readException, matching the Stub writing the marker before the value.
          _result = _reply.readDouble();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public double getTripDrivenDistance() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        double _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getTripDrivenDistance, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getTripDrivenDistance();
          }
          _reply.readException();
          _result = _reply.readDouble();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getTripState() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getTripState, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getTripState();
          }
          _reply.readException();
          // The raw int the service wrote; a Default implementation would give 0.
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getDetectorState() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getDetectorState, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getDetectorState();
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
      @Override public void registerCallback(com.brilabex.driving.IServiceCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null callback is sent as a null binder; otherwise its binder goes, so the service
          // can call back into this process.
          _data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            // The callback object itself, not its binder, goes to the default implementation.
            getDefaultImpl().registerCallback(callback);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setLoggingLevel(int level) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Written in declaration order; the Stub reads it back at the same position.
          _data.writeInt(level);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setLoggingLevel, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setLoggingLevel(level);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setDeveloperMode(boolean mode) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // true is sent as 1 and false as 0.
          _data.writeInt(((mode)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setDeveloperMode, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setDeveloperMode(mode);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void enableDashcam(boolean enabled, boolean hasVision) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // enabled, then hasVision: the same order in which the Stub reads them.
          _data.writeInt(((enabled)?(1):(0)));
          _data.writeInt(((hasVision)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_enableDashcam, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().enableDashcam(enabled, hasVision);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void enableTripDetection(boolean enabled) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((enabled)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_enableTripDetection, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().enableTripDetection(enabled);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setRoadLimit(double limitInMps) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The double is written unchanged, so the service reads exactly the value passed here.
          _data.writeDouble(limitInMps);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setRoadLimit, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setRoadLimit(limitInMps);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setTailgatingTimeDistance(double timeInSeconds) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeDouble(timeInSeconds);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setTailgatingTimeDistance, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setTailgatingTimeDistance(timeInSeconds);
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
       * Shared by every Proxy in this process; it is set at most once, through setDefaultImpl.
       */
      public static com.brilabex.driving.IDriverBehaviourService sDefaultImpl;
    }
    /**
     * Codes start at FIRST_CALL_TRANSACTION and follow declaration order, and both sides must
     * agree on them. Inserting a method mid-list shifts every code after it;
     * setTailgatingTimeDistance, for example, is FIRST_CALL_TRANSACTION + 15.
     */
    static final int TRANSACTION_stopService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_startTrip = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_startTripWithManualEnd = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_endTrip = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_isTripRunning = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_getTripStartTime = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_getTripDrivenDistance = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_getTripState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_getDetectorState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_setLoggingLevel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_setDeveloperMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_enableDashcam = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_enableTripDetection = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_setRoadLimit = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_setTailgatingTimeDistance = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    /**
     * Accepts only the first non-null implementation. A second call, or a null, returns false and
     * leaves the stored one in place.
     */
    public static boolean setDefaultImpl(com.brilabex.driving.IDriverBehaviourService impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    /**
     * Null until setDefaultImpl succeeds. Each Proxy method consults it only when transact returns
     * false.
     */
    public static com.brilabex.driving.IDriverBehaviourService getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * Through a Proxy, each of these calls can throw RemoteException, for example when the service's
   * process has died.
   */
  public void stopService() throws android.os.RemoteException;
  public void startTrip() throws android.os.RemoteException;
  public void startTripWithManualEnd() throws android.os.RemoteException;
  public void endTrip() throws android.os.RemoteException;
  public boolean isTripRunning() throws android.os.RemoteException;
  public double getTripStartTime() throws android.os.RemoteException;
  public double getTripDrivenDistance() throws android.os.RemoteException;
  public int getTripState() throws android.os.RemoteException;
  public int getDetectorState() throws android.os.RemoteException;
  /**
   * Hands the service a callback it can keep and call later across processes.
   */
  public void registerCallback(com.brilabex.driving.IServiceCallback callback) throws android.os.RemoteException;
  public void setLoggingLevel(int level) throws android.os.RemoteException;
  public void setDeveloperMode(boolean mode) throws android.os.RemoteException;
  public void enableDashcam(boolean enabled, boolean hasVision) throws android.os.RemoteException;
  public void enableTripDetection(boolean enabled) throws android.os.RemoteException;
  public void setRoadLimit(double limitInMps) throws android.os.RemoteException;
  public void setTailgatingTimeDistance(double timeInSeconds) throws android.os.RemoteException;
}
