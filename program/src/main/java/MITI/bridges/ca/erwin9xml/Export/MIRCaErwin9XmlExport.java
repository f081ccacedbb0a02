package MITI.bridges.ca.erwin9xml.Export;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.ca.erwin9xml.Common.ScriptUtils;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRCaErwin9Xml.MBE_ER9;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.server.services.common.LogEvent;
import MITI.util.log.BufferedLogger;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Collection;

/**
 * The implementation of Ca Erwin 9 XML export
 */
public class MIRCaErwin9XmlExport extends JavaBridge implements ModelExport, ModelTest
{
    private String bo_filePath;
    private String bo_version;
    private String bo_designLevel;
    private String bo_targetDatabase;
    private boolean bo_exportDimensionalProperties;
    private String bo_xmlIndentation;

    private String applicationVersion;
    private MIRLogger log = MIRLogger.getLogger();

    /**
     * Both test() and run() go through here, so a bad option value fails the same way in either
     * call. BP_FILE is the only value read with the flag set to true.
     */
    private void decodeOptions(BridgeOptions options) throws MIRException
    {
        bo_filePath                    = options.getValue(MBE_ER9.BP_FILE, true);
        bo_version                     = options.getValue(MBE_ER9.BP_VERSION, false);
        bo_designLevel                 = options.getValue(MBE_ER9.BP_DESIGN_LEVEL, false);
        bo_targetDatabase              = options.getValue(MBE_ER9.BP_TARGET_DATABASE, false);
        bo_exportDimensionalProperties = options.getBooleanValue(MBE_ER9.BP_EXPORT_DIMENSIONAL_PROPERTIES);
        bo_xmlIndentation              = options.getValue(MBE_ER9.BP_XML_INDENTATION__PRETTY_PRINTING_, false);
    }

    /**
     * Test method allows the bridge to test its configuration. The resources
     * declared in bridgeInfo can be tested, and the test provides the
     * BridgeOptions object for the bridge to extract the values of the
     * parameters specified by the user. The test method is expected to run
     * simple checks on the bridge's configuration settings, for example whether
     * a database can be accessed or a file can be written to. This test method
     * has the same prototype as the run method but it must not modify any
     * resources, just read or simulate the access that would be done during an
     * actual run.
     */
    @Override
    public boolean test(BridgeOptions options) throws MIRException
    {
        // This only decodes the options. No installation is looked up and the target file is not
        // touched, so test() never changes anything on disk.
        decodeOptions(options);
        return true;
    }

    /**
     * Runs the elementary logic of an export bridge.
     *
     * @param store
     *     the MIRStore model in memory to export
     * @param options
     *     an object that can retrieve values of the BP_* parameters
     * @param mix
     *     MIX API to use to communicate with the remote server
     */
    @Override
    public void run(MIRStoreModel store, BridgeOptions options, MIRMixManager mix) throws MIRException
    {
        decodeOptions(options);

        // Every branch of the version chain below assigns both values, so the zeros never reach
        // exportModel.
        int targetDatabase = 0;
        int designLevel    = 0;

        ScriptUtils script = new ScriptUtils(MIRSetup.getDefault());

        //====================================================================================================================
        // If no application installation is explicitly specified, try to detect such.
        //====================================================================================================================

        if (bo_filePath.toLowerCase().endsWith("erwin") || bo_version.equals(MBE_ER9.BP_VERSION_AUTO_DETECT.getId()))
        {
            //****************************************************************************************************************
            // Try to detect a registered installation of the erwin application
            //****************************************************************************************************************
            MBE_ER9.DETECTING_INSTALLATION.log(log);
            // Detection messages are buffered rather than logged directly. They are shown only
            // when no installation is found, and are otherwise dropped.
            BufferedLogger buffLog = new BufferedLogger();
            script.detectInstallation(buffLog);

            boolean have_64 = script.is64bitAvailable();
            boolean have_32 = script.is32bitAvailable();

            //****************************************************************************************************************
            // Log what was found
            //****************************************************************************************************************
            if (have_64)
            {
                MBE_ER9.FOUND_INSTALLATION.log(log, "64");
            }
            if (have_32)
            {
                MBE_ER9.FOUND_INSTALLATION.log(log, "32");
            }

            //****************************************************************************************************************
            // If detection was entirely not possible, log what happened during the detection and throw.
            //****************************************************************************************************************
            if (!have_64 && !have_32)
            {
                // The unchecked double cast treats the buffered events as LogEvents so each can be
                // replayed through the main logger.
                for (LogEvent cur : (Collection<LogEvent>) (Collection) buffLog.getEvents())
                {
                    log.log(cur);
                }
                buffLog.clearEvents();
                // This fails both for an .erwin target and for auto-detect with an .xml target.
                // Plain XML output with auto-detect still needs a 32- or 64-bit installation.
                throw new MIRException(MBE_ER9.CANNOT_DETECT_ERWIN_INSTALLATION.getMessage());
            }
        }

        //====================================================================================================================
        // If no application version is explicitly specified, try to detect such.
        //====================================================================================================================

        if (bo_version.equals(MBE_ER9.BP_VERSION_AUTO_DETECT.getId()))
        {
            //****************************************************************************************************************
            // Try to detect a version of the erwin application
            //****************************************************************************************************************
            if (script.detectErwinVersion(log))
            {
                // The version string is used untrimmed in the comparisons below. Only the log
                // message trims it.
                applicationVersion = script.getErwinVersion();
                MBE_ER9.STARTED_ERWIN.log(log, applicationVersion.trim());
            }
            else
            {
                // When the version cannot be read, the newest known version is assumed, and it
                // maps to 20211 below.
                applicationVersion = "9.96.00.17667";
                MBE_ER9.CANNOT_DETECT_ERWIN_VERSION.log(log, applicationVersion);
            }

            // compareTo compares strings character by character, not numerically, so the checks
            // must run from highest to lowest and the first match wins. For example,
            // "9.96.00.17667" is above "9.9.00.12215" because '6' sorts after '.'. "9.8.02.8411"
            // is at least "9.8" because it starts with "9.8" and is longer.
            if (applicationVersion.compareTo("9.96.00.17667") >= 0)
            {
                targetDatabase = 20211;
            }
            else if (applicationVersion.compareTo("9.9.00.12215") >= 0)
            {
                targetDatabase = 20201;
            }
            else if (applicationVersion.compareTo("9.9") >= 0)
            {
                targetDatabase = 20192;
            }
            else if (applicationVersion.compareTo("9.8.02.8411") >= 0)
            {
                targetDatabase = 20191;
            }
            else if (applicationVersion.compareTo("9.8.01.8002") >= 0)
            {
                targetDatabase = 20180;
            }
            else if (applicationVersion.compareTo("9.8") >= 0)
            {
                targetDatabase = 980;
            }
            else if (applicationVersion.compareTo("9.7") >= 0)
            {
                targetDatabase = 970;
            }
            else if (applicationVersion.compareTo("9.6") >= 0)
            {
                targetDatabase = 960;
            }
            else if (applicationVersion.compareTo("9.5") >= 0)
            {
                // Within 9.5, any string from "9.5.2" upward maps to 952, and "9.5", "9.5.0" and
                // "9.5.1" map to 950.
                if (applicationVersion.compareTo("9.5.2") >= 0)
                {
                    targetDatabase = 952;
                }
                else
                {
                    targetDatabase = 950;
                }
            }
            else if (applicationVersion.compareTo("9.2") >= 0)
            {
                targetDatabase = 920;
            }
            else if (applicationVersion.compareTo("9.1") >= 0)
            {
                targetDatabase = 910;
            }
            else if (applicationVersion.compareTo("9.0") >= 0)
            {
                // A string sorting below "9.0", such as "8.2", falls through to the else branch
                // and is treated as the newest version.
                targetDatabase = 900;
            }
            else
            {
                // If the version is unrecognized, then assume that it's a newer version. Hence the least surprised user.
                targetDatabase = 20211;
            }
        }
        else if (bo_version.equals(MBE_ER9.BP_VERSION_ENUM_9_0.getId()))
        {
            // An explicitly chosen version maps straight to its code without any installation
            // lookup. These codes must stay in step with the auto-detect chain above, for example
            // 2019 R2 is 20192 in both.
            targetDatabase = 900;
        }
        else if (bo_version.equals(MBE_ER9.BP_VERSION_ENUM_9_1.getId()))
        {
            targetDatabase = 910;
        }
        else if (bo_version.equals(MBE_ER9.BP_VERSION_ENUM_9_2.getId()))
        {
            targetDatabase = 920;
        }
        else if (bo_version.equals(MBE_ER9.BP_VERSION_ENUM_9_5.getId()))
        {
            targetDatabase = 950;
        }
        else if (bo_version.equals(MBE_ER9.BP_VERSION_ENUM_9_5_2.getId()))
        {
            targetDatabase = 952;
        }
        else if (bo_version.equals(MBE_ER9.BP_VERSION_ENUM_9_6.getId()))
        {
            targetDatabase = 960;
        }
        else if (bo_version.equals(MBE_ER9.BP_VERSION_ENUM_9_7.getId()))
        {
            targetDatabase = 970;
        }
        else if (bo_version.equals(MBE_ER9.BP_VERSION_ENUM_9_8.getId()))
        {
            targetDatabase = 980;
        }
        else if (bo_version.equals(MBE_ER9.BP_VERSION_ENUM_2018.getId()))
        {
            targetDatabase = 20180;
        }
        else if (bo_version.equals(MBE_ER9.BP_VERSION_ENUM_2019.getId()))
        {
            targetDatabase = 20191;
        }
        else if (bo_version.equals(MBE_ER9.BP_VERSION_ENUM_2019_R2.getId()))
        {
            targetDatabase = 20192;
        }
        else if (bo_version.equals(MBE_ER9.BP_VERSION_ENUM_2020_R1.getId()))
        {
            targetDatabase = 20201;
        }
        else if (bo_version.equals(MBE_ER9.BP_VERSION_ENUM_2021_R1.getId()))
        {
            targetDatabase = 20211;
        }
        else
        {
            // If the version is unrecognized, then assume that it's a newer version. Hence the least surprised user.
            targetDatabase = 20211;
        }

        //====================================================================================================================

        File file_dst = new File(bo_filePath);

        // This is the same suffix test as the detection block, so an .erwin target has always
        // passed installation detection by this point.
        if (bo_filePath.toLowerCase().endsWith("erwin"))
        {
            // The model is first written to a temporary XML file, and erwin's utility then
            // converts it into the target.
            File tmp_xml = MIRBridgeLib.makeTempFile("MIR", ".xml");

            //====================================================================================================================
            // Convert the MIMB model to erwin XML file format
            //====================================================================================================================
            Erwin9ModelExport exporter = new Erwin9ModelExport(log);
            // exportModel receives both the numeric version code and the raw design-level and
            // target-database option strings.
            exporter.exportModel(store, targetDatabase, bo_designLevel, bo_targetDatabase, bo_exportDimensionalProperties, bo_xmlIndentation, tmp_xml);

            //====================================================================================================================
            // Convert the erwin XML file to erwin file format
            //====================================================================================================================
            if (file_dst.exists())
            {
                // An existing target is removed before conversion. If the delete succeeds and the
                // conversion fails, no older file is left at that path. The return value of delete
                // is not checked.
                file_dst.delete();
            }

            // The try covers only the conversion step, so the temporary XML is removed whether
            // saveXmlAsErwin returns or throws.
            try
            {
                saveXmlAsErwin(tmp_xml, file_dst, script);
            }
            finally
            {
                //====================================================================================================================
                // Clean up the temporary xml file created by the process
                //====================================================================================================================
                tmp_xml.delete();
            }
        }
        else
        {
            //====================================================================================================================
            // Convert the MIMB model to erwin XML file format
            //====================================================================================================================
            Erwin9ModelExport exporter = new Erwin9ModelExport(log);
            // An .xml target is written directly by the exporter, and erwin is not invoked.
            exporter.exportModel(store, targetDatabase, bo_designLevel, bo_targetDatabase, bo_exportDimensionalProperties, bo_xmlIndentation, file_dst);
        }
    }

    /**
     * Converts an erwin XML file into the native format through ScriptUtils, keeping the utility's
     * log only when it has content. Throws MIRException when the utility reports failure.
     */
    private void saveXmlAsErwin(File src, File dst, ScriptUtils script) throws MIRException
    {
        MBE_ER9.ERW9_E_LOADING_XML.log(log);

        boolean success;

        File log_file = MIRBridgeLib.makeTempFile("MIR", ".log");

        success = script.callERwinXmlUtility(src, dst, log_file, log);

        // A non-empty log is kept and its path is logged for the user. An empty log is deleted.
        if (log_file.exists())
        {
            if (log_file.length() > 0)
            {
                MBE_ER9.ERW9_E_ERROR_LOG_FILE.log(log);
                MBE_ER9.ERW9_E_ERROR_LOG_FILE2.log(log, log_file.getPath());
            }
            else
            {
                log_file.delete();
            }
        }

        // Failure is checked only after the log is handled, so the log path is reported before the
        // exception is thrown.
        if (!success)
        {
            throw new MIRException(MBE_ER9.ERW9_E_ERROR_WHEN_LOADING_XML.getMessage());
        }
    }
}
