package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;

import oracle.odi.domain.topology.OdiLogicalSchema;

/**
 * The contexts of the repository: the name a logical schema is known by in the imported models
 * (each ODI version names it its own way).
 */
public class ContextProcessor {
    protected final AbstractMetadataImporter importer;

    public ContextProcessor(AbstractMetadataImporter importer) throws MIRException {
        this.importer = importer;
    }

    protected String getLogicalSchemaName(OdiLogicalSchema ls) {
        return ls.getName();
    }
}
