/*
 * Reads BW metadata containers over an SAP JCo connection to a system described by files in the
 * test resources. connect points the JCo layer at those files through a system property, sets the
 * static ObjectIteratorFactory fields, logs in and wraps the client. Each container is filled by
 * queryBaseData, and some also need queryDetails, populate or setConnections. The InfoSet
 * container takes the already filled DataStore object, InfoObject and InfoCube containers to
 * resolve where each InfoSet gets its data.
 */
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
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSetClassic;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;

/**
 * The BW containers (part 044; the BW bridge that would call them is in no part) on the stand-in
 * SAP BW system sapbw of the test resources, through SAP JCo: table reads, the download module and
 * a BAPI.
 */
class BWContainersTest {

	private JCoClientWrapper connect() throws Exception {
		System.setProperty("stubs.jco.system", new File(getClass().getResource("/sapbw").toURI()).getPath());
		// The factory fields are static and shared by every test, so connect sets all three on
		// each call; the function name selects the download module the reads use.
		ObjectIteratorFactory.offlineMode = false;
		ObjectIteratorFactory.dumpPath = "";
		ObjectIteratorFactory.functionName = "Z_MITI_BW_DOWNLOAD";
		JCoClient client = new JCoClient();
		client.connect(new ConnectionParameters("localhost", "", "00", "100", "BWREADER", "s3cret", "EN", "1", ""));
		return new JCoClientWrapper(client, "E");
	}

	@Test
	void readsInfoObjectsInfoCubesDataStoreObjectsAndTheInfoSetsOverThem() throws Exception {
		JCoClientWrapper conn = connect();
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

		// InfoSets are read after the three containers they refer to are filled; each source in
		// getReceiveDataFrom prints as type:name.
		BWInfoSets infoSets = new BWInfoSets(conn, dsos, infoObjects, infoCubes);
		infoSets.queryBaseData();
		// Details are read for every item, which gives each InfoSet its dependents, sources and
		// table joins.
		infoSets.queryDetails(infoSets.getItems(), false);
		BWInfoSet infoSet = infoSets.getItem("ZIS_ORDERS");
		assertEquals("[AREA:ZSALES]", infoSet.getDependents().toString());
		assertEquals("[ODSO:ZORDERS, IOBJ:0CUSTOMER, CUBE:ZSALES_C]", infoSet.getReceiveDataFrom().toString());
		assertEquals(1, infoSet.getTableJoins().size());
		assertEquals("CUS", infoSet.getTableJoins().get(0).rightTable);
		assertEquals("ORD", infoSet.getTableJoins().get(0).leftTable);
		// ZIS_OTHER is not among the items read, so getItem returns null.
		assertNull(infoSets.getItem("ZIS_OTHER"));
	}

	@Test
	void readsRolesWorkbooksInfoSourcesAndClassicInfoSets() throws Exception {
		JCoClientWrapper conn = connect();
		BWWorkbooks workbooks = new BWWorkbooks(conn);
		workbooks.queryBaseData();
		assertEquals(1, workbooks.getItems().size());
		BWObject workbook = workbooks.getItem("WB_ORDERS");
		assertEquals("Open orders workbook", workbook.getLongDescription());
		assertEquals("[ELEM:Q_OPEN_ORDERS, QVIW:V_OPEN]", workbook.getReceiveDataFrom().toString());

		BWRoles roles = new BWRoles(conn);
		roles.queryBaseData();
		// the text lines of a role, in the language asked, make its description
		assertEquals("Sales reporting", roles.getItem("Z_SALES_ROLE").getLongDescription());
		// Roles link to workbooks only through setConnections, after which the workbook lists the
		// role among its dependents.
		roles.setConnections(workbooks);
		assertEquals("[ACGR:Z_SALES_ROLE]", workbook.getDependents().toString());

		BWInfoSources infoSources = new BWInfoSources(conn);
		infoSources.queryBaseData();
		infoSources.queryDetails(infoSources.getItems(), false);
		// queryDetails reads the communication fields, so they are only present after it runs.
		assertEquals("[1 CUSTOMER 0CUSTOMER CHAR(10,0) ALPHA, 3 MATERIAL 0MATERIAL CHAR(18,0) MATN1]", infoSources.getItem("ZIS_SALES").getCommunicationFields().toString());

		BWInfoSetsClassic classic = new BWInfoSetsClassic(conn);
		classic.queryBaseData();
		// Classic InfoSets need populate after queryBaseData before their fields are present.
		classic.populate();
		BWInfoSetClassic infoSet = classic.getItem("ZCL_IS");
		assertEquals("Classic orders", infoSet.getShortDescription());
		assertEquals("Sales order", infoSet.getFields().get(0).longDescription);
		assertEquals(1, infoSet.getFields().size());
	}
}
