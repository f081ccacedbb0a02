/*
 * Describes the Azure Cosmos DB import to the JSON database import base it extends: five
 * connection and sampling parameters, the specification, and the class and jar of the bridge that
 * runs the import.
 */
package MITI.bridges.cosmos.java;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.json.database.common.JsonDatabaseImportBridgeInterface;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRMicrosoftAzureCosmos.MBI_COSMOSDB;

/**
 * The Azure Cosmos DB import: its parameters, and the bridge it runs on the JSON database base's
 * class path (the program's own Cosmos client classes serve).
 */
public class CosmosDbImportBridgeInterface extends JsonDatabaseImportBridgeInterface {

	@Override
	public Parameters getParameters() {
		Parameters params = new Parameters();
		// Host and password alone get true in the second argument; region, database and sample
		// count get false.
		params.addParameter(MBI_COSMOSDB.BP_HOST, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_COSMOSDB.BP_PASSWORD, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_COSMOSDB.BP_REGION, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_COSMOSDB.BP_DATABASE, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter(MBI_COSMOSDB.BP_SAMPLES_NUMBER, false, null, Parameter.OpenMode.DEFAULT, false);
		return params;
	}

	@Override
	protected String getBridgeClassName() {
		// Taken from the class itself, so a renamed or moved bridge class keeps this name in step.
		return CosmosDbImportBridge.class.getName();
	}

	@Override
	public BridgeSpecification getSpecification(String internalOptionsString) throws MIRException {
		return MIRModelBridges.buildSpecification(internalOptionsString, false, MBLST.BRIDGE_SPEC_COSMOSDB_IMPORT, MBI_COSMOSDB.prefix(), this.getClass());
	}

	@Override
	protected String getBridgeJarName() {
		// A plain file name, which nothing checks at compile time, unlike the class name above.
		return "CosmosDB.jar";
	}
}
