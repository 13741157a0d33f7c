/*
 * Holds one vehicle size entry: a name, a tank size as text, an id and timestamps, filled through
 * setters after the no-argument constructor. Nothing is parsed or checked, so tankSize stays as
 * text in whatever form it was given.
 */
package com.welnelor.Model;

public class VehicleSize {

    private String name;
    private String updatedAt;
    private String createdAt;
    private int id;
    private String tankSize;

    public VehicleSize() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTankSize(String tankSize) {
        this.tankSize = tankSize;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getTankSize() {
        return tankSize;
    }
}
