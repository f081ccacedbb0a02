package MITI.bridges.Talend.Common.Wrappers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import MITI.bridges.Talend.Import.ComponentConverters.DatabaseComponents.Connection.FileConnection.GenericMoveFileConnection;
import MITI.bridges.Talend.Import.files.azure.AzureStorageGet;
import MITI.sdk.MIRDiModel;

/**
 * Part 054: the Talend job import and export bridges are in no part, so their wrappers and the
 * import's cloud storage get run from what calls them here, on a job (a tMap between a file input
 * and a database output, and a tAzureStorageGet) and a database connection of the metadata.
 */
class TalendWrappersTest {

	private static Document read(String name) throws Exception {
		File file = new File(TalendWrappersTest.class.getResource("/talend/job/" + name).toURI());
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
	}

	@Test
	void readsTheNodesOfAJobAndTheTablesOfItsMapper() throws Exception {
		NodeList elements = read("customers_load_0.1.item").getElementsByTagName("node");
		List<NodeTypeWrapper> nodes = new ArrayList<>();
		for (int i = 0; i < elements.getLength(); i++) {
			nodes.add(new NodeTypeWrapper((Element) elements.item(i)));
		}
		assertEquals("\"/data/in/customers.csv\"", nodes.get(0).getParameter("FILENAME").getValue());
		assertEquals(3, nodes.get(0).getElementsByTag("column").size());

		NodeTypeWrapper map = nodes.get(1);
		assertNull(map.getDbMapperData(), "a tMap holds mapper data, not a database mapper's");
		MapperDataWrapper data = new MapperDataWrapper((ElementParameterTypeWrapper) map.getElementsByTag("nodeData").get(0));
		assertEquals("row1", data.getInputTables().get(0).getName());
		assertEquals("out1", data.getOutputTable("out1").getName());
		assertEquals("Var", data.getVarTables().get(0).getName());
		assertNull(data.getInputTable("out1"));

		NodeTypeWrapper output = nodes.get(2);
		List<INodeParameter> added = output.getParameter("ADD_COLS").getValues();
		assertEquals("now()", added.get(1).getValue());
		// a parameter holding JSON, read by the path of a value in it
		assertEquals("localhost", output.getParameter("PROPERTIES/connection/host/storedValue").getValue());
		assertTrue(output.getParameter("PROPERTIES/die/storedValue").asBool());
		assertNull(output.getParameter("PROPERTIES/nosuch"));
		assertNull(output.getParameter("NOSUCH"));
	}

	@Test
	void readsADatabaseConnectionWithItsPackages() throws Exception {
		ConnectionWrapper connection = ConnectionWrapper.create(read("shop_db_0.1.item"));
		assertEquals(ConnectionWrapper.ConnectionType.DatabaseConnection, connection.getType());
		assertEquals("Shop database", connection.getComment());
		assertEquals("mysql_id", connection.getDbmsId());
		assertEquals("", connection.getSeparator());
		assertEquals(2, connection.getDataPackage().size(), "the catalog and the schema it names, not the other schema");
		assertEquals("localhost", connection.getParameter("conn_para_key_db_server").getValue());
	}

	@Test
	void aCloudStorageGetReadsEachPrefixOfItsContainerIntoTheLocalFolder() throws Exception {
		NodeList elements = read("customers_load_0.1.item").getElementsByTagName("node");
		NodeTypeWrapper get = new NodeTypeWrapper((Element) elements.item(3));
		List<String> moves = new ArrayList<>();
		for (Map.Entry<GenericMoveFileConnection, GenericMoveFileConnection> pair : new AzureStorageGet().convert(get, new MIRDiModel())) {
			moves.add(pair.getKey().getComponentName() + " " + pair.getKey().getPath() + " -> " + pair.getValue().getComponentName() + " "
					+ pair.getValue().getPath());
		}
		String blobs = "tAzureStorageGet \"https://\" + \"shopdata\" + \".blob.core.windows.net\" + \"/\" + \"exports\"";
		// a prefix whose folder is created goes into its own folder; no prefix stands for the whole container
		assertEquals(List.of(blobs + " + \"/\" + \"customers/\" -> tFileOutputDelimited \"/data/in\" + \"/\" + \"customers/\"",
				blobs + " + \"/\" + \"orders/\" -> tFileOutputDelimited \"/data/in\"",
				blobs + " + \"/\" + \"/\" -> tFileOutputDelimited \"/data/in\""), moves);
	}
}
