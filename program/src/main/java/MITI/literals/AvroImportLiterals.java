/*
 * Holds the Avro import text literals in one shared collection named AvroImport, each literal
 * pairing a lookup key with its default text.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The Avro Import literals
 */
public class AvroImportLiterals extends TextLiteralCollection
{
    private AvroImportLiterals()
    {
        super("AvroImport");
    }

    /**
     * Static fields initialize in textual order, so this collection must stay above the literals
     * that are created from it.
     */
    private static TextLiteralCollection COLLECTION = new AvroImportLiterals();

    /**
     * The default text refers to a literal of another collection through a ${...} placeholder.
     */
    public static final TextLiteral
            BRIDGE_SPEC_AVRO_IMPORT_DESCRIPTION =
            COLLECTION.new TextLiteral(
                    "bridge_spec_avro_import_description",
                    "${FileMetadataCommonImport.common_fs_avro_description}     ");


    public static final TextLiteral
            MSG_TEST_EXECUTED =
            COLLECTION.new TextLiteral(
                    "msg_test_executed",
                    "Testing the connection");
}
