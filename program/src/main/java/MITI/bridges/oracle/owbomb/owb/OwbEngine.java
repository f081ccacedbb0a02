package MITI.bridges.oracle.owbomb.owb;

import MITI.MIRException;
import MITI.bridges.oracle.owbomb.Options;
import MITI.bridges.oracle.owbomb.Util;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;

import java.util.ArrayList;

import tcl.lang.Interp;
import tcl.lang.TclException;

/**
 * Wrapper to the OMB*Plus engine: a Tcl interpreter holding the OMB commands, connected to an OWB
 * repository. Commands go as text, answers come back as text or as OMB (Tcl) lists.
 */
public class OwbEngine {
   protected Options imvOptions;
   protected Interp  imvInterp;
   /**
    *  OWB path of the current OMB context (OMBCC), null before the first change.
    */
   protected String  imvContext;

   private static boolean smvNameCharsReported, smvNameLengthReported;

   public OwbEngine(Options aOptions){
      imvOptions = aOptions;
   }

   //--------------------------------------------------------------------------------
   // Connect string user/password@host:port:service, without the password when aShow
   //--------------------------------------------------------------------------------
   protected String getConnectString(boolean aShow){
      return imvOptions.imvUser + (aShow ? "" : "/" + imvOptions.imvPassword) + "@"
           + imvOptions.imvHost + ":" + imvOptions.imvPort + ":" + imvOptions.imvService;
   }

   public void connectToOwbRps(String aRepository) throws MIRException {
      String command = "OMBCONNECT " + getConnectString(false);
      if (aRepository != null && aRepository.length() > 0){
         command += " USE REPOSITORY '" + aRepository + "'";
      }
      imvInterp = new Interp();
      imvContext = null;
      try {
         imvInterp.eval(command);
      }
      catch (TclException e){
         imvInterp.dispose();
         imvInterp = null;
         MBC_OWB.GENERAL_ERROR.log(new Object[] {e.getMessage()});
         throw new MIRException(MBC_OWB.MSG_ID_ENGINE_CONNECT_FAIL.getMessage(new Object[] {getConnectString(true)}), e);
      }
   }

   public void disconnectFromOwbRps() throws MIRException {
      if (imvInterp != null){
         try {
            execute("OMBDISCONNECT");
         }
         finally {
            imvInterp.dispose();
            imvInterp = null;
         }
      }
   }

   //--------------------------------------------------------------------------------
   // Runs an OMB command, returns its answer
   //--------------------------------------------------------------------------------
   public String execute(String aCommand) throws MIRException {
      MBC_OWB.DEBUG_MSG.log(new Object[] {aCommand});
      try {
         imvInterp.eval(aCommand);
         return imvInterp.getResult().toString();
      }
      catch (TclException e){
         throw new MIRException(MBC_OWB.MSG_ID_CANNOT_EXEC_OMB_COMMAND.getMessage(new Object[] {aCommand}) + ": " + e.getMessage(), e);
      }
   }

   public ArrayList<String> executeList(String aCommand) throws MIRException {
      return Util.splitOmbList(execute(aCommand));
   }

   //--------------------------------------------------------------------------------
   // Makes the OWB path the context of the following commands
   //--------------------------------------------------------------------------------
   public void changeContext(String aOwbPath) throws MIRException {
      if (!aOwbPath.equals(imvContext)){
         execute("OMBCC '" + aOwbPath + "'");
         imvContext = aOwbPath;
      }
   }

   //--------------------------------------------------------------------------------
   // Values of the properties of an object, as "TABLE 'T' COLUMN 'C'" names it in the context
   //--------------------------------------------------------------------------------
   public ArrayList<String> retrieveProperties(String aObject, String[] aProperties) throws MIRException {
      return executeList("OMBRETRIEVE " + aObject + " GET PROPERTIES (" + String.join(", ", aProperties) + ")");
   }

   public OwbRepository retrieveRepository() throws MIRException {
      return new OwbRepository(imvOptions.imvRepository, executeList("OMBLIST PROJECTS"));
   }

   //--------------------------------------------------------------------------------
   // OMB boolean and integer values; an empty one is false or 0
   //--------------------------------------------------------------------------------
   public boolean getOmbBool(String aValue){
      if (aValue.equalsIgnoreCase("true") || aValue.equalsIgnoreCase("false") || aValue.length() == 0){
         return aValue.equalsIgnoreCase("true");
      }
      MBC_OWB.MSG_ID_WRONG_OMB_BOOL_VALUE.log(new Object[] {aValue});
      return false;
   }

   public int getOmbInt(String aValue){
      try {
         return aValue.length() == 0 ? 0 : Integer.parseInt(aValue.trim());
      }
      catch (NumberFormatException e){
         MBC_OWB.MSG_ID_WRONG_OMB_INT_VALUE.log(new Object[] {aValue});
         return 0;
      }
   }

   //--------------------------------------------------------------------------------
   // A name OWB takes as physical name: letters, digits and _, at most 30 characters
   //--------------------------------------------------------------------------------
   public String adjOwbPhysicalName(String aName){
      String name = aName.replaceAll("[^A-Za-z0-9_]", "_");
      if (!name.equals(aName) && !smvNameCharsReported){
         smvNameCharsReported = true;
         MBC_OWB.MSG_ID_NAME_ILLEGAL_CHAR.log(new Object[] {aName, name});
      }
      if (name.length() > OwbObject.smcMaxPhysicalNameLen){
         if (!smvNameLengthReported){
            smvNameLengthReported = true;
            MBC_OWB.MSG_ID_NAME_TOO_LONG.log(new Object[] {name, Integer.toString(OwbObject.smcMaxPhysicalNameLen)});
         }
         name = name.substring(0, OwbObject.smcMaxPhysicalNameLen);
      }
      return name;
   }

   //--------------------------------------------------------------------------------
   // A description OWB takes: at most 200 characters
   //--------------------------------------------------------------------------------
   public String adjOwbDesc(String aDesc){
      if (aDesc == null || aDesc.length() <= OwbObject.smcMaxDescLen){
         return aDesc == null ? "" : aDesc;
      }
      MBC_OWB.MSG_ID_DESC_TOO_LONG.log(new Object[] {aDesc, Integer.toString(OwbObject.smcMaxDescLen)});
      return aDesc.substring(0, OwbObject.smcMaxDescLen);
   }
}
