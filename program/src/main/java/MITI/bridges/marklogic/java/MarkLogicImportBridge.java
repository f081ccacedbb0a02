/*
 * Supplies the base import bridge with a MarkLogicImporter built lazily from the inherited options
 * and cached, so getDatabaseImporter and testConnection share one instance.
 */
package MITI.bridges.marklogic.java;

import MITI.MIRException;
import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.marklogic.bridge.AbstractImporter;
import MITI.bridges.marklogic.bridge.ImportBridge;
import MITI.messages.MIRModelBridge.BLIB;

/**
 * The importer class for MarkLogic java models.
 */

public class MarkLogicImportBridge extends ImportBridge {

    /**
     * Null until getDatabaseImporter or testConnection first builds it.
     */
    private AbstractImporter dbImporter = null;

    public MarkLogicImportBridge() {
    }
    
    /**
     * The importer is created on first use and reused afterwards.
     */
    @Override
    protected AbstractImporter getDatabaseImporter() throws MIRException {
        if (dbImporter == null) {
            dbImporter = new MarkLogicImporter(options);
        }
        return dbImporter;
    }

    public String getSystemType() {
        // Fixed value that does not depend on the options.
        return "HIVE";
    }

    protected boolean testConnection() {
        // An already built importer counts as connected without further checks; a construction
        // failure is logged at debug level and yields false.
        if (dbImporter == null) {
            try {
                dbImporter = new MarkLogicImporter(options);
            } catch (MIRException e) {
                BLIB.DBG_DEBUG.log(e.getMessage());
                return false;
            }
        } else {
            return true;
        }
        return true;
    }

    @Override
    protected ImportOptions getOptions() {
        return options;
    }
}
