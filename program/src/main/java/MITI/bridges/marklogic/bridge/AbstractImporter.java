package MITI.bridges.marklogic.bridge;

import MITI.bridges.json.database.common.IJsonDocumentsLoader;

/**
 * Reads the documents of a MarkLogic database: its collections are the directories that hold
 * documents (e.g. "/shop/orders/"), each written as one JSON array of its documents.
 */
public abstract class AbstractImporter implements IJsonDocumentsLoader {
}
