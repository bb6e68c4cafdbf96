// Stand-in for an internal class of the Google Mobile Ads SDK (com.google.android.gms.internal.ads),
// which no registry here serves; velmeto names it under its SDK name. The adapter creator interface that
// velmeto's ILiteSdkInfo hands back; velmeto calls none of its members.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface t90 extends IInterface {
}
