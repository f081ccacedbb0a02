/*
 * Holds the constants of the Microsoft Excel export bridge: option descriptors and the message
 * literals it reports. Each option pairs a label with a value type, a localized name and
 * description from MicrosoftExcelExportLiterals, and a default. Each message pairs a unique
 * identifier with localized text and a severity level. The class keeps no mutable state; every
 * member is a static final constant or returns one.
 */
package MITI.messages.MIRMicrosoftExcel;

import MITI.literals.MicrosoftExcelExportLiterals;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.BridgeOptionLiteral.BridgeOptionType;
import MITI.util.text.MessageLiteral;

/**
 * Message literals and {@link BridgeOptionLiteral bridge options} for the
 * Microsoft Excel export bridge.
 */
public class MBE_EXCL {
  private static final String PREFIX = "MicrosoftExcelExport";
  /**
   * Returns the fixed prefix "MicrosoftExcelExport" held in PREFIX; the result is the same on
   * every call.
   */
  public static String prefix() {
	    return PREFIX;
  }
  
  
  /* ------------------------------------------- BEGIN MICROSOFTEXCEL OPTION LITERALS  ------------------------------------------- */
       public static final BridgeOptionLiteral BP_FILE= 
               new BridgeOptionLiteral("File", BridgeOptionType.FILE,
            		   MicrosoftExcelExportLiterals.BP_FILE_NAME, 
            		   MicrosoftExcelExportLiterals.BP_FILE_DESC, 
                       null);
       
       /**
        * Boolean option whose allowed values come from MBCM.BOOLEAN_ENUM; its default is the true
        * value, so business names and descriptions are included unless the user turns the option
        * off.
        */
       public static final BridgeOptionLiteral BP_INCLUDE_BUSINESS_NAME_AND_DESCRIPTION = 
    		   			    new BridgeOptionLiteral(
                       				"Include business name and description",
                       				BridgeOptionType.BOOLEAN,
                       				MicrosoftExcelExportLiterals.BP_INCLUDE_BUSINESS_NAME_AND_DESCRIPTION_NAME, 
                       				MicrosoftExcelExportLiterals.BP_INCLUDE_BUSINESS_NAME_AND_DESCRIPTION_DESC, 
                       				MBCM.BOOLEAN_ENUM, 
                       				MBCM.BOOLEAN_ENUM_VALUE_TRUE);
       
       /**
        * Free-text option; unlike the two file options, its default is a real value taken from the
        * literals class rather than null.
        */
       public static final BridgeOptionLiteral BP_MISCELLANEOUS =
                   new BridgeOptionLiteral("Miscellaneous",
		                		   BridgeOptionType.STRING,
		                		   MicrosoftExcelExportLiterals.BP_MISCELLANEOUS_NAME,
		                		   MicrosoftExcelExportLiterals.BP_MISCELLANEOUS_DESC, 
		                		   MicrosoftExcelExportLiterals.BP_MISCELLANEOUS_DEFAULT);
       
       /**
        * File option with a null default, like the main file option, so no base spreadsheet is
        * preselected.
        */
       public static final BridgeOptionLiteral BP_BASE_SPREADSHEET =
    		   new BridgeOptionLiteral("From base spreadsheet",
    				   						 BridgeOptionType.FILE,
    				   						 MicrosoftExcelExportLiterals.BP_BASE_SPREADSHEET_NAME,
    				   						 MicrosoftExcelExportLiterals.BP_BASE_SPREADSHEET_DESC,
    				   						 null);
       
       
       
       /**
        * Identifiers follow the pattern MBE_EXCL_ plus a level letter and a four-digit sequence
        * number; the letter matches the MessageLevel passed (S status, W warning, E error, F
        * fatal), and the numbers run 0001 to 0012 without repeats.
        */
       public static final MessageLiteral MSG_USING_BLANK          = new MessageLiteral("MBE_EXCL_S0001", MicrosoftExcelExportLiterals.MSG_USING_BLANK, MessageLiteral.MessageLevel.STATUS);
       
       public static final MessageLiteral WRN_REL_BAD_GEN          = new MessageLiteral("MBE_EXCL_W0002", MicrosoftExcelExportLiterals.WRN_REL_BAD_GEN, MessageLiteral.MessageLevel.WARNING);
       
       /**
        * Despite its WRN_ name, this literal and the next one carry an S identifier and STATUS
        * level, so they are reported as status messages.
        */
       public static final MessageLiteral WRN_PROCESSING_MODEL     = new MessageLiteral("MBE_EXCL_S0003", MicrosoftExcelExportLiterals.WRN_PROCESSING_MODEL, MessageLiteral.MessageLevel.STATUS);
       
       public static final MessageLiteral WRN_PROCESSING_MAPPING_MODEL     = new MessageLiteral("MBE_EXCL_S0004", MicrosoftExcelExportLiterals.WRN_PROCESSING_MAPPING_MODEL, MessageLiteral.MessageLevel.STATUS);
       
       public static final MessageLiteral MSG_WRITING_EXCEL_DOCUMENT          = new MessageLiteral("MBE_EXCL_S0005", MicrosoftExcelExportLiterals.MSG_WRITING_EXCEL_DOCUMENT, MessageLiteral.MessageLevel.STATUS);
       

       public static final MessageLiteral MSG_SAVING_EXCEL_DOCUMENT          = new MessageLiteral("MBE_EXCL_S0006", MicrosoftExcelExportLiterals.MSG_SAVING_EXCEL_DOCUMENT, MessageLiteral.MessageLevel.STATUS);

       public static final MessageLiteral MSG_PREPARING_MODEL          = new MessageLiteral("MBE_EXCL_S0007", MicrosoftExcelExportLiterals.MSG_PREPARING_MODEL, MessageLiteral.MessageLevel.STATUS);

       /**
        * Error-level literal; the next two are related error variants for the OLAP and report
        * cases, numbered 0009 and 0010.
        */
       public static final MessageLiteral ERR_NO_MODELS          = new MessageLiteral("MBE_EXCL_E0008", MicrosoftExcelExportLiterals.ERR_NO_MODELS, MessageLiteral.MessageLevel.ERROR);

       public static final MessageLiteral ERR_NO_MODELS_OLAP =  new MessageLiteral("MBE_EXCL_E0009", MicrosoftExcelExportLiterals.ERR_NO_MODELS_OLAP, MessageLiteral.MessageLevel.ERROR);
       
       public static final MessageLiteral ERR_NO_MODELS_RPRT =  new MessageLiteral("MBE_EXCL_E0010", MicrosoftExcelExportLiterals.ERR_NO_MODELS_RPRT, MessageLiteral.MessageLevel.ERROR);
       
       /**
        * The only FATAL-level literal in the class.
        */
       public static final MessageLiteral FTL_UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBE_EXCL_F0011", MicrosoftExcelExportLiterals.FTL_UNABLE_TO_OPEN_INPUT_FILE, MessageLiteral.MessageLevel.FATAL);
		
       /**
        * Warning-level literal, last in the sequence at 0012.
        */
       public static final MessageLiteral WRN_MORE_MAX_CELL_LIMIT = new MessageLiteral("MBE_EXCL_W0012", MicrosoftExcelExportLiterals.WRN_MORE_MAX_CELL_LIMIT, MessageLiteral.MessageLevel.WARNING);

}
