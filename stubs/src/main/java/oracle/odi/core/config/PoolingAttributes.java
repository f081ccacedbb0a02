package oracle.odi.core.config;

/**
 * Stand-in for the pooling settings of an ODI SDK repository connection (the ODI SDK is served by
 * no registry). The stand-in repository is held in memory, so there is nothing to pool.
 */
public class PoolingAttributes {
}
