/*
 * Declares one callback method that delivers a string of vehicles to its implementer.
 */
package com.welnelor.callback;

public interface IVehicleSize {
    void onVehicleReceived(String vehicles);
}
