/*
 * Builds the import options for a model import whose bridge is picked by importBridgeId, which
 * must be one of two bridge ids. The constructor keeps the user options and folder representation.
 * prepareParameters lets the parent add its parameters first, then fills defaults and adds the
 * matching bridge's option ids. The start and error messages both log searchPath.
 */
package MITI.bridges.norbevia.repository.common.tasks;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRNorbeviaRepositoryCommon.MBI_COGNR;
import MITI.messages.MIRNorbeviaRnFrameworkManager1.MBI_CFM1;
import MITI.messages.MIRNorbeviaRnFrameworkManager2.MBI_CFM2;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.File;

/**
 * Norbevia FM MIMB task specificity.
 */
public class NorbeviaFmMIMBTask extends NorbeviaMIMBTask
{    /** The options. */
    /**
     * User-set bridge options read in prepareParameters; they must be non-null, since getValue is
     * called on them without a check.
     */
    private BridgeOptions options = null;

    /** The folder representation */
    private String folderRepresentation = null;

    /**
     * Instantiates a new norbevia FM MIMB task.
     *
     * @param searchPath the search path
     * @param importBridgeId the import bridge id
     * @param folderRepresentation folder representation
     * @param options the import options
     * @param xmlSpecificationFile the xml specification file
     * @param cacheFile the cache file
     */
    public NorbeviaFmMIMBTask(String searchPath, String importBridgeId, String folderRepresentation, BridgeOptions options, File xmlSpecificationFile, MIMBCacheResourceFile cacheFile)
    {    super(searchPath, importBridgeId, xmlSpecificationFile, cacheFile);
        this.options = options;
        this.folderRepresentation = folderRepresentation;
    }

    /**
     * Logs the import start message with searchPath as its argument.
     */
    public void displayStartMessage()
    {    MBI_COGNR.MSG_IMPORTING_MODEL.log(logger, new Object[]{searchPath});
    }

    /**
     * The parent's parameters are prepared before the bridge-specific options below are added.
     */
    @Override
    public void prepareParameters() throws MIRException
    {    super.prepareParameters();

        // Get task parameters values
        String value = options.getValue(MBI_COGNR.BP_TABLES_DESIGN_LEVEL, false);
        // An empty design level falls back to the physical enum of the matching bridge. For an
        // unknown bridge id it stays empty, but no branch below uses it then.
        if (value.isEmpty())
        {    if ("CognosRnFrameworkManager1".equals(importBridgeId))
            {    value = MBI_CFM1.BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL.getId();
            }
            else if ("CognosRnFrameworkManager2".equals(importBridgeId))
            {    value = MBI_CFM2.BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL.getId();
            }
        }

        String ignoreUsage = options.getValue(MBI_COGNR.BP_IGNORE_USAGE_PROPERTY, false);
        // An empty ignore-usage setting defaults to true.
        if (ignoreUsage.isEmpty())    ignoreUsage = BLIB.BOOLEAN_ENUM_VALUE_TRUE.getId();

        // If importBridgeId matches neither id, neither branch runs and only the parent's
        // parameters remain.
        if ("CognosRnFrameworkManager1".equals(importBridgeId))
        {    addImportOption(MBI_CFM1.BP_FILE.getParameterId(), xmlSpecificationFile.getAbsolutePath());
            addImportOption(MBI_CFM1.BP_FOLDER_REPRESENTATION.getParameterId(), folderRepresentation);
            // The first bridge ignores packages and is given no repository package path.
            addImportOption(MBI_CFM1.BP_PACKAGE_REPRESENTATION.getParameterId(), MBI_CFM1.BP_PACKAGE_REPRESENTATION_ENUM_IGNORE.getId());

            addImportOption(MBI_CFM1.BP_TABLES_DESIGN_LEVEL.getParameterId(), value);
            addImportOption(MBI_CFM1.BP_IGNORE_USAGE_PROPERTY.getParameterId(), ignoreUsage);
        }
        else if ("CognosRnFrameworkManager2".equals(importBridgeId))
        {    addImportOption(MBI_CFM2.BP_FILE.getParameterId(), xmlSpecificationFile.getAbsolutePath());
            addImportOption(MBI_CFM2.BP_FOLDER_REPRESENTATION.getParameterId(), folderRepresentation);
            // The second bridge represents packages as models and also gets searchPath as its
            // repository package path.
            addImportOption(MBI_CFM2.BP_PACKAGE_REPRESENTATION.getParameterId(), MBI_CFM2.BP_PACKAGE_REPRESENTATION_ENUM_MODEL.getId());

            addImportOption(MBI_CFM2.BP_TABLES_DESIGN_LEVEL.getParameterId(), value);
            addImportOption(MBI_CFM2.BP_IGNORE_USAGE_PROPERTY.getParameterId(), ignoreUsage);
            addImportOption(MBI_CFM2.BP_REPOSITORY_PACKAGE_PATH.getParameterId(), searchPath);
        }
    }
    
    /**
     * Logs the no-model-found error with the stored exception and searchPath.
     */
    public void displayErrorMessage()
    {    MBI_COGNR.ERR_NO_MODEL_FOUND.log(logger, exception, new Object[]{searchPath});
    }
}
