/*
 * Imports a DDL script whose dialect is chosen at run time by the language option. processOptions
 * stores that option, and getDbType maps it to one of five parser types. setSystemType uses the
 * same mapping to stamp the store model with the matching system name, major version and case
 * byte. An unrecognised language yields a null parser type and leaves the model's system fields
 * unset.
 */
package MITI.bridges.ddlscript.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.ddl.parser.DdlParser;
import MITI.messages.MIRDdlScript.MBI_DDLSC;
import MITI.sdk.MIRStoreModel;

public class MIRDdlScriptImport extends MIRDdlScriptImportBase {

    public MIRDdlScriptImport() {
    }

    /**
     * Holds the language id. It is filled by processOptions, which the base run method calls
     * before it first asks for getDbType.
     */
    private String lang;
	
	@Override
	public DdlParser.DatabaseType getDbType() {
        // Each comparison is against the id of one BP_LANGUAGE enum value. For example, the
        // Teradata id maps to TERADATA and nothing else matches it.
        if (lang.equals(MBI_DDLSC.BP_LANGUAGE_ENUM_ORACLE.getId()))
            return DdlParser.DatabaseType.ORACLE;
        if (lang.equals(MBI_DDLSC.BP_LANGUAGE_ENUM_TERADATA.getId()))
            return DdlParser.DatabaseType.TERADATA;
        if (lang.equals(MBI_DDLSC.BP_LANGUAGE_ENUM_HIVE.getId()))
            return DdlParser.DatabaseType.HIVE;
        if (lang.equals(MBI_DDLSC.BP_LANGUAGE_ENUM_SQLSERVER.getId()))
            return DdlParser.DatabaseType.SQLSERVER;
        if (lang.equals(MBI_DDLSC.BP_LANGUAGE_ENUM_POSTGRESQL.getId()))
            return DdlParser.DatabaseType.POSTGRESQL;
        
		return null;
	}

	@Override
	public void setSystemType(MIRStoreModel storeModel) {
        // getDbType is re-evaluated for each branch. When it returns null, no branch matches and
        // the store model keeps whatever system fields it already had.
        if (getDbType() == DdlParser.DatabaseType.ORACLE) {
			storeModel.setSystemType( "ORACLE" );
			storeModel.setSystemMajorVersion( 10 );
			storeModel.setSystemCase( (byte) 0 );
        } else if (getDbType() == DdlParser.DatabaseType.TERADATA) {
        	storeModel.setSystemType( "TERADATA" );
        	storeModel.setSystemMajorVersion( 14 );
        	storeModel.setSystemCase( (byte) 2 );
        } else if (getDbType() == DdlParser.DatabaseType.HIVE) {
        	storeModel.setSystemType( "HIVE" );
        	storeModel.setSystemMajorVersion( 1 );
        	storeModel.setSystemCase( (byte) 2 );
        } else if (getDbType() == DdlParser.DatabaseType.SQLSERVER) {
        	storeModel.setSystemType( "MICROSOFT SQL SERVER" );
        	storeModel.setSystemMajorVersion( 10 );
        	storeModel.setSystemCase( (byte) 2 );
        } else if (getDbType() == DdlParser.DatabaseType.POSTGRESQL) {
        	storeModel.setSystemType( "POSTGRESQL" );
        	storeModel.setSystemMajorVersion( 9 );
        	storeModel.setSystemCase( (byte) 2 );
        }
	}

	@Override
	protected void processOptions(BridgeOptions bridgeOptions) throws MIRException {
        lang = bridgeOptions.getValue( MBI_DDLSC.BP_LANGUAGE );
	}

}
