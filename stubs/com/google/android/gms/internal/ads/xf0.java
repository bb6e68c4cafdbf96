// Stand-in for an internal class of the Google Mobile Ads SDK (com.google.android.gms.internal.ads),
// which no registry here serves; velmeto names it under its SDK name. Only its type is named.
package com.google.android.gms.internal.ads;

public interface xf0 {
}
