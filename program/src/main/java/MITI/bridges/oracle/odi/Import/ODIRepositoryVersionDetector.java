package MITI.bridges.oracle.odi.Import;

import MITI.messages.MIROracleDataIntegrator.MBI_ODI;

import oracle.odi.core.persistence.IOdiEntityManager;

/**
 * Tells which ODI SDK version reads the repository: the implementation version in the manifest of
 * the SDK jar that serves the entity manager.
 */
public class ODIRepositoryVersionDetector {
    public static void printVersion(IOdiEntityManager entityManager) {
        Package sdk = entityManager.getClass().getPackage();
        String version = sdk == null ? null : sdk.getImplementationVersion();
        MBI_ODI.MSG_START_IMPORTING.log(version == null ? "(unknown)" : version);
    }
}
