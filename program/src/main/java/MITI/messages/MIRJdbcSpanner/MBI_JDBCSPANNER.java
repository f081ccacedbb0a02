/*
 * Defines, as static constants, the seven options of a JDBC Spanner import bridge, plus a fixed
 * prefix string. Each option is built once, when the class loads, from a key string, a value type
 * and three texts held in JdbcSpannerImportLiterals. Labels, descriptions and defaults are
 * therefore edited in that class, not here. Six options are typed STRING and only the key option
 * is typed FILE, and the class holds no mutable state.
 */
package MITI.messages.MIRJdbcSpanner;

import MITI.literals.JdbcSpannerImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

public class MBI_JDBCSPANNER {
   /**
    * Returned unchanged by prefix(); it is not joined to the option keys below, which are written
    * out in full.
    */
   private static final String PREFIX = "JdbcSpannerImport";

/**
 * Returns the same constant on every call, without computing anything.
 */
public static String prefix() {
      return PREFIX;
}
 /**
  * BRIDGE_PROPERTY_LITERALS
  *
  */
  public static final BridgeOptionLiteral BP_PROJECT =
    new BridgeOptionLiteral("Project", BridgeOptionLiteral.BridgeOptionType.STRING,
                                        JdbcSpannerImportLiterals.BP_PROJECT_NAME,
                                        JdbcSpannerImportLiterals.BP_PROJECT_DESC,
                                        JdbcSpannerImportLiterals.BP_PROJECT_DEFAULT
                            );

  /**
   * Built the same way as BP_PROJECT: the key and the type come first, then the name, description
   * and default from the literals class.
   */
  public static final BridgeOptionLiteral BP_INSTANCE =                          
    new BridgeOptionLiteral("Instance", BridgeOptionLiteral.BridgeOptionType.STRING,
                                        JdbcSpannerImportLiterals.BP_INSTANCE_NAME,
                                        JdbcSpannerImportLiterals.BP_INSTANCE_DESC,
                                        JdbcSpannerImportLiterals.BP_INSTANCE_DEFAULT
                            );
                                        
  /**
   * The only option marked FILE rather than STRING, so its value is declared as a file and not as
   * free text.
   */
  public static final BridgeOptionLiteral BP_KEY =
    new BridgeOptionLiteral("Key", BridgeOptionLiteral.BridgeOptionType.FILE,
                                        JdbcSpannerImportLiterals.BP_KEY_NAME,
                                        JdbcSpannerImportLiterals.BP_KEY_DESC,
                                        JdbcSpannerImportLiterals.BP_KEY_DEFAULT
                            );
 
  public static final BridgeOptionLiteral BP_DATABASE =
    new BridgeOptionLiteral("Database", BridgeOptionLiteral.BridgeOptionType.STRING,
                                        JdbcSpannerImportLiterals.BP_DATABASE_NAME,
                                        JdbcSpannerImportLiterals.BP_DATABASE_DESC,
                                        JdbcSpannerImportLiterals.BP_DATABASE_DEFAULT
                            );

  public static final BridgeOptionLiteral BP_HOST =
    new BridgeOptionLiteral("Host", BridgeOptionLiteral.BridgeOptionType.STRING,
                                        JdbcSpannerImportLiterals.BP_HOST_NAME,
                                        JdbcSpannerImportLiterals.BP_HOST_DESC,
                                        JdbcSpannerImportLiterals.BP_HOST_DEFAULT
                            );

  /**
   * Unlike the other single-word keys, this key contains spaces, and code that looks the option up
   * by key must match it exactly.
   */
  public static final BridgeOptionLiteral BP_EXTRA =
    new BridgeOptionLiteral("Extra JDBC properties", BridgeOptionLiteral.BridgeOptionType.STRING,
                                        JdbcSpannerImportLiterals.BP_EXTRA_NAME,
                                        JdbcSpannerImportLiterals.BP_EXTRA_DESC,
                                        JdbcSpannerImportLiterals.BP_EXTRA_DEFAULT
                            );

  /**
   * The last option, built like the others as a STRING with all three texts from the literals
   * class.
   */
  public static final BridgeOptionLiteral BP_MISCELLANEOUS =
    new BridgeOptionLiteral("Miscellaneous", BridgeOptionLiteral.BridgeOptionType.STRING,
                                        JdbcSpannerImportLiterals.BP_MISCELLANEOUS_NAME,
                                        JdbcSpannerImportLiterals.BP_MISCELLANEOUS_DESC,
                                        JdbcSpannerImportLiterals.BP_MISCELLANEOUS_DEFAULT
                            );

}
