/*
 * Sends call-log data through one of two NMSP client SDK senders, picked once in the constructor
 * by newCop, and reports results to a single SenderListener. send posts the work to the
 * main-thread handler; in the newCop path it first gets a session from the AccountManager and
 * sends with its user id and a jwt-bearer authorization string. The AccountManager is acquired in
 * the constructor only in that path and released in shutdown.
 */
package com.ixnotec.dragon.toolkit.cloudservices;

import com.ixnotec.dragon.toolkit.core.calllog.CalllogSender;
import com.ixnotec.dragon.toolkit.oem.api.NMTHandler;
import com.ixnotec.nmsp.client.sdk.components.core.calllog.CalllogSenderFactory;

public class CalllogSenderImpl extends CalllogSender {
    private final com.ixnotec.nmsp.client.sdk.components.core.calllog.CalllogSender _nmspCalllogSender1;
    private final com.ixnotec.nmsp.client2.sdk.components.core.calllog.CalllogSender _nmspCalllogSender2;
    final SenderListener _senderListener;
    final NMTHandler _mainThreadHandler;
    private final boolean _newCop;
    private final AccountManager _accManager;

    CalllogSenderImpl(SenderListener senderListener, final boolean newCop, AccountManager accManager,
            NMTHandler mainThreadHandler) {
        _senderListener = senderListener;
        _newCop = newCop;
        _accManager = accManager;
        _mainThreadHandler = mainThreadHandler;
        // Exactly one of the two sender fields is non-null, matching _newCop; every later method
        // branches on the same flag.
        if (!_newCop) {
            _nmspCalllogSender1 = CalllogSenderFactory
                    .createCalllogSender(new com.ixnotec.nmsp.client.sdk.components.core.calllog.CalllogSender.SenderListener() {

                        public void succeeded(final byte[] data) {
                            // The SDK callbacks run these runnables directly on the calling thread
                            // rather than posting them to _mainThreadHandler.
                            new SucceededRunnable(data).run();
                        }

                        public void failed(final short errorCode, final byte[] data) {
                            new FailedRunnable(errorCode, data).run();
                        }
                    });
            _nmspCalllogSender2 = null;
        } else {
            _nmspCalllogSender2 = com.ixnotec.nmsp.client2.sdk.components.core.calllog.CalllogSenderFactory
                    .createCalllogSender(new com.ixnotec.nmsp.client2.sdk.components.core.calllog.CalllogSender.SenderListener() {
                        public void succeeded(final byte[] data) {
                            new SucceededRunnable(data).run();
                        }

                        public void failed(final short errorCode, final byte[] data) {
                            new FailedRunnable(errorCode, data).run();
                        }
                    });
            _nmspCalllogSender1 = null;
            _accManager.acquire();
        }
    }

    public void send(final byte[] data) {
        _mainThreadHandler.postToLooper(new Runnable() {
            public void run() {
                if (!_newCop) {
                    _nmspCalllogSender1.send(data);
                } else {
                    // A failed session lookup never reaches the SDK sender; the listener gets the
                    // error's internal code together with the original data.
                    _accManager.getSession(new ASSession.SessionListener() {
                        public void onGetSessionSucceeded(ASSession session) {
                            _nmspCalllogSender2.send(data, session.NuanceUserId, "Authorization jwt-bearer "
                                    + session.AccessToken);
                        }

                        @Override
                        public void onGetSessionFailed(ASError error) {
                            _senderListener.failed(error.InternalErrorCode, data);
                        }
                    });
                }

            }
        });
    }

    /**
     * Not posted to the handler, so it runs on the caller's thread; in the newCop path the account
     * manager is released before the sender shuts down.
     */
    public void shutdown() {
        if (!_newCop) {
            _nmspCalllogSender1.shutdown();
        } else {
            _accManager.release();
            _nmspCalllogSender2.shutdown();
        }
    }

    /**
     * Carries a failure code and its data to _senderListener when run.
     */
    private class FailedRunnable implements Runnable {
        short _errorCode;
        byte[] _data;

        FailedRunnable(short errorCode, byte[] data) {
            _errorCode = errorCode;
            _data = data;
        }

        public void run() {
            _senderListener.failed(_errorCode, _data);

        }

    }

    private class SucceededRunnable implements Runnable {
        byte[] _data;

        SucceededRunnable(byte[] data) {
            _data = data;
        }

        public void run() {
            _senderListener.succeeded(_data);

        }
    }


}
