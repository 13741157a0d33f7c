/*
 * Declares the names of two app-specific permissions as string constants.
 */
package com.welnelor.orderpropane;

public final class Manifest {
  public static final class permission {
    public static final String MAPS_RECEIVE = "com.welnelor.orderpropane.androidmapsv2.permission.MAPS_RECEIVE";
    public static final String REFRESH = "com.welnelor.orderpropane.permission.REFRESH";
  }
}
