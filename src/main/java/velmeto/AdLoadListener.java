/*
 * A single failure callback that may throw RemoteException.
 */
package velmeto;

import android.os.RemoteException;

/**
 * Listener told when a load has failed, with the error code.
 */
public interface AdLoadListener {
    void onAdFailedToLoad(int errorCode) throws RemoteException;
}
