package MITI.bridges.cosmos.java;

import MITI.bridges.json.database.common.JsonDatabaseImportOptionsCommon;

/**
 * The options of an Azure Cosmos DB import: those of the JSON database base, the preferred region
 * and the number of sample documents of a container (1000 when not given).
 */
public class CosmosDbImportOptions extends JsonDatabaseImportOptionsCommon {

	private String region;
	private int sampleDocumentsNumber = 1000;

	public void setRegion(String region) {
		this.region = region;
	}

	public String getRegion() {
		return region;
	}

	public void setSampleDocumentsNumber(String sampleDocumentsNumber) {
		if (sampleDocumentsNumber != null && !sampleDocumentsNumber.isEmpty()) {
			this.sampleDocumentsNumber = Integer.parseInt(sampleDocumentsNumber);
		}
	}

	public int getSampleDocumentsNumber() {
		return sampleDocumentsNumber;
	}
}
