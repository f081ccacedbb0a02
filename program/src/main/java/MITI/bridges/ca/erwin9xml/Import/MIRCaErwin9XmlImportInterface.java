/*
 * Declares an import bridge for erwin 9 XML models. getParameters lists the options a caller can
 * set, and test checks the chosen model file before any import. run builds a class path holding
 * the bridge jar and passes the options and specification to a JavaBridgeExec, which imports into
 * the model file behind mimmFile. getSpecification supplies the bridge description that run uses,
 * while browse is always refused.
 */
package MITI.bridges.ca.erwin9xml.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRCaErwin9Xml.MBI_ER9;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MachineInfo;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRCaErwin9XmlImportInterface implements BridgeInterface {
    @Override
    public Parameters getParameters() {
        Parameters parameters = new Parameters();

        boolean isWindows = MachineInfo.isWindows();
        // The array is sized before filling, so Windows gets three extensions and other systems
        // get only "xml".
        String[] filter = new String[isWindows ? 3: 1];
        filter[0] = "xml";
        if (isWindows) {
            filter[1] = "erwin";
            filter[2] = "erwin_tmpl";
        }

        // The model file is the only parameter passed true as its second argument and the only one
        // given an extension filter; every later parameter passes false and a null filter.
        parameters.addParameter (MBI_ER9.BP_FILE, true, filter, Parameter.OpenMode.DEFAULT, true);

        parameters.addParameter (MBI_ER9.BP_IMPORT_UDPS, false, null, Parameter.OpenMode.DEFAULT, true);

        parameters.addParameter(MBI_ER9.BP_IMPORT_RELATIONSHIP_NAME, false, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter (MBI_ER9.BP_IMPORT_COLUMN_ORDER, false, null, Parameter.OpenMode.DEFAULT, true);

        parameters.addParameter(MBI_ER9.BP_IMPORT_OWNER_SCHEMAS, false, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_ER9.BP_IMPORT_DIAGRAMS, false, null, Parameter.OpenMode.DEFAULT, true);

        // bridge option to decide if entities are dispatched to subject areas
        parameters.addParameter(MBI_ER9.BP_MOVE_ENTITIES_TO_SUBJECT_AREAS, false, null, Parameter.OpenMode.DEFAULT, true);

        parameters.addParameter (MBI_ER9.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

        return parameters;
    }

    @Override
    public boolean run(String specName,
            File mimmFile,
            MimbOptions options,
            BridgeEnvironment environment,
            MIRLogger logger) throws MIRException {

        // The class path is built first because JavaBridgeExec receives it in its constructor.
        ClassPath jarFiles = configureClassPath(options, environment, logger);

        JavaBridgeExec javaBridge =
                new JavaBridgeExec(logger,
                        "MITI.bridges.ca.erwin9xml.Import.MIRCaErwin9XmlImport",
                        jarFiles,
                        environment);

        // Miscellaneous options are applied to the executor before javaImport is called.
        javaBridge.configureMiscellaneousOptions (options, MBI_ER9.BP_MISCELLANEOUS);

        // The import target is the file that MIRMixManager.getModelFile derives from mimmFile,
        // described by the specification built from specName.
        javaBridge.javaImport (MIRMixManager.getModelFile(mimmFile), options, getSpecification(specName));

        return true;
    }

    @Override
    public ClassPath configureClassPath (MimbOptions options,
            BridgeEnvironment environment,
            MIRLogger logger) throws MIRException {

        ClassPath jarFiles = new ClassPath();

        // A false result only logs SOME_JARS_NOT_FOUND; the class path is still returned, so run
        // goes on with whatever jars were appended.
        if (!jarFiles.appendRelativeFilePath(environment.getJavaDirectory(),
                "CaErwin9Xml.jar",
                logger, true)) {

            BLIB.SOME_JARS_NOT_FOUND.log(logger);
        }

        return jarFiles;
    }


    @Override
    public boolean test(String specName,
            MimbOptions options,
            BridgeEnvironment environment,
            MIRLogger logger) throws MIRException {
        MimbOption opt = options.getOption(MBI_ER9.BP_FILE.getParameterId());

        if (opt != null) {
            String value = opt.getValue();
            // The extension test ignores case, so "Model.XML" is header-checked just like
            // "model.xml".
            if (value.toLowerCase().endsWith(".xml")) {
                File readFile = new File(value);
                // Only the two casings "<ERwin " and "<erwin " pass, so a header such as "<ERWIN "
                // ends in the bad-header exception.
                if (MIRBridgeLib.checkFileHeader(readFile, "<ERwin ") || MIRBridgeLib.checkFileHeader(readFile, "<erwin ")) {
                    return true;
                }
                else {
                    throw new MIRException(MBI_ER9.ERW9_I_BAD_ERWIN9HEADER_ERROR.getMessage(value));
                }
            }
            else {
                // non-XML model files are accepted without a header check
                return true;
            }

        }
        // A missing file option makes test return false instead of throwing.
        return false;
    }


    @Override
    public boolean browse (String specName,
            File mimmFile,
            String altAppRelativePath,
            MimbOptions options,
            BridgeEnvironment environment,
            MIRLogger logger) throws MIRException {
        // Browsing is unsupported, so this throws for every input.
        throw new MIRException (MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("CaErwin9XmlImport", "browse"));
    }

    @Override
    public BridgeSpecification getSpecification (
            String specName) throws MIRException {
        // Builds an import specification from the bridge's message constant, the MBI_ER9 parameter
        // resource prefix and this class.
        return MIRModelBridges.buildSpecification (specName,
                false, // not an export bridge
                MBLST.BRIDGE_SPEC_CAERWIN9XML_IMPORT,
                MBI_ER9.prefix(), // the parameter resource bundle
                this.getClass());
    }

}
