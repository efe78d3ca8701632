package com.norbevia.android.config;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * To use for generated stub from the remote configuration service interface.
 * 
 */
public interface IRemoteConfigService extends IInterface {

	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends Binder implements IRemoteConfigService {
		/**
		 * Written as the interface token and checked by enforceInterface, so both processes must
		 * use exactly this string.
		 */
		private static final String DESCRIPTOR = "com.norbevia.android.config.IRemoteConfigService";
		/**
		 * Construct the stub and attach it to the interface.
		 */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an com.norbevia.android.config.IRemoteConfigService interface, generating a proxy if needed.
		 */
		public static IRemoteConfigService asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// Within the same process, the Stub itself is returned and calls skip marshalling.
			// Otherwise a Proxy sends them through the binder.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IRemoteConfigService))) {
				return ((IRemoteConfigService) iin);
			}
			return new Proxy(obj);
		}

		/* (non-Javadoc)
		 * @see android.os.IInterface#asBinder()
		 */
		@Override
		public IBinder asBinder() {
			return this;
		}

		/* (non-Javadoc)
		 * @see android.os.Binder#onTransact(int, android.os.Parcel, android.os.Parcel, int)
		 */
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				// Lets a caller ask which interface this binder implements.
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_getValue: {
					// Throws SecurityException when the parcel's token is not this descriptor.
					data.enforceInterface(DESCRIPTOR);
					final String _arg0;
					_arg0 = data.readString();
					final String _result = this.getValue(_arg0);
					// The reply layout must match what Proxy reads: the exception header first,
					// then the string.
					reply.writeNoException();
					reply.writeString(_result);
					return true;
				}
			}
			// Unknown codes fall back to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		/** Proxy implementation of the interface. */
		private static class Proxy implements IRemoteConfigService {
			/*the interface*/
			private IBinder mRemote;

			/**
			 * Creates a new proxy instance.
			 * 
			 * @param remote The remote object instance, in this particular case it is the service itself.
			 */
			Proxy(IBinder remote) {
				mRemote = remote;
			}

			/* (non-Javadoc)
			 * @see android.os.IInterface#asBinder()
			 */
			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			/** Returns the interface descriptor. */
			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			/* (non-Javadoc)
			 * @see com.norbevia.android.config.IRemoteConfigService#getValue(java.lang.String)
			 */
			@Override
			public String getValue(String key) throws RemoteException {
				final Parcel _data = Parcel.obtain();
				final Parcel _reply = Parcel.obtain();
				final String _result;
				try {
					// The writes must follow the order onTransact reads them in: token first, then
					// key.
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(key);
					mRemote.transact(Stub.TRANSACTION_getValue, _data, _reply, 0);
					// Rethrows an exception written by the remote side before the result is read.
					_reply.readException();
					_result = _reply.readString();
				} finally {
					// Both pooled parcels are returned even when transact throws.
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

		}

		/** Transaction code to get a value from the config. */
		static final int TRANSACTION_getValue = IBinder.FIRST_CALL_TRANSACTION + 0;

	}

	/** Gets the configuration parameter.
	 * @param key The configuration key to get the value from.
	 * @return The value of the requested configuration key.
	 * @throws RemoteException In case of any exception while communicating with the service.
	 */
	public String getValue(String key) throws RemoteException;
}
