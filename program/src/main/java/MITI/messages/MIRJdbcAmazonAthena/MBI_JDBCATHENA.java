/*
 * Declares the options an Amazon Athena JDBC import accepts, each a shared static
 * BridgeOptionLiteral built once at class load. Every option pairs a fixed key string and a value
 * type with its display name, description and default, read from literal classes. prefix() returns
 * a constant name for the group.
 */
package MITI.messages.MIRJdbcAmazonAthena;

import MITI.literals.JdbcAmazonAthenaImportLiterals;
import MITI.literals.JdbcCommonImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

public class MBI_JDBCATHENA
{ 
    /**
     * Returns the constant below; a static final String set from a literal is a compile-time
     * constant, so this never returns null.
     */
    public static String prefix() { return PREFIX; }
    private static final String PREFIX = "JdbcAmazonAthenaImport";
	
    public static final BridgeOptionLiteral
    BP_S3_LOCATION = new BridgeOptionLiteral("Location",
    		BridgeOptionLiteral.BridgeOptionType.STRING,
    		JdbcAmazonAthenaImportLiterals.BP_S3_LOCATION_NAME, 
    		JdbcAmazonAthenaImportLiterals.BP_S3_LOCATION_DESC,
    		JdbcAmazonAthenaImportLiterals.BP_S3_LOCATION_DEFAULT);
    
    public static final BridgeOptionLiteral
    BP_REGION = new BridgeOptionLiteral("Region",
    		BridgeOptionLiteral.BridgeOptionType.STRING,
    		JdbcAmazonAthenaImportLiterals.BP_REGION_NAME, 
    		JdbcAmazonAthenaImportLiterals.BP_REGION_DESC,
    		JdbcAmazonAthenaImportLiterals.BP_REGION_DEFAULT);
	
    public static final BridgeOptionLiteral
    BP_ID = new BridgeOptionLiteral("Access Key ID",
    		BridgeOptionLiteral.BridgeOptionType.STRING,
    		JdbcAmazonAthenaImportLiterals.BP_ACCESS_KEY_NAME, 
    		JdbcAmazonAthenaImportLiterals.BP_ACCESS_KEY_DESC,
    		JdbcAmazonAthenaImportLiterals.BP_ACCESS_KEY_DEFAULT);
	
    /**
     * Typed PASSWORD rather than STRING, the only option here with that type.
     */
    public static final BridgeOptionLiteral
    BP_SECRET = new BridgeOptionLiteral("Secret Access key",
    		BridgeOptionLiteral.BridgeOptionType.PASSWORD,
    		JdbcAmazonAthenaImportLiterals.BP_SECRET_KEY_NAME, 
    		JdbcAmazonAthenaImportLiterals.BP_SECRET_KEY_DESC,
    		JdbcAmazonAthenaImportLiterals.BP_SECRET_KEY_DEFAULT);
	
    public static final BridgeOptionLiteral
    BP_MISCELLANEOUS = new BridgeOptionLiteral("Miscellaneous",
    		BridgeOptionLiteral.BridgeOptionType.STRING,
    		JdbcAmazonAthenaImportLiterals.BP_MISCELLANEOUS_NAME, 
    		JdbcAmazonAthenaImportLiterals.BP_MISCELLANEOUS_DESC,
    		JdbcAmazonAthenaImportLiterals.BP_MISCELLANEOUS_DEFAULT);
    
    /**
     * The only REPOSITORY_SUBSET option; it takes its description from the shared common import
     * literals instead of the Athena ones, and passes null as its default.
     */
    public static final BridgeOptionLiteral
    BP_SCHEMA = new BridgeOptionLiteral("Schema",
    		BridgeOptionLiteral.BridgeOptionType.REPOSITORY_SUBSET,
    		JdbcAmazonAthenaImportLiterals.BP_SCHEMA_NAME, 
    		JdbcCommonImportLiterals.BP_SCHEMA_GENERIC_DESC,
    		null);
}
