/*
 * Binder contract with two getters, one returning a t90, the other a LiteSdkVersion.
 */
package velmeto;

import android.os.IInterface;

import com.google.android.gms.internal.ads.t90;

/**
 * Binder interface ILiteSdkInfo; LiteSdkInfoStub and LiteSdkInfoProxy are its two sides.
 */
public interface LiteSdkInfo extends IInterface {
    t90 getAdapterCreator();

    LiteSdkVersion getLiteSdkVersion();
}
