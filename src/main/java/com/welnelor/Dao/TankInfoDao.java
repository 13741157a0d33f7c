package com.welnelor.Dao;

/**
 * Schema of "tank_table", which DbHelper creates. Nothing reads or writes it: an address's tanks
 * are kept in fuel_tank_table (FuelTankDao, AddressDao).
 */
public class TankInfoDao {

    /**
     * Sizes, gauge and quantity are TEXT, matching the other schemas here.
     */
    public static String CREATE_TANK_INFO_TABLE = "CREATE TABLE tank_table(id INTEGER PRIMARY KEY , "
            + "tank_size TEXT , address_id INTEGER , fuel_type_id INTEGER , tank_gauge TEXT , quantity TEXT , "
            + "created_at TEXT , updated_at TEXT)";
}
