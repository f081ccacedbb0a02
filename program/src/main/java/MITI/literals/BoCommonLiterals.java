/*
 * Declares, against one shared collection, the miscellaneous option texts and the warnings, errors
 * and status line used by the BusinessObjects bridges.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Holds the user-visible texts shared by the BusinessObjects bridges: the miscellaneous option and
 * the messages of MITI.bridges.bo.common.
 */
public class BoCommonLiterals extends TextLiteralCollection {
    private BoCommonLiterals() {
        super("BoCommon");
    }

    /**
     * Declared before the literals because static fields initialize in order, and COLLECTION.new
     * with a null outer instance would throw a NullPointerException.
     */
    private static TextLiteralCollection COLLECTION = new BoCommonLiterals();

    public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
    /**
     * A single help text covers four options. Each is given by a long form and a short letter
     * form, with blank lines between entries.
     */
    public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
        "Specify miscellaneous options identified with a -letter and value.\n\n" +
        "-java.executable (-jre) <path>\nThe Java executable the bridge runs with, e.g. the one of the BusinessObjects client installation.\n\n" +
        "-java.memory (-m) <size>\nThe Java memory, in MB unless a unit is given.\n\n" +
        "-java.parameters (-j) <options>\nOptions given to the Java process.\n\n" +
        "-environment.variable (-v) <name>=<value>\nAn environment variable of the bridge process.");
    public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
    /**
     * {0} is a positional placeholder for the argument supplied with the message. This warning and
     * the next end the same way, so only the argument and the first words tell them apart.
     */
    public static final TextLiteralCollection.TextLiteral WRN_UNKNOWN_DATABASE_TYPE = COLLECTION.new TextLiteral("wrn_unknown_database_type", "Unknown database type {0}: the connection gets no database type.");
    public static final TextLiteralCollection.TextLiteral WRN_UNKNOWN_NETWORK_LAYER = COLLECTION.new TextLiteral("wrn_unknown_network_layer", "Unknown network layer {0}: the connection gets no database type.");
    /**
     * Takes two arguments: the executable path, then the reason it cannot run the bridge.
     */
    public static final TextLiteralCollection.TextLiteral ERR_JAVA_VERSION = COLLECTION.new TextLiteral("err_java_version", "The Java executable {0} cannot run the bridge: {1}");
    public static final TextLiteralCollection.TextLiteral ERR_QUERY_FAILED = COLLECTION.new TextLiteral("err_query_failed", "The repository query {0} failed: {1}");
    public static final TextLiteralCollection.TextLiteral STS_INSTALLATION = COLLECTION.new TextLiteral("sts_installation", "BusinessObjects client installation: {0}");
}
