/*
 * Imports lineage metadata from an Apache Atlas repository into a directory-structure model that
 * has a single root folder. run reads the bridge options and miscellaneous parameters and, unless
 * a restore directory is given, checks the server with test. It then passes an AtlasApiV2 client
 * to ProcessesBuilder, which fills the root folder. The store connections the builder collects go
 * to AtlasDesignTreeProcessor, which post-processes the model and copies system types onto store
 * models with matching names. browse always returns null.
 */
package MITI.bridges.atlas;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.EtlBridgeLib.parameterProcessor.MIRSimpleParameterFinder;
import MITI.MIRException;
import MITI.bridges.atlas.api.AtlasApiV2;
import MITI.bridges.atlas.builders.ProcessesBuilder;
import MITI.bridges.atlas.common.GenericUtils;
import MITI.bridges.atlas.common.HttpClient;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRApacheAtlas.MBI_ATLAS;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.json.simple.JSONObject;

/**
 * Bridge implementation that imports model that stored on Apache Atlas.
 *
 */
@SuppressWarnings("unchecked")
public class MIRAtlasImport extends JavaBridge implements MultiModelImport, ModelTest, Browse {

    /**
     * Set again on every run call from the lineage direction option, before AtlasApiV2 is created
     * with it.
     */
    private LineageDirection direction;

    public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager sourceManager) throws MIRException {

        String queryEntity = options.getValue(MBI_ATLAS.BP_ENTITIES_QUERY, false);
        String miscParams = options.getValue(MBI_ATLAS.BP_MISCELLANEOUS, false);

        // The option value is compared with the input id, then the output id; any other value
        // falls through to BOTH.
        if (options.getValue(MBI_ATLAS.BP_LINEAGE_DIRECTION).equals(MBI_ATLAS.BP_LINEAGE_DIRECTION_INPUT.getId())) {
            direction = LineageDirection.INPUT;
        }
        else if (options.getValue(MBI_ATLAS.BP_LINEAGE_DIRECTION).equals(MBI_ATLAS.BP_LINEAGE_DIRECTION_OUTPUT.getId())) {
            direction = LineageDirection.OUTPUT;
        }
        else {
            direction = LineageDirection.BOTH;
        }

        MiscParams params = null;
        params = MiscParams.parse(miscParams);

        // Defaults are 5 threads and 0 for both limits. Each parse has its own try, so a missing
        // or non-numeric value resets nothing else: "-threads.count abc" keeps 5 while
        // "-request.limit 100" still sets 100.
        int pool = 5;
        int limit = 0;
        int entitiesLimit = 0;
        try {
            pool = Integer.valueOf(params.getValue("-threads.count"));
        } catch (Throwable t) { }
        try {
            limit = Integer.valueOf(params.getValue("-request.limit"));
        } catch (Throwable t) { }
        try {
            entitiesLimit = Integer.valueOf(params.getValue("-entities.limit"));
        } catch (Throwable t) { }
        // True whenever the parameter yields a non-null value, whatever that value is.
        boolean ignoreDeleted = params.getValue("-ignore.deleted") != null;
        String backupDir = params.getValue("-backup");

        // Quotes are removed anywhere in the value before trimming, so "\"C:/bak \"" becomes
        // "C:/bak".
        if (backupDir != null) {
            backupDir = backupDir.replace("\"", "").trim();
        }

        String restoreDir = params.getValue("-restore.dir");
        if (restoreDir != null) {
            restoreDir = restoreDir.replace("\"", "").trim();
        }

        HttpClient client = GenericUtils.createHttpClient(options);

        // The server is probed only when no restore directory is given (null or empty). The
        // boolean that test returns is ignored here, so only an exception from it stops the
        // import.
        if (restoreDir == null || restoreDir.isEmpty()) {
            test(options);
        }

        // True only when the parameter equals "none" exactly, including case.
        boolean hiveQuotedIdents = "none".equals(params.getValue("-hive.support.quoted.identifiers"));

        MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
        MIRMetadataOrigin info = generateMetadataOrigin();
        info.setProfileId(ProfileIds.ATLAS__REPOSITORY);

        // Fill model attributes
        model.setName(client.getBaseUrl());
        model.addMetadataOrigin(info);
        model.setNativeType("FileStore");

        // The single root folder that ProcessesBuilder fills; it is added to the model before the
        // build.
        MIRFolder root = new MIRFolder();
        root.setName("Root");
        root.setNativeId("Root folder");

        model.addFolderContent(root);

        ArrayList<MIRParameterFinder> parameterFinders = null;

        // Receives the raw miscellaneous string, not the parsed MiscParams.
        MIRConnectionManager.init(miscParams);

        AtlasApiV2 api = new AtlasApiV2(client, queryEntity, pool, limit, entitiesLimit, this.direction);
        ProcessesBuilder builder = new ProcessesBuilder(api, root, sourceManager, backupDir, restoreDir, hiveQuotedIdents, ignoreDeleted);

        // Any exception from the build is logged with its message and rethrown wrapped in
        // MIRException, so no partial model is returned.
        try {
            builder.build();
        } catch (Exception e) {
            BLIB.DBG_DEBUG.log(e, e.getMessage());
            throw new MIRException(e);
        }
        ArrayList<MIRStoreConnection> processStoreConnections = builder.getProcessStoreConnections();
        BLIB.DBG_DEBUG.log("Saving models...");

        BLIB.DBG_DEBUG.log("Finished");

        BLIB.DBG_DEBUG.log("Starting postprocessor...");


        parameterFinders = new ArrayList<>();
        parameterFinders.add(new AtlasSimpleParameterFinder("#", "#", " ,()[]+-*/|\\\"'!`~%^&#@?<>\t\n\r="));


        // the parameter finders are not passed on to the processor
        DesignTreeProcessor designTreeProcessor = new AtlasDesignTreeProcessor(processStoreConnections, MIRLogger.getLogger(), sourceManager, null, model, miscParams);
        // Runs after the build, so that processStoreConnections is complete when processStoreModel
        // consults it.
        designTreeProcessor.execute();

        return model;
    }

    @Override
    public MIRDirectoryStructureModel browse(String bridgeName, BridgeOptions options) throws MIRException {

        return null;
    }

    public boolean test(BridgeOptions options) throws MIRException {

        // The log4j root level is process-wide and is never restored, so when run calls test,
        // log4j output stays off for the rest of the import.
        Logger.getRootLogger().setLevel(Level.OFF);

        String repositoryUrl = options.getValue(MBI_ATLAS.BP_URL, true);

        String url = repositoryUrl + (repositoryUrl.endsWith("/") ? "" : "/") + "api/atlas/admin/version";

        BLIB.DBG_DEBUG.log("Starting test...");

        HttpClient client = GenericUtils.createHttpClient(options);

        JSONObject response = (JSONObject) client.get(url);

        if (response != null) {
            MBI_ATLAS.ST_TOOL_VERSION.log((String) response.get("Version"));
        }

        if (response != null && !response.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Design-tree post-processor that turns off native-id cleaning and tags store models with the
     * system type of the process store connection whose name matches.
     */
    protected static class AtlasDesignTreeProcessor extends DesignTreeProcessor {
        ArrayList<MIRStoreConnection> processStoreConnections = null;

        public AtlasDesignTreeProcessor(ArrayList<MIRStoreConnection> processStoreConnections,MIRLogger logger, MIRMixManager sourceManager,
                                        ArrayList<MIRParameterFinder> parameterFinders, MIRDirectoryStructureModel model, String configFile) {
            super(logger, sourceManager, parameterFinders, 0, model, configFile);
            //atlas naming minimal restrictions
            this.processStoreConnections = processStoreConnections;
            imvDoNativeIdClean = false;

        }

        /**
         * Both overloads return the constant 11 for every argument.
         */
        public int getTransformationExpressionDbType(MIRFeatureMap sourceFeature) {
            return 11;
        }

        public int getTransformationExpressionDbType(MIRClassifierMap sourceRelation) {
            return 11;
        }

        @Override
        protected int getModelProfileId(MIRModel model) {


            // Models with the native type "Processes" get the Atlas data-integration profile;
            // every other model keeps the superclass choice.
            if (model.getNativeType().equals("Processes")) {
                return ProfileIds.ATLAS__DI_MODEL;
            } else {
                return super.getModelProfileId(model);
            }
        }

        @Override
        protected boolean processStoreModel(MIRStoreModel model) throws MIRException
        {
            // The superclass result is returned unchanged. Every connection is checked, so when
            // several share the model's name, the last one's system type wins.
            boolean result = super.processStoreModel(model);

            if (processStoreConnections != null) {
                for (MIRStoreConnection con : processStoreConnections
                ) {
                    if (con.getName().equals(model.getName())){
                        model.setSystemType(con.getSystemType());
                        BLIB.DBG_DEBUG.log(model.getName());

                    }
                }

            }

            return result;
        }
    }

    protected static class AtlasSimpleParameterFinder extends MIRSimpleParameterFinder {

        public AtlasSimpleParameterFinder(String startString, String endString, String validDelimiterChars) {
            super(startString, endString, validDelimiterChars);
        }

        @Override
        public String findParameter(final String text, final Positions positions) {
            String result = super.findParameter(text, positions);

            if (result.startsWith("#") && result.endsWith("#")) {
                result = result.substring(1, result.length() - 1);
            } else if (result.startsWith("@")) {
                result = result.substring(1, result.length());
            }
            return result;
        }

    }


    /**
     * Lineage direction sent to AtlasApiV2; run picks BOTH for any option value that is neither
     * input nor output.
     */
    public enum LineageDirection {
        INPUT,
        OUTPUT,
        BOTH;
        /**
         * Case-insensitive comparison with the constant name, so "input" matches INPUT.
         */
        public boolean isEqual(String text){
            return text.equalsIgnoreCase(this.toString());
        }
    }

}
