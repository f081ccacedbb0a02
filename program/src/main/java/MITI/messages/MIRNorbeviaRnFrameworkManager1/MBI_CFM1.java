package MITI.messages.MIRNorbeviaRnFrameworkManager1;

import MITI.messages.MIRNorbeviaRnFrameworkManager2.MBI_CFM2;
import MITI.util.text.BridgeEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;

/**
 * Options of the first Framework Manager model import bridge, as the repository import passes them:
 * the options of the second one (MBI_CFM2), which reads the same model file.
 */
public class MBI_CFM1 {
    public static final BridgeOptionLiteral BP_FILE = MBI_CFM2.BP_FILE;
    public static final BridgeOptionLiteral BP_FOLDER_REPRESENTATION = MBI_CFM2.BP_FOLDER_REPRESENTATION;
    public static final BridgeEnumerationLiteral BP_PACKAGE_REPRESENTATION_ENUM_IGNORE = MBI_CFM2.BP_PACKAGE_REPRESENTATION_ENUM_IGNORE;
    public static final BridgeOptionLiteral BP_PACKAGE_REPRESENTATION = MBI_CFM2.BP_PACKAGE_REPRESENTATION;
    public static final BridgeEnumerationLiteral BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL = MBI_CFM2.BP_TABLES_DESIGN_LEVEL_ENUM_PHYSICAL;
    public static final BridgeOptionLiteral BP_TABLES_DESIGN_LEVEL = MBI_CFM2.BP_TABLES_DESIGN_LEVEL;
    public static final BridgeOptionLiteral BP_IGNORE_USAGE_PROPERTY = MBI_CFM2.BP_IGNORE_USAGE_PROPERTY;
}
