package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;

/**
 * The InfoCubes of the system (tables RSDCUBE and RSDCUBET).
 */
public class BWInfoCubes extends BWTableObjects {
    public BWInfoCubes(IDBCaller conn) {
        super(conn, "RSDCUBE", "INFOCUBE");
    }
}
