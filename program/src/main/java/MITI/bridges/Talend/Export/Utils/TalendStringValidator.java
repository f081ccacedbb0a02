package MITI.bridges.Talend.Export.Utils;

/**
 * The validator of the names and texts the Talend export writes.
 */
public class TalendStringValidator {
}
