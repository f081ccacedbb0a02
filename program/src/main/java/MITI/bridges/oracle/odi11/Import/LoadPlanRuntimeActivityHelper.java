package MITI.bridges.oracle.odi11.Import;

/**
 * Names of the runtime objects (scenarios) that load plans, packages and the directory share.
 */
public class LoadPlanRuntimeActivityHelper {
    /** "LOAD_SALES" and "001" give "LOAD_SALES Version 001"; without a version, the name alone. */
    public static String buildScenarioNameWithVersion(String name, String version) {
        if (version == null || version.isEmpty())
            return name;
        return name + " Version " + version;
    }
}
