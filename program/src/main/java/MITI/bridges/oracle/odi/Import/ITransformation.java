package MITI.bridges.oracle.odi.Import;

import MITI.sdk.MIRDate;

import oracle.odi.domain.project.OdiFolder;

/**
 * A mapping (interface) of any ODI version, as the executions that run it see it.
 */
public interface ITransformation {
    String getName();

    String getInternalId();

    String getNativeType();

    /** The native id of its design content. */
    String getExecutableNativeId();

    /** The project folder that holds it; null for a global object. */
    OdiFolder getFolder();

    String getUniqueId();

    MIRDate getFirstDate();

    MIRDate getLastDate();

    String getDescription();

    /** The name of the folder of the project folder that holds it (e.g. "Mappings"). */
    String getTransformationGroupName();
}
