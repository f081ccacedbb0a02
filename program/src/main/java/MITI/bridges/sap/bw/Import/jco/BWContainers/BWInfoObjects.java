package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;

/**
 * The InfoObjects of the system (tables RSDIOBJ and RSDIOBJT).
 */
public class BWInfoObjects extends BWTableObjects {
    public BWInfoObjects(IDBCaller conn) {
        super(conn, "RSDIOBJ", "IOBJNM");
    }
}
