package MITI.bridges.jdbc4.Import.database;

/**
 * An importer whose loaded metadata a multi-model database bridge turns into models
 * ({@link IMultiModelDatabaseBridge#createMultiModel}).
 */
public interface IMultiModelDatabaseImporter {
}
