/*
 * Assembles the classpath that a bridge needs to load a given release's model classes, picked by
 * the version option. buildRdaClassPath always adds the common bridge jar from the Java directory,
 * then a release-specific bridge jar. It then adds the release's own jars from the installation
 * directory. Releases 6.1 and 6.1 FP1 list fixed jar paths under that directory, and later
 * releases list bare Eclipse plugin ids that EclipseLib resolves. Every append reports whether its
 * files were found, and the method logs one warning if any were missing but still returns the
 * partial classpath.
 */
package MITI.bridges.ibm.models.common;

import MITI.MIRException;
import MITI.bridges.eclipselib.EclipseLib;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRIbmRationalDataArchitectCommon.MBC_RDA;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Arrays;

/**
 * Holds only static members, so callers use it without creating an instance; the version-to-list
 * mapping lives entirely in the if/else chain of buildRdaClassPath.
 */
public class IbmRationalDataArchitectCommon {

   /**
    * Jar paths relative to the installation directory for the 6.1 branch; they sit under two
    * roots, a product-specific "rda_prod/eclipse/plugins" tree and a plain "eclipse/plugins" tree,
    * and each entry names one jar file.
    */
   private static final String[] JARS610 = { "rda_prod/eclipse/plugins/com.ibm.xtools.notation_6.0.0/notation.jar", 
      "rda_prod/eclipse/plugins/com.ibm.datatools.datanotation_1.0.0/datatools.datanotation.jar", 
      "rda_prod/eclipse/plugins/org.eclipse.wst.rdb.models.sql_1.0.0/sqlmodel.jar", 
      "rda_prod/eclipse/plugins/com.ibm.db.models.logical_1.0.0/logicaldatamodel.jar", 
      "rda_prod/eclipse/plugins/com.ibm.db.models.db2_1.0.0/db2model.jar", 
      "rda_prod/eclipse/plugins/com.ibm.db.models.oracle_1.0.0/oraclemodel.jar", 
      "eclipse/plugins/org.eclipse.emf.common_2.0.1/runtime/common.jar",
      "eclipse/plugins/org.eclipse.emf.common_2.0.1/runtime/common.resources.jar", 
      "eclipse/plugins/org.eclipse.emf.commonj.sdo_2.0.0/runtime/commonj.sdo.jar",
      "eclipse/plugins/org.eclipse.emf.ecore.sdo_2.0.1/runtime/ecore.sdo.jar", 
      "eclipse/plugins/org.eclipse.emf.ecore.xmi_2.0.1/runtime/ecore.xmi.jar",
      "eclipse/plugins/org.eclipse.emf.ecore_2.0.1/runtime/ecore.jar" 
      , "eclipse/plugins/org.eclipse.emf.ecore_2.0.1/runtime/ecore.resources.jar" };
   private static final String[] JARS611 = { "rda_prod/eclipse/plugins/com.ibm.xtools.notation_6.0.0/notation.jar",
         "rda_prod/eclipse/plugins/com.ibm.datatools.datanotation_1.0.0/datatools.datanotation.jar",
         "rda_prod/eclipse/plugins/org.eclipse.wst.rdb.models.sql_1.0.0/sqlmodel.jar",
         "rda_prod/eclipse/plugins/com.ibm.db.models.logical_1.0.0.1/logicaldatamodel.jar",
         "rda_prod/eclipse/plugins/com.ibm.db.models.db2_1.0.0/db2model.jar",
         "rda_prod/eclipse/plugins/com.ibm.db.models.oracle_1.0.0.1/oraclemodel.jar",
         "eclipse/plugins/org.eclipse.emf.common_2.0.1/runtime/common.jar",
         "eclipse/plugins/org.eclipse.emf.common_2.0.1/runtime/common.resources.jar",
         "eclipse/plugins/org.eclipse.emf.commonj.sdo_2.0.0/runtime/commonj.sdo.jar",
         "eclipse/plugins/org.eclipse.emf.ecore.sdo_2.0.1/runtime/ecore.sdo.jar",
         "eclipse/plugins/org.eclipse.emf.ecore.xmi_2.0.1/runtime/ecore.xmi.jar",
         "eclipse/plugins/org.eclipse.emf.ecore_2.0.1/runtime/ecore.jar",
         "eclipse/plugins/org.eclipse.emf.ecore_2.0.1/runtime/ecore.resources.jar" };

    
    /**
     * Bare plugin ids with no version suffix or jar path, unlike the JARS arrays;
     * computeEclipseClasspath receives them as a list together with the installation directory and
     * appends what it resolves to the shared classPath.
     */
    private static final String[] PLUGINS700 =
         { "org.eclipse.gmf.runtime.notation", "org.eclipse.emf.common", "org.eclipse.emf.commonj.sdo",
         "org.eclipse.emf.ecore.xmi", "org.eclipse.emf.ecore", "org.eclipse.emf.ecore.sdo",
         "org.eclipse.wst.rdb.models.sql", "com.ibm.datatools.datanotation", "com.ibm.db.models.db2",
         "com.ibm.db.models.logical", "com.ibm.db.models.oracle" };
   /**
    * PLUGINS700 in the same order with the teradata model plugin appended, so the 7.0 FP3 branch
    * loads one extra model.
    */
   private static final String[] PLUGINS703 =
         { "org.eclipse.gmf.runtime.notation", "org.eclipse.emf.common", "org.eclipse.emf.commonj.sdo",
         "org.eclipse.emf.ecore.xmi", "org.eclipse.emf.ecore", "org.eclipse.emf.ecore.sdo",
         "org.eclipse.wst.rdb.models.sql", "com.ibm.datatools.datanotation", "com.ibm.db.models.db2",
         "com.ibm.db.models.logical", "com.ibm.db.models.oracle", "com.ibm.db.models.teradata" };
   /**
    * Relative to PLUGINS703 this drops commonj.sdo, ecore.sdo and the wst rdb sql model, and adds
    * the datatools sql model base plus the informix and sqlserver model plugins.
    */
   private static final String[] PLUGINS750 =
         { "org.eclipse.gmf.runtime.notation", "org.eclipse.emf.common", "org.eclipse.emf.ecore.xmi",
         "org.eclipse.emf.ecore", "org.eclipse.datatools.modelbase.sql", "com.ibm.datatools.datanotation",
         "com.ibm.db.models.db2", "com.ibm.db.models.informix", "com.ibm.db.models.logical",
         "com.ibm.db.models.oracle", "com.ibm.db.models.sqlserver", "com.ibm.db.models.teradata" };
   /**
    * PLUGINS750 plus the sql query model base and the volumetrics model plugin.
    */
   private static final String[] PLUGINS752 =
         { "org.eclipse.gmf.runtime.notation", "org.eclipse.emf.common", "org.eclipse.emf.ecore.xmi",
         "org.eclipse.emf.ecore", "org.eclipse.datatools.modelbase.sql",
         "org.eclipse.datatools.modelbase.sql.query", "com.ibm.datatools.datanotation", "com.ibm.db.models.db2",
         "com.ibm.db.models.informix", "com.ibm.db.models.logical", "com.ibm.db.models.oracle",
         "com.ibm.db.models.sqlserver", "com.ibm.db.models.teradata", "com.ibm.db.models.volumetrics" };
   /**
    * PLUGINS752 plus the dimensional model and a block of core runtime, equinox, osgi, EMF edit
    * and transaction plugins, giving thirty-five ids in all.
    */
   private static final String[] PLUGINS753 =
         { "org.eclipse.gmf.runtime.notation", "org.eclipse.emf.common", "org.eclipse.emf.ecore.xmi",
         "org.eclipse.emf.ecore", "org.eclipse.datatools.modelbase.sql",
         "org.eclipse.datatools.modelbase.sql.query", "com.ibm.datatools.datanotation", "com.ibm.db.models.db2",
         "com.ibm.db.models.informix", "com.ibm.db.models.logical", "com.ibm.db.models.oracle",
         "com.ibm.db.models.sqlserver", "com.ibm.db.models.teradata", "com.ibm.db.models.volumetrics",
         "com.ibm.db.models.dimensional", "org.eclipse.core.commands", "org.eclipse.core.runtime",
         "org.eclipse.datatools.connectivity.sqm.core", "org.eclipse.emf.ecore.change", "org.eclipse.emf.edit",
         "org.eclipse.emf.mapping.ecore2xml", "org.eclipse.emf.transaction", "org.eclipse.equinox.common",
         "org.eclipse.equinox.registry", "org.eclipse.jem.util", "org.eclipse.osgi.util", "org.eclipse.osgi",
         "org.eclipse.wst.common.emf", "com.ibm.datatools.core", "com.ibm.datatools.db2.luw",
         "com.ibm.datatools.db2.zseries", "com.ibm.datatools.informix", "com.ibm.datatools.logical",
         "com.ibm.db.models.optim.extensions", "ilog.views.eclipse.graphlayout.gmf.edit" };

   /**
    * The PLUGINS753 ids minus org.eclipse.osgi.util, reordered so the model plugins come first;
    * the array order is the order handed to computeEclipseClasspath.
    */
   private static final String[] PLUGINS760 =
         { "org.eclipse.datatools.modelbase.sql", "org.eclipse.datatools.modelbase.sql.query",
         "com.ibm.datatools.datanotation", "com.ibm.db.models.db2", "com.ibm.db.models.informix",
         "com.ibm.db.models.logical", "com.ibm.db.models.oracle", "com.ibm.db.models.sqlserver",
         "com.ibm.db.models.teradata", "com.ibm.db.models.volumetrics", "com.ibm.db.models.dimensional",
         "org.eclipse.datatools.connectivity.sqm.core", "org.eclipse.wst.common.emf", "com.ibm.datatools.core",
         "com.ibm.datatools.db2.luw", "com.ibm.datatools.db2.zseries", "com.ibm.datatools.informix",
         "com.ibm.datatools.logical", "com.ibm.db.models.optim.extensions", "org.eclipse.osgi",
         "org.eclipse.gmf.runtime.notation", "org.eclipse.emf.common", "org.eclipse.emf.ecore.xmi",
         "org.eclipse.emf.ecore", "org.eclipse.core.commands", "org.eclipse.core.runtime",
         "org.eclipse.emf.ecore.change", "org.eclipse.emf.edit", "org.eclipse.emf.mapping.ecore2xml",
         "org.eclipse.emf.transaction", "org.eclipse.equinox.common", "org.eclipse.equinox.registry",
         "org.eclipse.jem.util", "ilog.views.eclipse.graphlayout.gmf.edit" };

   /**
    * PLUGINS760 with the sybase ase and netezza model plugins appended; buildRdaClassPath uses it
    * for the 8.1.0, 8.5.0 and 9.1.0 branches.
    */
   private static final String[] PLUGINS810 =
         { "org.eclipse.datatools.modelbase.sql", "org.eclipse.datatools.modelbase.sql.query",
         "com.ibm.datatools.datanotation", "com.ibm.db.models.db2", "com.ibm.db.models.informix",
         "com.ibm.db.models.logical", "com.ibm.db.models.oracle", "com.ibm.db.models.sqlserver",
         "com.ibm.db.models.teradata", "com.ibm.db.models.volumetrics", "com.ibm.db.models.dimensional",
         "org.eclipse.datatools.connectivity.sqm.core", "org.eclipse.wst.common.emf", "com.ibm.datatools.core",
         "com.ibm.datatools.db2.luw", "com.ibm.datatools.db2.zseries", "com.ibm.datatools.informix",
         "com.ibm.datatools.logical", "com.ibm.db.models.optim.extensions", "org.eclipse.osgi",
         "org.eclipse.gmf.runtime.notation", "org.eclipse.emf.common", "org.eclipse.emf.ecore.xmi",
         "org.eclipse.emf.ecore", "org.eclipse.core.commands", "org.eclipse.core.runtime",
         "org.eclipse.emf.ecore.change", "org.eclipse.emf.edit", "org.eclipse.emf.mapping.ecore2xml",
         "org.eclipse.emf.transaction", "org.eclipse.equinox.common", "org.eclipse.equinox.registry",
         "org.eclipse.jem.util", "ilog.views.eclipse.graphlayout.gmf.edit", "com.ibm.db.models.sybase.ase",
         "com.ibm.db.models.netezza" };

   // RDA 9.1:

   private static final String[] PLUGINS911 =
         { "org.eclipse.datatools.modelbase.sql", "org.eclipse.datatools.modelbase.sql.query",
         "com.ibm.datatools.datanotation", "com.ibm.db.models.db2", "com.ibm.db.models.informix",
         "com.ibm.db.models.logical", "com.ibm.db.models.oracle", "com.ibm.db.models.sqlserver",
         "com.ibm.db.models.teradata", "com.ibm.db.models.volumetrics", "com.ibm.db.models.dimensional",
         "org.eclipse.datatools.connectivity.sqm.core", "org.eclipse.wst.common.emf", "com.ibm.datatools.core",
         "com.ibm.datatools.db2.luw", "com.ibm.datatools.db2.zseries", "com.ibm.datatools.informix",
         "com.ibm.datatools.logical", "com.ibm.db.models.optim.extensions", "org.eclipse.osgi",
         "org.eclipse.gmf.runtime.notation", "org.eclipse.emf.common", "org.eclipse.emf.ecore.xmi",
         "org.eclipse.emf.ecore", "org.eclipse.core.commands", "org.eclipse.core.runtime",
         "org.eclipse.emf.ecore.change", "org.eclipse.emf.edit", "org.eclipse.emf.mapping.ecore2xml",
         "org.eclipse.emf.transaction", "org.eclipse.equinox.common", "org.eclipse.equinox.registry",
         "org.eclipse.jem.util", "ilog.views.eclipse.graphlayout.gmf.edit", "com.ibm.db.models.sybase.ase",
         "com.ibm.db.models.netezza", "com.ibm.db.models.postgres", "com.ibm.db.models.biginsights" };

   // add org.eclipse.datatools.modelbase.derby

   private static final String[] PLUGINS913 =
         { "org.eclipse.datatools.modelbase.sql", "org.eclipse.datatools.modelbase.sql.query",
         "com.ibm.datatools.datanotation", "com.ibm.db.models.db2", "com.ibm.db.models.informix",
         "com.ibm.db.models.logical", "com.ibm.db.models.oracle", "com.ibm.db.models.sqlserver",
         "com.ibm.db.models.teradata", "com.ibm.db.models.volumetrics", "com.ibm.db.models.dimensional",
         "org.eclipse.datatools.connectivity.sqm.core", "org.eclipse.wst.common.emf", "com.ibm.datatools.core",
         "com.ibm.datatools.db2.luw", "com.ibm.datatools.db2.zseries", "com.ibm.datatools.informix",
         "com.ibm.datatools.logical", "com.ibm.db.models.optim.extensions", "org.eclipse.osgi",
         "org.eclipse.gmf.runtime.notation", "org.eclipse.emf.common", "org.eclipse.emf.ecore.xmi",
         "org.eclipse.emf.ecore", "org.eclipse.core.commands", "org.eclipse.core.runtime",
         "org.eclipse.emf.ecore.change", "org.eclipse.emf.edit", "org.eclipse.emf.mapping.ecore2xml",
         "org.eclipse.emf.transaction", "org.eclipse.equinox.common", "org.eclipse.equinox.registry",
         "org.eclipse.jem.util", "ilog.views.eclipse.graphlayout.gmf.edit", "com.ibm.db.models.sybase.ase",
         "com.ibm.db.models.netezza", "com.ibm.db.models.postgres", "com.ibm.db.models.biginsights",
         "org.eclipse.datatools.modelbase.derby" };

   /**
    * Public, mutable array of three model file extensions written without a leading dot; nothing
    * in buildRdaClassPath reads it.
    */
   public static final String[] fileExtensions = { "dbm", "ldm", "ddm" };




   /**
    * Returns a new ClassPath and never returns null; when some files are missing it logs a warning
    * and returns what was found rather than throwing. If the version matches no branch, only the
    * common jar is added and the result still comes back normally.
    */
   public static ClassPath buildRdaClassPath(MimbOptions options, BridgeEnvironment bridgeEnv, MIRLogger log)
         throws MIRException {
      // LATEST is rewritten to the 9.1.3 id before dispatch, so it takes the 9.1.3 branch, loading
      // IbmRationalDataArchitect913.jar and PLUGINS913. Pointing LATEST at a newer release means
      // changing this target and adding a branch below.
      String version = options.getOptionValue(MBC_RDA.BP_VERSION.getParameterId(), true);
      if (version.equals(MBC_RDA.BP_VERSION_ENUM_LATEST.getId())) {
         version = MBC_RDA.BP_VERSION_ENUM_9_1_3.getId();
      }
      // The installation directory is the base for the release's jars and plugins, while the
      // bridge's own jars come from javaDirectory; the two roots are kept separate throughout.
      String installDirectory = options.getOptionValue(MBC_RDA.BP_INSTALLATION_DIRECTORY.getParameterId(), true);

      ClassPath classPath = new ClassPath();
      // Starts true and is ANDed with every append result. The non-short-circuit &= still
      // evaluates each right-hand call after a failure, so a missing file never stops later
      // entries from being added. Example: common jar found (true), version jar missing (false),
      // plugins found (true) gives true & false & true = false.
      boolean foundAll = true;
      File javaDirectory = bridgeEnv.getJavaDirectory();

      // Appended first for every version, so the common jar precedes all release-specific entries
      // in the classpath.
      foundAll &= classPath.appendRelativeFilePath(javaDirectory, "IbmRationalDataArchitectCommon.jar", log, true);
      // This branch compares the version ignoring case, while every other branch uses exact
      // equals, so only the 6.1 FP1 id matches in any letter case.
      if (version.equalsIgnoreCase(MBC_RDA.BP_VERSION_ENUM_6_1_FP1.getId())) {
         foundAll &= classPath.appendRelativeFilePath(javaDirectory, "IbmRationalDataArchitect611.jar", log, true);
         // Unlike the later branches, this passes the log, so appendRelativeFilePaths can report
         // each missing path itself.
         foundAll &= classPath.appendRelativeFilePaths(installDirectory, IbmRationalDataArchitectCommon.JARS611, log);
      } else if (version.equals(MBC_RDA.BP_VERSION_ENUM_6_1.getId())) {
         foundAll &= classPath.appendRelativeFilePath(javaDirectory, "IbmRationalDataArchitect610.jar", log, true);
         // The 6.1 branch pairs the 610 bridge jar with the JARS610 paths; keeping jar and list in
         // step per branch is what a new release must copy.
         foundAll &= classPath.appendRelativeFilePaths(installDirectory, IbmRationalDataArchitectCommon.JARS610, log);
      } else if (version.equals(MBC_RDA.BP_VERSION_ENUM_7_0.getId())) {
         foundAll &= classPath.appendRelativeFilePath(javaDirectory, "IbmRationalDataArchitect700.jar", log, true);
         // From 7.0 on, each branch creates its own EclipseLib to resolve the plugin ids into the
         // shared classPath; no log is passed, so a plugin lookup failure shows up only in the
         // combined warning.
         foundAll &= new EclipseLib().computeEclipseClasspath(installDirectory,
               Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS700), classPath);
      } else if (version.equals(MBC_RDA.BP_VERSION_ENUM_7_0_FP3.getId())) {
         foundAll &= classPath.appendRelativeFilePath(javaDirectory, "IbmRationalDataArchitect703.jar", log, true);
         foundAll &= new EclipseLib().computeEclipseClasspath(installDirectory,
               Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS703), classPath);
      } else if (version.equals(MBC_RDA.BP_VERSION_ENUM_7_5_0.getId())) {
         foundAll &= classPath.appendRelativeFilePath(javaDirectory, "IbmRationalDataArchitect750.jar", log, true);
         // Keeps the same two-step shape as the 7.0 branch, with the 750 bridge jar and
         // PLUGINS750.
         foundAll &= new EclipseLib().computeEclipseClasspath(installDirectory,
               Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS750), classPath);
      } else if (version.equals(MBC_RDA.BP_VERSION_ENUM_7_5_2.getId())) {
         foundAll &= classPath.appendRelativeFilePath(javaDirectory, "IbmRationalDataArchitect752.jar", log, true);
         foundAll &= new EclipseLib().computeEclipseClasspath(installDirectory,
               Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS752), classPath);
      } else if (version.equals(MBC_RDA.BP_VERSION_ENUM_7_5_3.getId())) {
         foundAll &= classPath.appendRelativeFilePath(javaDirectory, "IbmRationalDataArchitect753.jar", log, true);
         // Keeps the same two-step shape as the 7.0 branch, with the 753 bridge jar and
         // PLUGINS753.
         foundAll &= new EclipseLib().computeEclipseClasspath(installDirectory,
               Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS753), classPath);
      } else if (version.equals(MBC_RDA.BP_VERSION_ENUM_7_6_0.getId())) {
         foundAll &= classPath.appendRelativeFilePath(javaDirectory, "IbmRationalDataArchitect760.jar", log, true);
         // Keeps the same two-step shape as the 7.0 branch, with the 760 bridge jar and
         // PLUGINS760.
         foundAll &= new EclipseLib().computeEclipseClasspath(installDirectory,
               Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS760), classPath);
      } else if (version.equals(MBC_RDA.BP_VERSION_ENUM_8_1_0.getId())) {
         foundAll &= classPath.appendRelativeFilePath(javaDirectory, "IbmRationalDataArchitect810.jar", log, true);
         // Keeps the same two-step shape as the 7.0 branch, with the 810 bridge jar and
         // PLUGINS810.
         foundAll &= new EclipseLib().computeEclipseClasspath(installDirectory,
               Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS810), classPath);
      } else if (version.equals(MBC_RDA.BP_VERSION_ENUM_8_5_0.getId())) {
         // Reuses the 8.1.0 plugin list for the 8.5.0 release.
         foundAll &= classPath.appendRelativeFilePath(javaDirectory, "IbmRationalDataArchitect850.jar", log, true);
         // Only the bridge jar is release-specific here; the 850 jar is combined with PLUGINS810.
         foundAll &= new EclipseLib().computeEclipseClasspath(installDirectory,
               Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS810), classPath);
      } else if (version.equals(MBC_RDA.BP_VERSION_ENUM_9_1_0.getId())) {
         // Reuses the 8.1.0 plugin list for the 9.1.0 release.
         foundAll &= classPath.appendRelativeFilePath(javaDirectory, "IbmRationalDataArchitect910.jar", log, true);
         // The 910 bridge jar is combined with PLUGINS810, so 9.1.0 does not get the postgres or
         // biginsights model plugins that 9.1.1 adds.
         foundAll &= new EclipseLib().computeEclipseClasspath(installDirectory,
               Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS810), classPath);
      } else if (version.equals(MBC_RDA.BP_VERSION_ENUM_9_1_1.getId())) {
         foundAll &= classPath.appendRelativeFilePath(javaDirectory, "IbmRationalDataArchitect911.jar", log, true);
         // PLUGINS911 extends PLUGINS810 with the postgres and biginsights model plugins.
         foundAll &= new EclipseLib().computeEclipseClasspath(installDirectory,
               Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS911), classPath);
      } else if (version.equals(MBC_RDA.BP_VERSION_ENUM_9_1_2.getId())) {
         foundAll &= classPath.appendRelativeFilePath(javaDirectory, "IbmRationalDataArchitect912.jar", log, true);
         // 9.1.2 reuses PLUGINS911 and differs from 9.1.1 only by the 912 bridge jar.
         foundAll &= new EclipseLib().computeEclipseClasspath(installDirectory,
               Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS911), classPath);
      } else if (version.equals(MBC_RDA.BP_VERSION_ENUM_9_1_3.getId())) {
         foundAll &= classPath.appendRelativeFilePath(javaDirectory, "IbmRationalDataArchitect913.jar", log, true);
         // Reached both for an explicit 9.1.3 and for LATEST; PLUGINS913 is PLUGINS911 plus the
         // derby model base.
         foundAll &= new EclipseLib().computeEclipseClasspath(installDirectory,
               Arrays.asList(IbmRationalDataArchitectCommon.PLUGINS913), classPath);
      }
      // No else branch precedes this, so an unrecognized version leaves foundAll reflecting only
      // the common jar and causes no warning about the release's missing plugins.
      if (!foundAll) {
         // Logged once with an empty argument array, however many files were missing; which files
         // were missing is reported only where an append was given the log.
         BLIB.SOME_JARS_NOT_FOUND.log(log , new Object[0]);
      }
      // Returned even when foundAll is false, so a load failure from the partial classpath can
      // surface later, when model classes are first used.
      return classPath;
   }

}
