package oracle.odi.domain.adapter.topology;

/** Stand-in for the ODI SDK type of this name (the SDK is served by no registry). */
public interface IPhysicalSchema {
}
