package MITI.bridges.datatypelib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import MITI.sdk.MIRDerivedType;

/** The type tables of Crystal Reports fields, Tabular columns and SSIS data flow columns. */
class MIRDataTypeConverterTest {

	private static MIRDataTypeConverter converter(String dataStore, String converterName) throws Exception {
		return new MIRDataTypeConverter(new MIRDataStoreVersion(dataStore, 0, 0, 0), converterName);
	}

	private static String describe(MIRDerivedType type) {
		return type.getName() + " " + type.getDataType() + " " + type.getLength() + "," + type.getScale();
	}

	@Test
	void eachSystemReadsItsOwnTypeNamesWithTheLengthAndScaleTheyTake() throws Exception {
		MIRDataTypeConverter crystal = converter("BO CRYSTAL REPORTS", "BO CRYSTAL REPORTS");
		assertEquals("6(50) SQL_VARCHAR 50,0", describe(crystal.getImportType("6", 50, 0, "")));
		// a number field's length is its size in bytes, no precision
		assertEquals("1 SQL_NUMERIC 0,0", describe(crystal.getImportType("1", 8, 0, "")));
		assertEquals("SQL_TIMESTAMP", crystal.getImportTypeName("7"));

		MIRDataTypeConverter tabular = converter("MICROSOFT SQL SERVER ANALYSIS SERVICES", "TABULAR");
		assertEquals("SQL_BIGINT", tabular.getImportTypeName("int64"));
		assertEquals("SQL_WVARCHAR", tabular.getImportTypeName("string"));
		assertEquals("SQL_TIMESTAMP", tabular.getImportTypeName("dateTime"));

		MIRDataTypeConverter ssis = converter("Microsoft SQL Server Integration Services", "");
		assertEquals("wstr(50) SQL_WVARCHAR 50,0", describe(ssis.getImportType("wstr", 50, 0, "wstr")));
		assertEquals("numeric(10,2) SQL_NUMERIC 10,2", describe(ssis.getImportType("numeric", 10, 2, "numeric")));
		assertEquals("SQL_TIMESTAMP", ssis.getImportTypeName("date"));

		// another data store knows none of these names, and keeps its own meaning of the others
		MIRDataTypeConverter sql = converter("POSTGRESQL", "");
		assertEquals("undefined", sql.getImportTypeName("i4"));
		assertEquals("undefined", sql.getImportTypeName("6"));
		assertEquals("SQL_VARCHAR", sql.getImportTypeName("string"));
		assertEquals("SQL_DATE", sql.getImportTypeName("date"));
	}
}
