/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.brilabex.driving;
// Calls from DrivingService back to the Driving facade.

public interface IServiceCallback extends android.os.IInterface
{
  /** Default implementation for IServiceCallback. */
  public static class Default implements com.brilabex.driving.IServiceCallback
  {
    /**
     * Every Default method returns 0, null or nothing, so a subclass can override only the
     * callbacks it needs and still be a complete IServiceCallback. An instance can also be handed
     * to Stub.setDefaultImpl as the fallback a Proxy uses when transact returns false. Here the
     * notification id comes back as 0.
     */
    @Override public int getTripDetectionNotificationId() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public android.app.Notification getTripDetectionNotification() throws android.os.RemoteException
    {
      // A caller that lands on this implementation gets no Notification, so code reading the
      // result must handle null.
      return null;
    }
    @Override public int getTripStartedNotificationId() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public android.app.Notification getTripStartedNotification() throws android.os.RemoteException
    {
      return null;
    }
    /**
     * The void callbacks have empty bodies, so altitude, GPS, detector, trip and event reports
     * sent to a Default instance are dropped without any effect or error.
     */
    @Override public void onSystemRelativeAltitude(double timestamp, double relativeAltitudeInMeters, double pressureInKPascals) throws android.os.RemoteException
    {
    }
    @Override public void onSimulationStateChanged(boolean running) throws android.os.RemoteException
    {
    }
    @Override public void onSystemGps(android.location.Location location) throws android.os.RemoteException
    {
    }
    @Override public void onDetectorAngleChanged(double radians) throws android.os.RemoteException
    {
    }
    @Override public void onDetectorStateChanged(int state) throws android.os.RemoteException
    {
    }
    @Override public void onTripStarted(double timestamp, android.location.Location location) throws android.os.RemoteException
    {
    }
    @Override public void onTripPossiblyStarted(double timestamp, android.location.Location location) throws android.os.RemoteException
    {
    }
    @Override public void onTripStartCancelled(double timestamp) throws android.os.RemoteException
    {
    }
    @Override public void onTripAdded() throws android.os.RemoteException
    {
    }
    @Override public void onTripEnded(double timestamp, android.location.Location location) throws android.os.RemoteException
    {
    }
    @Override public void onTripDiscarded(int reason) throws android.os.RemoteException
    {
    }
    @Override public void onTripFinalData(com.brilabex.driving.data.TripReport trip) throws android.os.RemoteException
    {
    }
    @Override public void onDistanceDrivenUpdated(double distanceInMeters) throws android.os.RemoteException
    {
    }
    @Override public void onEventStarted(com.brilabex.driving.data.TripEvent event) throws android.os.RemoteException
    {
    }
    @Override public void onEventUpdated(com.brilabex.driving.data.TripEvent event) throws android.os.RemoteException
    {
    }
    @Override public void onEventEnded(com.brilabex.driving.data.TripEvent event) throws android.os.RemoteException
    {
    }
    @Override public void onEventCancelled(com.brilabex.driving.data.TripEvent event) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // A Default instance is not backed by any Binder, so it cannot be sent to another process;
      // code that needs its IBinder receives null.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.brilabex.driving.IServiceCallback
  {
    /**
     * DESCRIPTOR is the interface token. Every Proxy call writes it first, and enforceInterface
     * checks it in onTransact. It is also the key for attachInterface and queryLocalInterface.
     * Both processes must use the identical string or every transaction is rejected.
     */
    private static final java.lang.String DESCRIPTOR = "com.brilabex.driving.IServiceCallback";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // attachInterface registers this object under DESCRIPTOR so that queryLocalInterface on this
      // binder returns the object itself. asInterface depends on that to skip parcelling when
      // caller and implementation share a process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.brilabex.driving.IServiceCallback interface,
     * generating a proxy if needed.
     */
    public static com.brilabex.driving.IServiceCallback asInterface(android.os.IBinder obj)
    {
      // A null binder maps to a null interface, so callers of asInterface must check the result
      // before use.
      if ((obj==null)) {
        return null;
      }
      // queryLocalInterface returns non-null only for a binder living in this process that was
      // attached under DESCRIPTOR. The instanceof check guards against an object attached under
      // the same token but of another type.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.brilabex.driving.IServiceCallback))) {
        return ((com.brilabex.driving.IServiceCallback)iin);
      }
      // Any other binder is wrapped in a new Proxy, so two asInterface calls on one binder give
      // distinct objects. Compare their asBinder() results rather than the proxies themselves.
      return new com.brilabex.driving.IServiceCallback.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      // The Stub is its own binder, so passing it to another process hands over this object's
      // transaction endpoint.
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // INTERFACE_TRANSACTION is the framework's query for the interface token. It is answered
        // before any enforceInterface call, because the caller sends no token with it.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_getTripDetectionNotificationId:
        {
          // enforceInterface consumes the token the Proxy wrote with writeInterfaceToken and
          // throws if it differs from DESCRIPTOR. It must be the first read, because the token
          // precedes all arguments in the parcel.
          data.enforceInterface(descriptor);
          int _result = this.getTripDetectionNotificationId();
          // The reply always starts with the no-exception header, and the result follows it. The
          // Proxy calls readException before readInt, so the two sides must keep this order.
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getTripDetectionNotification:
        {
          data.enforceInterface(descriptor);
          android.app.Notification _result = this.getTripDetectionNotification();
          reply.writeNoException();
          // A nullable parcelable is encoded as int 1 followed by the object, or as int 0 alone.
          // The Proxy reads the same flag to decide between createFromParcel and null.
          if ((_result!=null)) {
            reply.writeInt(1);
            // PARCELABLE_WRITE_RETURN_VALUE tells the Notification it is being written as a method
            // result. Some Parcelable implementations use that flag to release resources at this
            // point.
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_getTripStartedNotificationId:
        {
          data.enforceInterface(descriptor);
          int _result = this.getTripStartedNotificationId();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getTripStartedNotification:
        {
          data.enforceInterface(descriptor);
          android.app.Notification _result = this.getTripStartedNotification();
          reply.writeNoException();
          if ((_result!=null)) {
            reply.writeInt(1);
            _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_onSystemRelativeAltitude:
        {
          // The three doubles are read in the exact order the Proxy writes them: timestamp,
          // relative altitude, pressure. All three share one type, so reordering either side would
          // silently swap values instead of failing.
          data.enforceInterface(descriptor);
          double _arg0;
          _arg0 = data.readDouble();
          double _arg1;
          _arg1 = data.readDouble();
          double _arg2;
          _arg2 = data.readDouble();
          this.onSystemRelativeAltitude(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onSimulationStateChanged:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          // Booleans travel as ints, and any nonzero value reads as true. The Proxy writes 1 for
          // true and 0 for false.
          _arg0 = (0!=data.readInt());
          this.onSimulationStateChanged(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onSystemGps:
        {
          data.enforceInterface(descriptor);
          android.location.Location _arg0;
          // If the flag is 0, nothing more is read and null reaches onSystemGps. Implementations
          // must therefore accept a null Location.
          if ((0!=data.readInt())) {
            _arg0 = android.location.Location.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onSystemGps(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onDetectorAngleChanged:
        {
          data.enforceInterface(descriptor);
          double _arg0;
          _arg0 = data.readDouble();
          this.onDetectorAngleChanged(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onDetectorStateChanged:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onDetectorStateChanged(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onTripStarted:
        {
          data.enforceInterface(descriptor);
          double _arg0;
          // The timestamp is read before the location flag, matching the Proxy's write order. For
          // example, onTripStarted(12.5, null) sends the token, then 12.5, then int 0, and the
          // implementation receives 12.5 and null.
          _arg0 = data.readDouble();
          android.location.Location _arg1;
          if ((0!=data.readInt())) {
            _arg1 = android.location.Location.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          this.onTripStarted(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onTripPossiblyStarted:
        {
          data.enforceInterface(descriptor);
          double _arg0;
          // onTripPossiblyStarted uses the same layout as onTripStarted: a double, then a nullable
          // Location. Only the transaction code tells the two apart.
          _arg0 = data.readDouble();
          android.location.Location _arg1;
          if ((0!=data.readInt())) {
            _arg1 = android.location.Location.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          this.onTripPossiblyStarted(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onTripStartCancelled:
        {
          data.enforceInterface(descriptor);
          double _arg0;
          // onTripStartCancelled carries only a timestamp, with no location.
          _arg0 = data.readDouble();
          this.onTripStartCancelled(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onTripAdded:
        {
          data.enforceInterface(descriptor);
          // onTripAdded carries no arguments, so the parcel holds only the interface token.
          this.onTripAdded();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onTripEnded:
        {
          data.enforceInterface(descriptor);
          double _arg0;
          _arg0 = data.readDouble();
          android.location.Location _arg1;
          if ((0!=data.readInt())) {
            _arg1 = android.location.Location.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          this.onTripEnded(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onTripDiscarded:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          // The reason int is passed through without any range check, so its meaning is settled
          // entirely by the sender and the implementation.
          _arg0 = data.readInt();
          this.onTripDiscarded(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onTripFinalData:
        {
          data.enforceInterface(descriptor);
          com.brilabex.driving.data.TripReport _arg0;
          if ((0!=data.readInt())) {
            // TripReport.CREATOR must read back exactly the fields that TripReport.writeToParcel
            // wrote on the Proxy side. A mismatch would corrupt the object, with no error from
            // this code.
            _arg0 = com.brilabex.driving.data.TripReport.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onTripFinalData(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onDistanceDrivenUpdated:
        {
          data.enforceInterface(descriptor);
          double _arg0;
          // The distance arrives as a raw double and is handed on unchanged.
          _arg0 = data.readDouble();
          this.onDistanceDrivenUpdated(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onEventStarted:
        {
          data.enforceInterface(descriptor);
          com.brilabex.driving.data.TripEvent _arg0;
          if ((0!=data.readInt())) {
            // The four event callbacks share this decoding of a nullable TripEvent. They differ
            // only in which implementation method receives the result.
            _arg0 = com.brilabex.driving.data.TripEvent.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onEventStarted(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onEventUpdated:
        {
          data.enforceInterface(descriptor);
          com.brilabex.driving.data.TripEvent _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.brilabex.driving.data.TripEvent.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onEventUpdated(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onEventEnded:
        {
          data.enforceInterface(descriptor);
          com.brilabex.driving.data.TripEvent _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.brilabex.driving.data.TripEvent.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onEventEnded(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onEventCancelled:
        {
          data.enforceInterface(descriptor);
          com.brilabex.driving.data.TripEvent _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.brilabex.driving.data.TripEvent.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onEventCancelled(_arg0);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Codes not listed above go to Binder.onTransact, which handles the framework's own
          // codes and returns false for any it does not recognise.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Proxy is the caller-side half. Each method packs its arguments into a Parcel, sends them
     * through mRemote.transact under that method's code, and decodes the reply. Its write order
     * must match the read order in Stub.onTransact case by case.
     */
    private static class Proxy implements com.brilabex.driving.IServiceCallback
    {
      /**
       * mRemote is the remote binder supplied by asInterface. It is set once in the constructor,
       * and every call goes through it.
       */
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        // Returning the wrapped binder means that sending this proxy back to another process
        // passes the original remote object, not another layer of wrapping.
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        // getInterfaceDescriptor returns the same token that every call writes first.
        return DESCRIPTOR;
      }
      @Override public int getTripDetectionNotificationId() throws android.os.RemoteException
      {
        // Parcels are taken from the platform pool and must be recycled. The finally block
        // recycles both on every path, including early returns and exceptions.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Flags 0 makes the call synchronous: the calling thread blocks until the remote
          // implementation returns and writes its reply. If the remote process has died, transact
          // throws a RemoteException.
          boolean _status = mRemote.transact(Stub.TRANSACTION_getTripDetectionNotificationId, _data, _reply, 0);
          // When transact reports false and a default implementation is registered, the call is
          // served locally by that object. The reply parcel is not read in that case.
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getTripDetectionNotificationId();
          }
          // readException rethrows any exception the Stub side reported. Otherwise it steps past
          // the header so the result can be read next.
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          // The reply is recycled before the data parcel. Because this runs in finally, the
          // fallback return above still releases both parcels.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public android.app.Notification getTripDetectionNotification() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        android.app.Notification _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getTripDetectionNotification, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getTripDetectionNotification();
          }
          _reply.readException();
          // This mirrors the Stub's encoding: flag 1 means a Notification follows and is rebuilt
          // through Notification.CREATOR, and flag 0 yields null.
          if ((0!=_reply.readInt())) {
            _result = android.app.Notification.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getTripStartedNotificationId() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getTripStartedNotificationId, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getTripStartedNotificationId();
          }
          _reply.readException();
          // The id is read only after readException has consumed the header, matching the Stub's
          // writeNoException then writeInt.
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public android.app.Notification getTripStartedNotification() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        android.app.Notification _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getTripStartedNotification, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getTripStartedNotification();
          }
          _reply.readException();
          if ((0!=_reply.readInt())) {
            _result = android.app.Notification.CREATOR.createFromParcel(_reply);
          }
          else {
            _result = null;
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void onSystemRelativeAltitude(double timestamp, double relativeAltitudeInMeters, double pressureInKPascals) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The write order is timestamp, then relative altitude, then pressure. The Stub reads
          // the same three doubles in that order.
          _data.writeDouble(timestamp);
          _data.writeDouble(relativeAltitudeInMeters);
          _data.writeDouble(pressureInKPascals);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onSystemRelativeAltitude, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onSystemRelativeAltitude(timestamp, relativeAltitudeInMeters, pressureInKPascals);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onSimulationStateChanged(boolean running) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // true is written as 1 and false as 0. The Stub treats any nonzero value as true.
          _data.writeInt(((running)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_onSimulationStateChanged, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onSimulationStateChanged(running);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onSystemGps(android.location.Location location) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null location is sent as flag 0 with no body. A non-null one is sent as flag 1
          // followed by the Location's own parcel form.
          if ((location!=null)) {
            _data.writeInt(1);
            location.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onSystemGps, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onSystemGps(location);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onDetectorAngleChanged(double radians) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeDouble(radians);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onDetectorAngleChanged, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onDetectorAngleChanged(radians);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onDetectorStateChanged(int state) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(state);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onDetectorStateChanged, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onDetectorStateChanged(state);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onTripStarted(double timestamp, android.location.Location location) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The timestamp is written before the location flag, because the Stub's onTripStarted
          // case reads a double first.
          _data.writeDouble(timestamp);
          if ((location!=null)) {
            _data.writeInt(1);
            location.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTripStarted, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTripStarted(timestamp, location);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onTripPossiblyStarted(double timestamp, android.location.Location location) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The layout matches onTripStarted, so a change to one pair of read and write blocks
          // should be made to both.
          _data.writeDouble(timestamp);
          if ((location!=null)) {
            _data.writeInt(1);
            location.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTripPossiblyStarted, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTripPossiblyStarted(timestamp, location);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onTripStartCancelled(double timestamp) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Only the timestamp is sent. The Stub reads one double for this code.
          _data.writeDouble(timestamp);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTripStartCancelled, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTripStartCancelled(timestamp);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onTripAdded() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // No arguments follow the token. The call still blocks until the implementation's
          // onTripAdded returns.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTripAdded, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTripAdded();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onTripEnded(double timestamp, android.location.Location location) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeDouble(timestamp);
          if ((location!=null)) {
            _data.writeInt(1);
            location.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTripEnded, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTripEnded(timestamp, location);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onTripDiscarded(int reason) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The reason is written as a plain int and read back unchanged.
          _data.writeInt(reason);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTripDiscarded, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTripDiscarded(reason);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onTripFinalData(com.brilabex.driving.data.TripReport trip) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // trip.writeToParcel with flags 0 produces the bytes that TripReport.CREATOR reads on
          // the other side. A null trip is sent as flag 0 alone.
          if ((trip!=null)) {
            _data.writeInt(1);
            trip.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTripFinalData, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTripFinalData(trip);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onDistanceDrivenUpdated(double distanceInMeters) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The distance is written as a single double.
          _data.writeDouble(distanceInMeters);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onDistanceDrivenUpdated, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onDistanceDrivenUpdated(distanceInMeters);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onEventStarted(com.brilabex.driving.data.TripEvent event) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Each of the four event methods sends its TripEvent with the same nullable encoding,
          // and each waits for the implementation to return before the caller continues.
          if ((event!=null)) {
            _data.writeInt(1);
            event.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onEventStarted, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onEventStarted(event);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onEventUpdated(com.brilabex.driving.data.TripEvent event) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((event!=null)) {
            _data.writeInt(1);
            event.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onEventUpdated, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onEventUpdated(event);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onEventEnded(com.brilabex.driving.data.TripEvent event) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((event!=null)) {
            _data.writeInt(1);
            event.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onEventEnded, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onEventEnded(event);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onEventCancelled(com.brilabex.driving.data.TripEvent event) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((event!=null)) {
            _data.writeInt(1);
            event.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onEventCancelled, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onEventCancelled(event);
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
       * sDefaultImpl is one static field shared by every Proxy in the process. A fallback
       * registered once therefore applies to all proxies, whichever binder they wrap.
       */
      public static com.brilabex.driving.IServiceCallback sDefaultImpl;
    }
    /**
     * The codes are consecutive offsets from FIRST_CALL_TRANSACTION, and both Proxy and onTransact
     * switch on them. For example, onTripEnded is offset 13. Inserting a method earlier would
     * shift every later code, so both processes must be built from the same list.
     */
    static final int TRANSACTION_getTripDetectionNotificationId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_getTripDetectionNotification = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getTripStartedNotificationId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_getTripStartedNotification = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onSystemRelativeAltitude = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_onSimulationStateChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_onSystemGps = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_onDetectorAngleChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_onDetectorStateChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_onTripStarted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_onTripPossiblyStarted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_onTripStartCancelled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_onTripAdded = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_onTripEnded = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_onTripDiscarded = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_onTripFinalData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_onDistanceDrivenUpdated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_onEventStarted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_onEventUpdated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_onEventEnded = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_onEventCancelled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    /**
     * The fallback can be set only once. The first non-null impl is stored and true is returned. A
     * null impl, or any call after one has been stored, returns false and leaves the field
     * unchanged.
     */
    public static boolean setDefaultImpl(com.brilabex.driving.IServiceCallback impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    /**
     * getDefaultImpl returns null until setDefaultImpl has succeeded. Proxy methods check for null
     * before using the result.
     */
    public static com.brilabex.driving.IServiceCallback getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * The notification getters are the only methods that return values. Each call from a remote
   * caller blocks until this side produces an id or a Notification, which may be null.
   */
  public int getTripDetectionNotificationId() throws android.os.RemoteException;
  public android.app.Notification getTripDetectionNotification() throws android.os.RemoteException;
  public int getTripStartedNotificationId() throws android.os.RemoteException;
  public android.app.Notification getTripStartedNotification() throws android.os.RemoteException;
  /**
   * All callbacks below return void but are still synchronous over binder, so a slow
   * implementation delays the sender.
   */
  public void onSystemRelativeAltitude(double timestamp, double relativeAltitudeInMeters, double pressureInKPascals) throws android.os.RemoteException;
  public void onSimulationStateChanged(boolean running) throws android.os.RemoteException;
  /**
   * The Location parameters here and in the trip callbacks may arrive as null, because the Proxy
   * sends null as a 0 flag.
   */
  public void onSystemGps(android.location.Location location) throws android.os.RemoteException;
  public void onDetectorAngleChanged(double radians) throws android.os.RemoteException;
  public void onDetectorStateChanged(int state) throws android.os.RemoteException;
  public void onTripStarted(double timestamp, android.location.Location location) throws android.os.RemoteException;
  public void onTripPossiblyStarted(double timestamp, android.location.Location location) throws android.os.RemoteException;
  public void onTripStartCancelled(double timestamp) throws android.os.RemoteException;
  public void onTripAdded() throws android.os.RemoteException;
  public void onTripEnded(double timestamp, android.location.Location location) throws android.os.RemoteException;
  /**
   * reason is an int whose values are not constrained by this interface.
   */
  public void onTripDiscarded(int reason) throws android.os.RemoteException;
  public void onTripFinalData(com.brilabex.driving.data.TripReport trip) throws android.os.RemoteException;
  public void onDistanceDrivenUpdated(double distanceInMeters) throws android.os.RemoteException;
  /**
   * The four event callbacks take one nullable TripEvent each, sent as a Parcelable.
   */
  public void onEventStarted(com.brilabex.driving.data.TripEvent event) throws android.os.RemoteException;
  public void onEventUpdated(com.brilabex.driving.data.TripEvent event) throws android.os.RemoteException;
  public void onEventEnded(com.brilabex.driving.data.TripEvent event) throws android.os.RemoteException;
  public void onEventCancelled(com.brilabex.driving.data.TripEvent event) throws android.os.RemoteException;
}
