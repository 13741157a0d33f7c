/*
 * Pairs a tankSize string with an int named fuelTypes, both plain fields with getters and setters.
 */
package com.welnelor.Model;

public class NumberTanks {

    private int fuelTypes;
    private String tankSize;

    public NumberTanks() {
    }

    public int getFuelTypes() {
        return fuelTypes;
    }

    public void setFuelTypes(int fuelTypes) {
        this.fuelTypes = fuelTypes;
    }

    public String getTankSize() {
        return tankSize;
    }

    public void setTankSize(String tankSize) {
        this.tankSize = tankSize;
    }
}
