package MITI.bridges.oracle.owbomb;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.util.log.MIRLogger;

/**
 * The options of an OWB import run: where OWB is installed, the repository connection and the
 * project.
 */
public class Options {
   public String imvHomePath;
   public String imvHost;
   public int    imvPort;
   public String imvService;
   public String imvRepository;
   public String imvUser;
   public String imvPassword;
   public String imvProject;

   /**
    *  @param aProject          Project name; empty for the one the Project option names.
    *  @param aBridgeOptions    Bridge options.
    */
   public Options(String aProject, BridgeOptions aBridgeOptions) throws MIRException {
      imvHomePath   = aBridgeOptions.getValue(MBC_OWB.BP_OWB_HOME_PATH, true);
      imvHost       = aBridgeOptions.getValue(MBC_OWB.BP_HOST, true);
      imvService    = aBridgeOptions.getValue(MBC_OWB.BP_SERVICE, true);
      imvRepository = aBridgeOptions.getValue(MBC_OWB.BP_REPOSITORY);
      imvUser       = aBridgeOptions.getValue(MBC_OWB.BP_USER, true);
      imvPassword   = aBridgeOptions.getValue(MBC_OWB.BP_PASSWORD);
      imvProject    = aProject == null || aProject.length() == 0 ? aBridgeOptions.getValue(MBC_OWB.BP_PROJECT_I) : aProject;
      String port   = aBridgeOptions.getValue(MBC_OWB.BP_PORT, true);
      try {
         imvPort = Integer.parseInt(port.trim());
      }
      catch (NumberFormatException e) {
         throw new MIRException(MBC_OWB.MSG_ID_WRONG_PARAM.getMessage(new Object[] {MBC_OWB.BP_PORT.getParameterId(), port}));
      }
      Common.smvIsDebug = MIRLogger.getGlobalLevel() == 6;
   }
}
