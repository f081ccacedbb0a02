/*
 * Exposes a Norbevia repository import bridge to the bridge framework. getParameters declares
 * gateway options plus repository options such as content browsing mode, repository subset and
 * worker threads. run, test and browse each configure the options, build a classpath, resolve a
 * bridge class name and hand control to a fresh JavaBridgeExec, differing only in the final exec
 * call. No fields are held, so calls are independent of each other.
 */
package MITI.bridges.norbevia.repository.common.interfaces;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRNorbeviaRepositoryCommon.MBI_COGNR;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class NorbeviaRepositoryImportInterface implements BridgeInterface {
    @Override
    public Parameters getParameters() throws MIRException {

        Parameters parms = new Parameters();
        // Used only for BP_TRANSFORMER_CONFIG_FILE. Only BP_VERSION, BP_DISPATCHER_URL and
        // BP_REPOSITORY_SUBSET pass true as the second argument of addParameter.
        String[] transformerFileExtensions = new String[]{"xml"};

        //Gateway arguments
        parms.addParameter(MBI_COGNR.BP_VERSION, true, null, Parameter.OpenMode.DEFAULT, false);
        parms.addParameter(MBI_COGNR.BP_DISPATCHER_URL, true, null, Parameter.OpenMode.DEFAULT, false);
        parms.addParameter(MBI_COGNR.BP_LOGIN_NAMESPACE, false, null, Parameter.OpenMode.DEFAULT, false);
        parms.addParameter(MBI_COGNR.BP_LOGIN_USER, false, null, Parameter.OpenMode.DEFAULT, false);
        parms.addParameter(MBI_COGNR.BP_LOGIN_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);

        //Bridge arguments
        parms.addParameter(MBI_COGNR.BP_CONTENT_BROWSING_MODE, false, null, Parameter.OpenMode.DEFAULT, false);
        parms.addParameter(MBI_COGNR.BP_PERSONAL_FOLDERS, false, null, Parameter.OpenMode.DEFAULT, false);
        // BP_REPOSITORY_SUBSET takes the place of the BP_MODEL entry declared by the model
        // repository interface, and is flagged true in the same way.
        parms.addParameter(MBI_COGNR.BP_REPOSITORY_SUBSET, true, null, Parameter.OpenMode.DEFAULT, false);
        parms.addParameter(MBI_COGNR.BP_ADD_DEPENDENT_OBJECTS, false, null, Parameter.OpenMode.DEFAULT, false);
        parms.addParameter(BLIB.BP_INCREMENTAL_IMPORT, false, null, Parameter.OpenMode.DEFAULT, false);
        parms.addParameter(MBI_COGNR.BP_FOLDER_REPRESENTATION, false, null, Parameter.OpenMode.DEFAULT, false);
        // This entry and BP_MISCELLANEOUS are the only two with true as the last argument.
        parms.addParameter(MBI_COGNR.BP_TRANSFORMER_CONFIG_FILE, false, transformerFileExtensions,
                           Parameter.OpenMode.DEFAULT, true);
        // The only parameter opened with OpenMode.READ.
        parms.addParameter(MBI_COGNR.BP_SDK_DIRECTORY, false, null, Parameter.OpenMode.READ, false);
        // BP_WORKER_THREADS is declared here but not by the model repository interface.
        parms.addParameter(BLIB.BP_WORKER_THREADS, false, null, Parameter.OpenMode.DEFAULT, false);
        parms.addParameter(MBI_COGNR.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
        return parms;
    }

    @Override
    public boolean run(String targetBridgeSpecificationName, File inputFile, MimbOptions opts,
                       BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
        JavaBridgeExec exec;

        /* Get the JARs, set the environment variables, and get the java class name. */
        String className;
        // The same sequence appears in test and browse: options first, then classpath, then bridge
        // class name. Keep the three in step when changing any one of them.
        ClassPathBuilder.configureOptions(opts, this);
        // Calls the overridable instance method, so a subclass that replaces configureClassPath
        // affects run, test and browse alike.
        ClassPath classPath = configureClassPath(opts, bridgeEnv, logger);
        className = ClassPathBuilder.getBridgeClass(opts, this, bridgeEnv, logger);
        exec = new JavaBridgeExec(logger, className, classPath, bridgeEnv);
        exec.configureMiscellaneousOptions(opts, MBI_COGNR.BP_MISCELLANEOUS);
        // Uses MIRMixManager.getMultiModelFile on the input file, where the model repository
        // interface uses getModelFile.
        exec.javaImport(MIRMixManager.getMultiModelFile(inputFile), opts, this.getSpecification(targetBridgeSpecificationName));

        // True is returned on every path that completes, so errors surface only as a thrown
        // MIRException.
        return true;
    }

    /**
     * Delegates unchanged to the shared ClassPathBuilder; its public, overridable form is what
     * lets subclasses alter the classpath.
     */
    public ClassPath configureClassPath(final MimbOptions opts, final BridgeEnvironment bridgeEnv, final MIRLogger logger)
            throws MIRException {
        return ClassPathBuilder.configureClassPath(opts, bridgeEnv, logger);
    }

    @Override
    public boolean test(String targetBridgeSpecificationName, MimbOptions opts, BridgeEnvironment bridgeEnv, MIRLogger logger)
            throws MIRException {
        JavaBridgeExec exec;

        /* Get the JARs, set the environment variables, and get the java class name. */
        String className;
        ClassPathBuilder.configureOptions(opts, this);
        ClassPath classPath = configureClassPath(opts, bridgeEnv, logger);
        className = ClassPathBuilder.getBridgeClass(opts, this, bridgeEnv, logger);

        exec = new JavaBridgeExec(logger, className, classPath, bridgeEnv);
        exec.configureMiscellaneousOptions(opts, MBI_COGNR.BP_MISCELLANEOUS);
        // No input file or specification is involved; only the options reach the exec.
        exec.javaTest(opts);

        return true;
    }

    @Override
    public boolean browse(String targetBridgeSpecificationName, File code, String browseList, MimbOptions opts,
                          BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException {
        JavaBridgeExec exec;

        /* Get the JARs, set the environment variables, and get the java class name. */
        String className;
        ClassPathBuilder.configureOptions(opts, this);
        ClassPath classPath = configureClassPath(opts, bridgeEnv, logger);
        className = ClassPathBuilder.getBridgeClass(opts, this, bridgeEnv, logger);
        exec = new JavaBridgeExec(logger, className, classPath, bridgeEnv);
        exec.configureMiscellaneousOptions(opts, MBI_COGNR.BP_MISCELLANEOUS);
        // The caller's code file and browseList are forwarded with the specification built for the
        // requested name.
        exec.javaBrowse(code, opts, this.getSpecification(targetBridgeSpecificationName), browseList);

        return true;
    }

    @Override
    public BridgeSpecification getSpecification(String specificationName) throws MIRException {
        // Selects the repository import specification constant and passes this.getClass(), so a
        // subclass is reported by its own runtime class.
        return MIRModelBridges.buildSpecification(specificationName, false, MBLST.BRIDGE_SPEC_COGNOSRNREPOSITORY_IMPORT,
                                                  MBI_COGNR.prefix(), this.getClass());
    }
}
