/*
 * Imports the shop DDL script in each dialect from test resources under /ddlscript through
 * MIRModelBridges.run, then loads the written model file with MIRMIXImport and checks the model
 * objects themselves rather than printed text. importScript builds and runs the command line,
 * classifier looks up a table, view or procedure by schema and name, and source reads a view
 * column's lineage. assertShop holds the checks that every dialect's copy of the script must pass.
 * Its procedure flag is false for the Hive runs, where the procedure and the lineage it feeds must
 * be absent.
 */
package MITI.bridges.ddlscript.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXImport;

/** The DDL script import (part 025) of each dialect's script, through the start as a user runs it. */
class DdlScriptJobsTest {

	@TempDir
	Path tmp;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	private static String resource(String name) throws Exception {
		// Going through a URI turns an encoded resource URL, such as one with %20, into a plain
		// file system path for the "File=" option.
		return new File(DdlScriptJobsTest.class.getResource("/ddlscript/" + name).toURI()).getPath();
	}

	private MIRStoreModel importScript(String bridge, String script, String... options) throws Exception {
		// The model file is named after the script, so two imports of the same script in one test
		// overwrite each other. Each model is loaded right after its run, so this is harmless.
		String model = tmp.resolve(script + ".mir").toString();
		List<String> args = new ArrayList<>(List.of("import", bridge, model, "File=" + resource(script)));
		args.addAll(List.of(options));
		printed.reset();
		// Only the exit code is checked; what the bridge printed is dropped.
		assertEquals(0, MIRModelBridges.run(args.toArray(new String[0]), new PrintStream(printed, true, StandardCharsets.UTF_8)));
		return (MIRStoreModel) MIRMIXImport.load(new File(model));
	}

	private static MIRClassifier classifier(MIRStoreModel model, String schema, String name) {
		MIRDataPackage owner = model.getDataPackage(schema);
		// A missing schema gives null instead of an exception, so callers can assert that a schema
		// or object is absent.
		return owner == null ? null : (MIRClassifier) owner.getNamespaceElement(name);
	}

	private static String source(MIRClassifier view, String column) {
		// The cast requires a view column. The result reads "table.column", for example
		// "customers.name" for the view's customer column.
		MIRFeature source = ((MIRSQLViewAttribute) view.getFeature(column)).getSourceFeature();
		return source.getClassifier().getName() + "." + source.getName();
	}

	/** Two schemas, keys, a foreign key, an index, comments, a view and a procedure read into lineage; the statement that does not parse is left out. */
	private static void assertShop(MIRStoreModel model, boolean procedure) {
		MIRClass orders = (MIRClass) classifier(model, "sales", "orders");
		assertEquals("One order of a customer", orders.getComment());
		assertEquals("Total, tax included", orders.getFeature("amount").getComment());
		assertEquals("id", orders.getPrimaryCandidateKey().getAttributes().first().getName());
		MIRForeignKey foreignKey = null;
		// The last foreign key among the class's keys is kept. When there is none, the next line
		// fails with a NullPointerException rather than an assertion.
		for (Object key : orders.getKeys())
			if (key instanceof MIRForeignKey)
				foreignKey = (MIRForeignKey) key;
		assertEquals("customers", foreignKey.getCandidateKey().getAssociatedClass().getName());
		assertNotNull(orders.getIndex("ix_orders_cust"));
		// The index ix_orders_cust must keep both of its columns.
		assertEquals(2, orders.getIndex("ix_orders_cust").getIndexMemberCount());
		assertNotNull(classifier(model, "crm", "customers"));
		MIRClassifier view = classifier(model, "sales", "customer_orders");
		assertEquals("customers.name", source(view, "customer"));
		assertEquals("orders.amount", source(view, "amount"));
		MIRClassifier totals = classifier(model, "sales", "order_totals");
		// Only when procedures are parsed, order_totals.total must be the target of a feature map
		// whose first source is orders.amount, which is lineage read from the procedure body.
		if (procedure)
			assertEquals("orders.amount", totals.getFeature("total").getDestinationOfFeatureMap().getSourceFeatures().first().getClassifier().getName()
				+ "." + totals.getFeature("total").getDestinationOfFeatureMap().getSourceFeatures().first().getName());
		// The procedure exists exactly when the flag says so.
		assertEquals(procedure, classifier(model, "sales", "refresh_totals") != null);
		// broken stands for the statement that does not parse, which must leave nothing in the
		// model.
		assertNull(classifier(model, "sales", "broken"));
	}

	@Test
	void importsPostgreSqlAndOracleScripts() throws Exception {
		// The generic bridge needs the dialect named through Script language, and Miscellaneous
		// passes -s= with the path of params.txt.
		MIRStoreModel postgres = importScript("MIRDdlScriptImportInterface", "shop_pg.sql", "Script language=PostgreSQL",
				"Miscellaneous=-s=" + resource("params.txt"));
		assertShop(postgres, true);
		assertTrue(classifier(postgres, "sales", "big_orders") instanceof MIRClass);
		// The dialect bridge for Oracle needs no language option.
		assertShop(importScript("DdlScriptOracleImport", "shop_ora.sql"), true);
	}

	@Test
	void eachDialectBridgeImportsItsScript() throws Exception {
		assertShop(importScript("DdlScriptSqlServerImport", "shop_mssql.sql"), true);
		assertShop(importScript("DdlScriptTeradataImport", "shop_td.sql"), true);
		// All five Hive bridges read the same script and must give the same model.
		for (String bridge : new String[] { "DdlScriptApacheHiveQLImport", "DdlScriptClouderaEnterpriseHiveQLImport",
				"DdlScriptClouderaImpalaHiveQLImport", "DdlScriptHortonworksHiveQLImport", "DdlScriptMapRHiveQLImport" }) {
			MIRStoreModel hive = importScript(bridge, "shop_hive.hql");
			assertShop(hive, false);
			// PARTITIONED BY columns are columns of the table
			assertNotNull(classifier(hive, "sales", "orders").getFeature("ordered"));
		}
	}

	@Test
	void filtersKeepWhatTheyName() throws Exception {
		// The filter is written in upper case, yet the schema stored as crm is kept and sales is
		// dropped.
		MIRStoreModel crm = importScript("DdlScriptOracleImport", "shop_ora.sql", "Schemas=CRM");
		assertNotNull(classifier(crm, "crm", "customers"));
		assertNull(dataPackage(crm, "sales"));
		// The semicolon-separated patterns keep names ending in s, then drop those ending in
		// totals and the exact name orders. This leaves customers and customer_orders.
		MIRStoreModel tables = importScript("DdlScriptOracleImport", "shop_ora.sql", "Tables, Views=%s; NOT %totals; NOT 'orders'");
		assertNotNull(classifier(tables, "crm", "customers"));
		assertNotNull(classifier(tables, "sales", "customer_orders"));
		// a table left out is only the view's source, made by the view parser: no columns, no keys
		assertEquals(0, classifier(tables, "sales", "orders").getFeatureCount());
		assertEquals(0, ((MIRClass) classifier(tables, "sales", "orders")).getKeyCount());
		assertNull(classifier(tables, "sales", "order_totals"));
	}

	/** A dump's extension, its comment and a trigger make nothing; a check with ">" keeps the columns after it. */
	@Test
	void aPostgreSqlDumpKeepsItsTableAndMakesNothingOfExtensionsAndTriggers() throws Exception {
		// The dump's tables must be read from the sales schema.
		MIRStoreModel dump = importScript("MIRDdlScriptImportInterface", "dump_pg.sql", "Script language=PostgreSQL");
		MIRClass items = (MIRClass) classifier(dump, "sales", "items");
		assertNotNull(items.getFeature("price"));
		assertEquals("id", items.getPrimaryCandidateKey().getAttributes().first().getName());
		// The dump puts nothing into a public schema package.
		assertNull(dataPackage(dump, "public"));
		assertNull(classifier(dump, "sales", "audit"));
	}

	/**
	 * Returns null for a schema that the import left out.
	 */
	private static MIRDataPackage dataPackage(MIRStoreModel model, String schema) {
		return model.getDataPackage(schema);
	}
}
