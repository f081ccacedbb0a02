/*
 * Contract for a database bridge that loads metadata into an importer, builds a multi-model from
 * that importer inside a store content, adds profiling data to the model, and reports its profile
 * id, metadata origin and internal connections.
 */
package MITI.bridges.jdbc4.Import.database;

import MITI.MIRException;
import MITI.bridges.javabridge.ModelChecksum;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;

import java.util.Set;

public interface IMultiModelDatabaseBridge extends ModelChecksum {

    IMultiModelDatabaseImporter loadMetadata() throws MIRException;

    MIRStoreModel createMultiModel(IMultiModelDatabaseImporter extracted, MIRStoreContent content) throws MIRException;

    int getModelProfileId();

    MIRMetadataOrigin generateMetadataOrigin();

    void importProfilingData(IMultiModelDatabaseImporter extracted, MIRStoreModel multiModel) throws MIRException;

    Set<String> getInternalConnections();
}
