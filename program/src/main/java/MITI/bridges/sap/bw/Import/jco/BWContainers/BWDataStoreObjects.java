package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;

/**
 * The DataStore objects of the system (tables RSDODSO and RSDODSOT).
 */
public class BWDataStoreObjects extends BWTableObjects {
    public BWDataStoreObjects(IDBCaller conn) {
        super(conn, "RSDODSO", "ODSOBJECT");
    }
}
