package MITI.bridges.looker.Import;

import MITI.bridges.concurrent.Task;
import MITI.bridges.looker.Import.Objects.LookmlModel;
import MITI.messages.MIRLooker.MBI_LOOK;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;

/**
 * Imports one LookML model into its own model and saves it to the file of its content.
 */
public class ModelTask extends Task {

    private MIRMixManager xmiManager;
    private MIRStoreContent content;
    private LookmlModel lookmlModel;
    private ModelImport importer;
    private File modelFile;

    public ModelTask(
            LookmlModel lookmlModel,
            ModelImport importer,
            MIRMixManager xmiManager,
            MIRStoreContent content,
            File modelFile) {
        this.lookmlModel = lookmlModel;
        this.importer = importer;
        this.xmiManager = xmiManager;
        this.content = content;
        this.modelFile = modelFile;
    }

    protected boolean useInfoForStatus() {
        return true;
    }

    public Boolean internalCall() {
        try {
            success = true;
            displayStartMessage();
            MIRStoreModel model = importer.importModel(lookmlModel);
            // The model is attached to content only for the save.
            content.addModel(model);
            xmiManager.saveModel(content, modelFile);
            content.removeModel();
        } catch (Exception e) {
            exception = e;
            success = false;
            // a model file left half written would count as imported
            modelFile.delete();
            displayErrorMessage();
        }
        return success;
    }

    public void displayStartMessage() {
        MBI_LOOK.IMPORTING_MODEL.log(lookmlModel.getName());
    }

    public void displayErrorMessage() {
        MBI_LOOK.MODEL_ERROR.log(logger, exception, lookmlModel.getName());
    }

}
