/*
 * Fixes the DDL script import to Hive. It always parses with the HIVE parser type and tags the
 * store model as system HIVE, major version 1, case byte 2.
 */
package MITI.bridges.ddlscript.Import;

import MITI.ddl.parser.DdlParser;
import MITI.sdk.MIRStoreModel;

public class MIRDdlScriptHiveQLImport extends MIRDdlScriptImportBase {

	public MIRDdlScriptHiveQLImport() {
	}

	@Override
	public DdlParser.DatabaseType getDbType() {
		return DdlParser.DatabaseType.HIVE;
	}

	@Override
	public void setSystemType(MIRStoreModel storeModel) {
		storeModel.setSystemType("HIVE");
		storeModel.setSystemMajorVersion(1);
		storeModel.setSystemCase((byte) 2);
	}

}
