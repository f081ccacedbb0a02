package oracle.odi.domain.mapping;

/**
 * Stand-in for the ODI SDK's first-class holder of mapping components (the SDK is served by no
 * registry): a mapping or reusable mapping stored on its own.
 */
public abstract class FCOMapComponentOwner extends MapRootContainer {
}
