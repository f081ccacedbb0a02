package MITI.messages.MIRAvro;

import MITI.literals.AvroImportLiterals;
import MITI.util.text.MessageLiteral;

/**
 * Container for Text and messages, esp. for the AVRO import (mainly exceptions but also use in the UI)
 */

public class MBI_AVRO
{
    /**
     * This is the same name as the AvroImportLiterals collection.
     */
    private static final String PREFIX = "AvroImport";

    public static String prefix(){ return PREFIX;}

    /**
     * This is a STATUS-level message that wraps the literal text.
     */
    public static final MessageLiteral MSG_TEST_EXECUTED = new MessageLiteral("MBI_AVRO_S0002", AvroImportLiterals.MSG_TEST_EXECUTED, MessageLiteral.MessageLevel.STATUS);



}
