/*
 * Builds the class path for the process that runs the Web Intelligence bridge. The version option
 * selects one bridge jar plus a list of vendor jars, and for some versions an extra optional list.
 * The bridge's own jars are resolved under the setup's Java directory, and the vendor jars under
 * webiPath. A missing jar does not stop the build: the shortfall is logged as a single message and
 * the class path is still returned.
 */
package MITI.bridges.bo.webintelligence.common;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRBoWebIntelligenceCommon.MBI_BOWEB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.log.MIRLogger;

import java.io.File;

public class BoWebiCommon
{
	/**
	 * Vendor jars for version 11.0, resolved relative to webiPath; this is the only list that
	 * includes webi.jar.
	 */
	private static final String[] JARS1100 =
	{
		"boconfig.jar",
		"cecore.jar",
		"celib.jar",
		"ceplugins.jar",
		"cesession.jar",
		"CorbaIDL.jar",
		"ebus405.jar",
		"jtools.jar",
		"webi.jar"
	};

	/**
	 * For 11.5 the webi.jar entry of the 11.0 list is replaced by the rebean jars and wilog.jar.
	 */
	private static final String[] JARS1150 =
	{
		"boconfig.jar",
		"cecore.jar",
		"celib.jar",
		"ceplugins.jar",
		"cesession.jar",
		"CorbaIDL.jar",
		"ebus405.jar",
		"jtools.jar",
		"rebean.wi.jar",
		"rebean.common.jar",
		"rebean.fc.jar",
		"rebean.jar",
		"wilog.jar"
	};

	/**
	 * Used for 12.0; it adds logging.jar and the two xpp3 jars under external/ and drops
	 * ceplugins.jar.
	 */
	private static final String[] JARS1200 =
	{
		"boconfig.jar",
		"cecore.jar",
		"celib.jar",
		"cesession.jar",
		"CorbaIDL.jar",
		"ebus405.jar",
		"jtools.jar",
		"logging.jar",
		"rebean.common.jar",
		"rebean.fc.jar",
		"rebean.wi.jar",
		"rebean.jar",
		"wilog.jar",
		"external/xpp3.jar",
		"external/xpp3_min.jar"
	};

	/**
	 * Used for 12.1, with the same entries in the same order as the 12.0 list.
	 */
	private static final String[] JARS1210 =
	{
		"boconfig.jar",
		"cecore.jar",
		"celib.jar",
		"cesession.jar",
		"CorbaIDL.jar",
		"ebus405.jar",
		"jtools.jar",
		"logging.jar",
		"rebean.common.jar",
		"rebean.fc.jar",
		"rebean.wi.jar",
		"rebean.jar",
		"wilog.jar",
		"external/xpp3.jar",
		"external/xpp3_min.jar"
	};

	/**
	 * Used only for 14.0, which has no optional list, so the whole set it needs is in this single
	 * array.
	 */
	private static final String[] JARS1400 =
	{
		"cecore.jar",
		"celib.jar",
		"cesession.jar",
		"corbaidl.jar",
		"ebus405.jar",
		"logging.jar",
		"xpp3.jar",
		"ceaspect.jar",
		"aspectjrt.jar",
		"cryptojFIPS.jar",
		"TraceLog.jar",
		"bcm.jar",
		"freessl201.jar",
		"certjFIPS.jar",
		"cryptojFIPS.jar",
		"ssljFIPS.jar",
		"commons-codec-1.4.jar",
		"CTPlugin_idl.jar",
		"ie_proxies.jar",
		"protobuf.jar",
		"cdz_cluster_mgmt_types_idl.jar",
		"cdzidl.jar",
		"cvom.jar",
		"guice-1.0.jar",
		"GenericContainer_idl.jar",
		"GenericContainer_proxy.jar",
		"IEPlugin_idl.jar",
		"inproc_container.jar",
		"org.eclipse.emf.common_2.4.0.v200902171115.jar",
		"org.eclipse.emf.ecore.xmi_2.4.1.v200902171115.jar",
		"org.eclipse.emf.ecore_2.4.2.v200902171115.jar",
		"org.eclipse.equinox.common_3.4.0.v20080421-2006.jar",
		"org.eclipse.equinox.registry_3.4.0.v20080516-0950.jar",
		"org.eclipse.osgi_3.4.3.R34x_v20081215-1030.jar",
		"rom.jar",
		"webi_proxies.jar",
		"rebean.common.jar",
		"rebean.wi.adapter.jar",
		"rebean.wi.jar",
		"rebean.wi.model.jar",
		"rebean.wi.server.commands.jar",
		"rebean.wi.server.jar",
		"rebean.wi.server.requests.jar",
		"sdk.core.jar",
		"sdk.core.server.common.jar",
		"sdk.core.server.corba.jar",
		"sdk.core.server.jar",
		"sdk.core.session.cms.jar",
		"sdk.core.session.jar",
		"dsl_engine.jar",
		"dsl_sdk_commands.jar",
		"dsl_sdk_requests.jar",
		"dsl_sdk_services.jar"
	};

	/**
	 * Shared by 14.0.6, 14.1 and 14.2, each of which also appends RESTJARS1406.
	 */
	private static final String[] JARS1410 =
	{
		"cecore.jar",
		"celib.jar",
		"cesession.jar",
		"corbaidl.jar",
		"ebus405.jar",
		"logging.jar",
		"xpp3.jar",
		"ceaspect.jar",
		"aspectjrt.jar",
		"cryptojFIPS.jar",
		"TraceLog.jar",
		"bcm.jar",
		"freessl201.jar",
		"certjFIPS.jar",
		"cryptojFIPS.jar",
		"ssljFIPS.jar"
	};

	/**
	 * Optional extras appended after the main list for 14.0.6 through 14.2.
	 */
	private static final String[] RESTJARS1406 =
	{
		"commons-codec-1.4.jar",
		"commons-httpclient-3.0.1.jar",
		"commons-logging.jar",
		"commons-lang-2.1.jar"
	};

	/**
	 * Used for 14.3 together with RESTJARS1430; its entries match JARS1410.
	 */
	private static final String[] JARS1430 =
	{
		"cecore.jar",
		"celib.jar",
		"cesession.jar",
		"corbaidl.jar",
		"ebus405.jar",
		"logging.jar",
		"xpp3.jar",
		"ceaspect.jar",
		"aspectjrt.jar",
		"cryptojFIPS.jar",
		"TraceLog.jar",
		"bcm.jar",
		"freessl201.jar",
		"certjFIPS.jar",
		"cryptojFIPS.jar",
		"ssljFIPS.jar"
	};

	/**
	 * Differs from RESTJARS1406 only in its commons-lang jar, 2.3 instead of 2.1.
	 */
	private static final String[] RESTJARS1430 =
	{
		"commons-codec-1.4.jar",
		"commons-httpclient-3.0.1.jar",
		"commons-logging.jar",
		"commons-lang-2.3.jar"
	};

	public static ClassPath configureWebiClassPath(MimbOptions options, String webiPath, BridgeEnvironment setup, MIRLogger log)
		throws MIRException
	{
		// The version is compared case-insensitively against each enum id below.
		String version = options.getOptionValue(MBI_BOWEB.BP_VERSION.getParameterId(), true);

		// Each branch sets bridgeWebi and jarsList; optionalJarsList stays null for 14.0 and older
		// versions.
		String bridgeWebi = null;
		String[] jarsList = null;
		String[] optionalJarsList = null;

		ClassPath classPath = new ClassPath();
		File javaPath = setup.getJavaDirectory();

		// All 14.x versions share BoWebIntelligence1400.jar, and both 12.x versions share
		// BoWebIntelligence1200.jar. For example, a version equal to the 14.2 id gives
		// BoWebIntelligence1400.jar, JARS1410 and RESTJARS1406.
		if (version.equalsIgnoreCase(MBI_BOWEB.BP_VERSION_ENUM_14_3.getId()) )
		{
			bridgeWebi = "BoWebIntelligence1400.jar";
			jarsList = BoWebiCommon.JARS1430;
			optionalJarsList = BoWebiCommon.RESTJARS1430;
		}
		else if (version.equalsIgnoreCase(MBI_BOWEB.BP_VERSION_ENUM_14_2.getId()) )
		{
			bridgeWebi = "BoWebIntelligence1400.jar";
			jarsList = BoWebiCommon.JARS1410;
			optionalJarsList = BoWebiCommon.RESTJARS1406;
		}
		else if (version.equalsIgnoreCase(MBI_BOWEB.BP_VERSION_ENUM_14_1.getId()) )
		{
			bridgeWebi = "BoWebIntelligence1400.jar";
			jarsList = BoWebiCommon.JARS1410;
			optionalJarsList = BoWebiCommon.RESTJARS1406;
		}
		else if (version.equalsIgnoreCase(MBI_BOWEB.BP_VERSION_ENUM_14_0_6.getId()) )
		{
			bridgeWebi = "BoWebIntelligence1400.jar";
			jarsList = BoWebiCommon.JARS1410;
			optionalJarsList = BoWebiCommon.RESTJARS1406;
		}
		else if (version.equalsIgnoreCase(MBI_BOWEB.BP_VERSION_ENUM_14_0.getId()) )
		{
			bridgeWebi = "BoWebIntelligence1400.jar";
			jarsList = BoWebiCommon.JARS1400;
		}
		else if (version.equalsIgnoreCase(MBI_BOWEB.BP_VERSION_ENUM_12_1.getId()) )
		{
			bridgeWebi = "BoWebIntelligence1200.jar";
			jarsList = BoWebiCommon.JARS1210;
		}
		else if (version.equalsIgnoreCase(MBI_BOWEB.BP_VERSION_ENUM_12_0.getId()) )
		{
			bridgeWebi = "BoWebIntelligence1200.jar";
			jarsList = BoWebiCommon.JARS1200;
		}
		else if (version.equalsIgnoreCase(MBI_BOWEB.BP_VERSION_ENUM_11_5.getId()) )
		{
			bridgeWebi = "BoWebIntelligence1150.jar";
			jarsList = BoWebiCommon.JARS1150;
		}
		else if (version.equalsIgnoreCase(MBI_BOWEB.BP_VERSION_ENUM_11_0.getId()) )
		{
			bridgeWebi = "BoWebIntelligence1100.jar";
			jarsList = BoWebiCommon.JARS1100;
		}
		else
		{
			// An unrecognised version fails here, before any jar is appended, with a message
			// naming both the value and the option.
			throw(new MIRException(MBCM.INVALID_BRIDGE_OPTION_ENUM_VALUE.getMessage(version, MBI_BOWEB.BP_VERSION.getText()) ));
		}

		// The non-short-circuit &= lets every append run even after one reports a missing jar, so
		// all paths are still tried. allFound stays true only if every call returns true.
		boolean allFound = true;
		allFound &= classPath.appendRelativeFilePath(javaPath, "BoCommon.jar", log, true);
		allFound &= classPath.appendRelativeFilePath(javaPath, "BoWebIntelligenceCommon.jar", log, true);
		allFound &= classPath.appendRelativeFilePath(javaPath, bridgeWebi, log, true);
		allFound &= classPath.appendRelativeFilePaths(webiPath, jarsList, log);

		// Skipped for 14.0 and older, where optionalJarsList is null.
		if (optionalJarsList != null)
		{
			allFound &= classPath.appendRelativeFilePaths(webiPath, optionalJarsList, log);
		}

		// A missing jar only produces a log message, and the method still returns normally.
		if (!allFound)
		{
			BLIB.SOME_JARS_NOT_FOUND.log(log);
		}

		return(classPath);
	}

}
