/*
 * Checks two rules without a database server: how FilterValidator picks schemas from a set
 * supplied by the in-memory Schemas provider, with its warnings captured through MIRLogger, and
 * how the sql command handles PostgreSQL casts in a view statement. The second test builds a small
 * model in code, writes it with MIRMIXExport, runs sql on that file and reloads it to read the
 * view's feature maps.
 */
package MITI.bridges.jdbc4;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.FilterValidator;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMIXImport;
import MITI.util.log.MIRLogger;
import MITI.util.log.TextLogEventHandler;

/** The rules the JDBC jobs rest on: the schema filter's validation, and PostgreSQL's casts in view SQL. */
class JdbcRulesTest {

	@TempDir
	Path tmp;

	/** The database's schemas; what the validator drops is recorded. */
	private static class Schemas implements FilterValidator.ISchemaNamesProvider {
		/**
		 * A LinkedHashSet keeps the names in the order given.
		 */
		final Set<String> names;
		/**
		 * Null until the validator calls clearFilteredSchemes; then it holds the set passed.
		 */
		Set<String> dropped;

		Schemas(String... names) {
			this.names = new LinkedHashSet<>(List.of(names));
		}

		@Override
		public Set<String> getAllSchemaNames() {
			return names;
		}

		@Override
		public void clearFilteredSchemes(Set<String> filteredSchema) {
			// The first test expects the names the filter leaves out here, e.g. public for the
			// filter sales;hr;nosuch.
			dropped = filteredSchema;
		}
	}

	@Test
	void theSchemaFilterKeepsWhatItNamesAndWarnsAboutTheRest() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Routes the logger into the buffer so the warnings can be asserted; clear drops anything
		// logged before.
		MIRLogger.init(new TextLogEventHandler(new PrintStream(log, true, StandardCharsets.UTF_8)));
		MIRLogger.clear();

		Schemas schemas = new Schemas("sales", "hr", "public");
		// validateSchema returns the kept names; nosuch, absent from the database, only produces a
		// logged warning.
		assertEquals(Set.of("sales", "hr"), new FilterValidator("sales;hr;nosuch").validateSchema(schemas, true));
		assertEquals(Set.of("public"), schemas.dropped);
		assertTrue(log.toString(StandardCharsets.UTF_8).contains("'nosuch'"), log.toString());

		// patterns, NOT, and names compared in any case when the database is not case sensitive
		assertEquals(Set.of("hr"), new FilterValidator("h%;NOT sales").validateSchema(new Schemas("sales", "hr", "public"), true));
		// With false as second argument the names are compared ignoring case, so SALES keeps
		// sales.
		assertEquals(Set.of("sales"), new FilterValidator("SALES", false).validateSchema(new Schemas("sales", "hr"), true));

		// a filter that keeps nothing is told; no filter keeps all, but a database without schemas is an error
		log.reset();
		// x% matches no schema: the result is empty and the log says so.
		assertEquals(Set.of(), new FilterValidator("x%").validateSchema(new Schemas("sales"), true));
		assertTrue(log.toString(StandardCharsets.UTF_8).contains("No schema of the database matches the schema filter"), log.toString());
		// An empty filter keeps every schema; a null filter on a database with no schemas throws
		// MIRException.
		assertEquals(Set.of("sales"), new FilterValidator("").validateSchema(new Schemas("sales"), true));
		assertThrows(MIRException.class, () -> new FilterValidator(null).validateSchema(new Schemas(), true));
	}

	@Test
	void postgreSqlCastsInViewSqlKeepTheirSourceColumns() throws Exception {
		MIRStoreModel model = new MIRStoreModel();
		model.setName("shop");
		model.setSystemType("POSTGRESQL");
		MIRDesignPackage sales = new MIRDesignPackage();
		sales.setName("sales");
		model.addDesignPackage(sales);
		MIRClass orders = new MIRClass();
		orders.setName("orders");
		sales.addNamespaceElement(orders);
		for (String name : new String[] { "id", "amount", "status" }) {
			MIRAttribute column = new MIRAttribute();
			column.setName(name);
			orders.addFeature(column);
		}
		MIRSQLViewEntity view = new MIRSQLViewEntity();
		view.setName("v");
		// The statement is written as PostgreSQL returns view definitions, with :: casts on
		// columns and on a literal.
		view.setViewStatement(" SELECT (o.amount)::numeric(10,2) AS amount,\n    (o.status)::character varying AS status\n"
				+ "   FROM sales.orders o\n  WHERE (o.id > (5)::bigint);");
		sales.addNamespaceElement(view);
		String file = tmp.resolve("shop.mir").toString();
		new MIRMIXExport().run(file, model);
		// The sql command works on the written file; its printed output is discarded and only the
		// exit code and the reloaded model are checked.
		assertEquals(0, MIRModelBridges.run(new String[] { "sql", file }, new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8)));

		MIRClassifier v = (MIRClassifier) ((MIRStoreModel) MIRMIXImport.load(new File(file))).getDesignPackage("sales").getNamespaceElement("v");
		MIRFeatureMap amount = v.getFeature("amount").getDestinationOfFeatureMap();
		assertEquals("amount", amount.getSourceFeatureIterator().next().getName());
		// The operation text shows the :: cast rewritten as CAST((o.amount) AS numeric(10,2)).
		assertTrue(amount.getOperation().contains("CAST((o.amount) AS numeric(10,2))"), amount.getOperation());
		// The cast to character varying still maps status back to the status column.
		assertEquals("status", v.getFeature("status").getDestinationOfFeatureMap().getSourceFeatureIterator().next().getName());
	}
}
