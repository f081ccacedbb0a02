/*
 * Exception type that only passes a message to MIRException, giving callers a distinct type to
 * catch.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.MIRException;

public class WrongMappingModelException
        extends MIRException {
    private static final long serialVersionUID = 741L;

    public WrongMappingModelException(String message) {
        super(message);
    }
}
