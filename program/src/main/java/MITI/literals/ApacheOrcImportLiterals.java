/*
 * Holds the localisable text literals for the ORC import under the "ApacheOrcImport" collection
 * name. Each literal is an inner instance bound to the single COLLECTION object.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class ApacheOrcImportLiterals extends TextLiteralCollection {

    /**
     * Must stay above the literal fields. Static fields initialise in textual order, and
     * COLLECTION.new on a null outer instance throws NullPointerException.
     */
    private static TextLiteralCollection COLLECTION = new ApacheOrcImportLiterals();

    /**
     * Private, so COLLECTION is the only instance.
     */
    private ApacheOrcImportLiterals() {
        super("ApacheOrcImport");
    }

    /**
     * Bridge Specs - ApacheOrcImport description
     * ApacheOrcImport
     */
    public static final TextLiteral BRIDGE_SPEC_APACHEORC_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_apacheorc_import_description", "${FileMetadataCommonImport.common_fs_orc_description}");
    public static final TextLiteral MSG_TEST_EXECUTED = COLLECTION.new TextLiteral("msg_test_executed", "Testing the connection");

}
