package MITI.bridges.ca.erwin9xml.Export;

import MITI.MIRException;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.io.File;

public class Erwin9ModelExport {
    private final MIRLogger log;

    public Erwin9ModelExport(MIRLogger log) {
        this.log = log;
    }

    public void exportModel(MIRStoreModel store, int version, String designLevel, String targetDatabase, boolean dimensional, String indentation, File file) throws MIRException {
    }
}
