/*
 * Helpers added on top of the shared ODI bridge utilities: a wrapper for the current date, and a
 * routine that detaches the model from each content object that a depth traversal of a directory
 * structure model collects, except store contents.
 */
package MITI.bridges.oracle.odi12.Common;

import MITI.MIRException;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.util.ObjectCollector;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

public class BridgeUtils extends MITI.bridges.oracle.odi.common.utils.BridgeUtils {

    public static MIRDate getCurrentDate() {
        Date date = new Date();
        return new MIRDate(date);
    }

    public static void detachModels(MIRDirectoryStructureModel mirModel) throws MIRException {
        ObjectCollector modelCollector = new ObjectCollector(new short[]{159});
        mirModel.depthTraversal(modelCollector);
        Iterator<MIRContent> iterator = ((Set<MIRContent>) (Set) modelCollector.getObjects()).iterator();
        while (iterator.hasNext()) {
            MIRContent content = iterator.next();
            // Store contents keep their attached model. Every other collected content has its
            // model removed.
            if (content instanceof MIRStoreContent) {
                continue;
            }
            content.removeModel();
        }
    }

}
