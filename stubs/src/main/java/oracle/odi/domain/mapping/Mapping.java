package oracle.odi.domain.mapping;

/** Stand-in for the ODI SDK type of this name (the SDK is served by no registry). */
public class Mapping extends FCOMapComponentOwner {
}
