package oracle.odi.domain.support;

/** Stand-in for the ODI SDK type of this name (the SDK is served by no registry). */
public abstract class AbstractRepositoryEntity {
}
