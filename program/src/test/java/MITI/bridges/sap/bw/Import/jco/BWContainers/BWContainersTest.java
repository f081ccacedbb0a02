package MITI.bridges.sap.bw.Import.jco.BWContainers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;

import org.junit.jupiter.api.Test;

import MITI.bridges.SapJCo.ConnectionParameters;
import MITI.bridges.SapJCo.JCoClient;
import MITI.bridges.SapJCo.ObjectIteratorFactory;
import MITI.bridges.sap.bw.Import.jco.JCoClientWrapper;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSet;

/**
 * The BW containers (part 044; the BW bridge that would call them is in no part) on the stand-in
 * SAP BW system sapbw of the test resources, through SAP JCo: table reads, the download module and
 * a BAPI.
 */
class BWContainersTest {

	@Test
	void readsInfoObjectsInfoCubesDataStoreObjectsAndTheInfoSetsOverThem() throws Exception {
		System.setProperty("stubs.jco.system", new File(getClass().getResource("/sapbw").toURI()).getPath());
		ObjectIteratorFactory.offlineMode = false;
		ObjectIteratorFactory.dumpPath = "";
		ObjectIteratorFactory.functionName = "Z_MITI_BW_DOWNLOAD";
		JCoClient client = new JCoClient();
		client.connect(new ConnectionParameters("localhost", "", "00", "100", "BWREADER", "s3cret", "EN", "1", ""));
		JCoClientWrapper conn = new JCoClientWrapper(client, "E");

		BWInfoObjects infoObjects = new BWInfoObjects(conn);
		infoObjects.queryBaseData();
		BWInfoCubes infoCubes = new BWInfoCubes(conn);
		infoCubes.queryBaseData();
		BWDataStoreObjects dsos = new BWDataStoreObjects(conn);
		dsos.queryBaseData();
		// the active version only, the texts in the language asked
		assertEquals("[0CUSTOMER, 0MATERIAL]", infoObjects.getItems().stream().map(o -> o.getName()).toList().toString());
		assertEquals("Customer", infoObjects.getItem("0CUSTOMER").getLongDescription());
		assertEquals("Sales cube", infoCubes.getItem("ZSALES_C").getLongDescription());
		assertEquals(1, dsos.getItems().size());

		BWInfoSets infoSets = new BWInfoSets(conn, dsos, infoObjects, infoCubes);
		infoSets.queryBaseData();
		infoSets.queryDetails(infoSets.getItems(), false);
		BWInfoSet infoSet = infoSets.getItem("ZIS_ORDERS");
		assertEquals("[AREA:ZSALES]", infoSet.getDependents().toString());
		assertEquals("[ODSO:ZORDERS, IOBJ:0CUSTOMER, CUBE:ZSALES_C]", infoSet.getReceiveDataFrom().toString());
		assertEquals(1, infoSet.getTableJoins().size());
		assertEquals("CUS", infoSet.getTableJoins().get(0).rightTable);
		assertEquals("ORD", infoSet.getTableJoins().get(0).leftTable);
		assertNull(infoSets.getItem("ZIS_OTHER"));
	}
}
