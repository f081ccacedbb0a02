/*
 * Imports one Looker look as a concurrent task, following the same steps as the dashboard flow.
 * internalCall logs the look's title and id, has the shared ReportImport build a model from the
 * look and its LookML model, and stamps the look metadata origin on it. It then writes content
 * holding that model to the cache resource file through the mix manager. The outcome lives in the
 * inherited success and exception fields. The resource is flagged as written only after a
 * successful save, and the error message is logged whenever the run ends unsuccessfully.
 */
package MITI.bridges.looker.Import;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.Task;
import MITI.bridges.looker.Import.Objects.Look;
import MITI.bridges.looker.Import.Objects.LookmlModel;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRLooker.MBI_LOOK;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.io.IOException;

public class LookTask extends Task {

    private MIRMixManager xmiManager;
    private MIRStoreContent content;
    private Look look;
    private ReportImport importer;
    private LookmlModel lookmlModel;
    private MIMBCacheResourceFile xmiResource;

    public LookTask(
            Look look,
            LookmlModel lookmlModel,
            ReportImport importer,
            MIRMixManager xmiManager,
            MIRStoreContent content,
            MIMBCacheResourceFile xmiResource) {
        this.xmiResource = xmiResource;
        this.importer = importer;
        this.look = look;
        this.lookmlModel = lookmlModel;
        this.xmiManager = xmiManager;
        this.content = content;
    }

    protected boolean useInfoForStatus() {
        return true;
    }

    public Boolean internalCall() {
        try {
            // The task starts optimistic. Only the catch blocks below and the setWritten failure
            // path flip this to false.
            success = true;
            displayStartMessage();
            MIRStoreModel model = importer.importLook(look, lookmlModel);
            Util.setMetadataOrigin(model, ProfileIds.LOOKER__LOOK);
            content.addModel(model);
            File file = xmiResource.getFile();
            xmiManager.saveModel(content, file);
            content.removeModel();
        } catch (MIRException e) {
            exception = e;
            success = false;
        } catch (Exception e) {
            exception = e;
            success = false;
        }
        if (isSuccessful() && xmiResource != null) {
            try {
                xmiResource.setWritten();
            } catch (IOException e) {
                exception = e;
                success = false;
            }
        }
        if (!isSuccessful()) {
            displayErrorMessage();
        }
        return success;
    }

    public void displayStartMessage() {
        MBI_LOOK.IMPORTING_LOOK.log(look.getTitle(), look.getId());
    }

    public void displayErrorMessage() {
        // Every path that clears success also stores an exception, so exception is set whenever
        // this is called.
        MBI_LOOK.LOOK_MODEL_ERROR.log(logger, exception, look.getTitle(), exception.getMessage());
    }

}
