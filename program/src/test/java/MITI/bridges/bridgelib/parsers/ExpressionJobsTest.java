/*
 * Checks how the SQL lineage analyzer turns view statements, stored procedure text, classifier map
 * operations and BI formulas into feature maps with source and control features. A small store
 * model with orders, customers and regions tables is built in memory; some tests save it to a .mir
 * file, run the "sql" command of MIRModelBridges.run on that file and load the result back, while
 * others call SqlLineage.parse directly on a map. sources and controls reduce a feature map to
 * sorted "table.column" names, so the assertions compare plain sets. The formula helper builds a
 * map whose classifier map reads orders and customers, which is the context the analyzer resolves
 * unqualified names against.
 */
package MITI.bridges.bridgelib.parsers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMIXImport;
import MITI.util.log.MIRLogger;

/** The jobs of the expression analyzer (part 070): SQL of views and operations, BI formulas, through the program's analyzer. */
class ExpressionJobsTest {

	/**
	 * A fresh temporary directory per test holds the .mir file that runSql writes and reads back.
	 */
	@TempDir
	Path tmp;

	/** A model of two tables, orders and customers, in package sales. */
	private static MIRStoreModel model() {
		// The model's system type is POSTGRESQL, the dialect the analyzer is given when the file
		// is read back by the sql command.
		MIRStoreModel model = new MIRStoreModel();
		model.setName("shop");
		model.setSystemType("POSTGRESQL");
		MIRDesignPackage sales = new MIRDesignPackage();
		sales.setName("sales");
		model.addDesignPackage(sales);
		// Three tables go into the sales package; the column names repeat across tables (id in
		// orders and customers) so that tests can check ambiguous names.
		table(sales, "orders", "id", "cust_id", "amount", "status");
		table(sales, "customers", "id", "name", "region");
		table(sales, "regions", "code", "label");
		return model;
	}

	private static void table(MIRDesignPackage sales, String name, String... columns) {
		MIRClass table = new MIRClass();
		table.setName(name);
		sales.addNamespaceElement(table);
		for (String column : columns) {
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(column);
			table.addFeature(attribute);
		}
	}

	private static MIRDesignPackage sales(MIRModel model) {
		// Throws ClassCastException if the model is not a store model, and returns null if it has
		// no "sales" package.
		return ((MIRStoreModel) model).getDesignPackage("sales");
	}

	private static MIRClassifier classifier(MIRModel model, String name) {
		return (MIRClassifier) sales(model).getNamespaceElement(name);
	}

	/** The source features of a feature map as table.column names. */
	private static Set<String> sources(MIRFeatureMap map) {
		// A TreeSet sorts the names and drops duplicates, so a column read twice counts once and
		// the comparison with Set.of ignores order.
		Set<String> names = new TreeSet<>();
		for (MIRFeature feature : map.getSourceFeatures())
			names.add(feature.getClassifier().getName() + "." + feature.getName());
		return names;
	}

	private static Set<String> controls(MIRFeatureMap map) {
		Set<String> names = new TreeSet<>();
		// Control features are the columns that decide a value, such as those in a CASE condition,
		// as opposed to the columns the value is read from.
		for (MIRFeature feature : map.getControlFeatures())
			names.add(feature.getClassifier().getName() + "." + feature.getName());
		return names;
	}

	private MIRModel runSql(MIRModel model) throws Exception {
		String file = tmp.resolve("shop.mir").toString();
		// The model is written to the file, the sql command rewrites the same file with the
		// analyzer's lineage, and the file is loaded back, so the returned model is a new object.
		new MIRMIXExport().run(file, model);
		// Output of the run is thrown away; only the exit code 0 is checked.
		assertEquals(0, MIRModelBridges.run(new String[] { "sql", file }, new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8)));
		return MIRMIXImport.load(new java.io.File(file));
	}

	@Test
	void viewColumnsReadTheirSourceColumns() throws Exception {
		MIRStoreModel model = model();
		MIRSQLViewEntity view = new MIRSQLViewEntity();
		view.setName("v");
		// The view mixes an aggregate, a CASE, a join under aliases and a UNION ALL branch, so one
		// statement covers sources, controls and multi-branch operations.
		view.setViewStatement("SELECT c.region AS region, SUM(o.amount) AS total,\n"
				+ " CASE WHEN o.status = 'C' THEN 'closed' ELSE c.name END AS state\n"
				+ "FROM sales.orders o JOIN customers c ON o.cust_id = c.id WHERE o.amount > 0 GROUP BY c.region, o.status, c.name\n"
				+ "UNION ALL SELECT name, 0, 'none' FROM customers");
		sales(model).addNamespaceElement(view);
		// read twice, as an import run again over its model does: the second reading replaces the first
		MIRClassifier v = classifier(runSql(runSql(model)), "v");
		MIRClassifierMap map = v.getDestinationOfClassifierMap();
		// The map's sources are read through first and last and compared as a set, so the order in
		// which orders and customers are kept does not matter.
		assertEquals(Set.of("customers", "orders"), Set.of(map.getSourceClassifiers().first().getName(), map.getSourceClassifiers().last().getName()));
		// The first branch's c.region and the second branch's bare name both feed region, giving
		// customers.region and customers.name.
		assertEquals(Set.of("customers.region", "customers.name"), sources(v.getFeature("region").getDestinationOfFeatureMap()));
		MIRFeatureMap total = v.getFeature("total").getDestinationOfFeatureMap();
		assertEquals(Set.of("orders.amount"), sources(total));
		// Branch expressions are joined with " | ", the UNION ALL branch's 0 coming before the
		// first branch's SUM(o.amount).
		assertEquals("0 | SUM(o.amount)", total.getOperation());
		MIRFeatureMap state = v.getFeature("state").getDestinationOfFeatureMap();
		assertEquals(Set.of("customers.name"), sources(state));
		// o.status appears only in the CASE condition, so it is a control rather than a source of
		// state.
		assertEquals(Set.of("orders.status"), controls(state));
		assertEquals("'none' | CASE WHEN o.status = 'C' THEN 'closed' ELSE c.name END", state.getOperation());
		// The count is 2 even though customers is read in both branches of the union.
		assertEquals(2, ((MIRSQLViewEntity) v).getDestinationOfSQLViewAssociationCount());
	}

	@Test
	void printedOperationReadsBackWithTheSameSources() {
		MIRStoreModel model = model();
		MIRClassifier orders = classifier(model, "orders");
		MIRClassifier customers = classifier(model, "customers");
		MIRClass target = new MIRClass();
		MIRClassifierMap map = new MIRClassifierMap();
		map.addDestinationClassifier(target);
		map.setOperation("SELECT CASE WHEN o.amount > 10 THEN UPPER(c.name) ELSE o.status END AS label FROM orders o, customers c");
		// The lineage is built on the in-memory model with 0 for both numeric arguments; nothing
		// is written to a file.
		SqlLineage lineage = new SqlLineage(MIRLogger.getLogger(), model, 0, 0);
		// The target class starts with no features, so the analyzer calls this factory to create
		// an attribute for each column the SELECT names, here label.
		lineage.factory = (destination, name, position) -> {
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(name);
			destination.addFeature(attribute);
			return attribute;
		};
		// parse returns true when the text is read; the new label attribute then carries a feature
		// map holding the CASE expression.
		assertTrue(lineage.parse(map));
		MIRFeatureMap label = target.getFeature("label").getDestinationOfFeatureMap();

		MIRClassifierMap again = new MIRClassifierMap();
		again.addSourceClassifier(orders);
		again.addSourceClassifier(customers);
		MIRFeatureMap formula = new MIRFeatureMap();
		again.addFeatureMap(formula);
		formula.addDestinationFeature(new MIRAttribute());
		// The operation text stored on label is parsed again as a formula over orders and
		// customers; both readings must give the same sources.
		formula.setOperation(label.getOperation());
		assertTrue(lineage.parse(formula));
		assertEquals(sources(label), sources(formula));
		// o.amount is only in the CASE condition, so the sources are the two branch values,
		// customers.name and orders.status.
		assertEquals(Set.of("customers.name", "orders.status"), sources(formula));
	}

	/** A feature map of a destination feature whose classifier map reads orders and customers. */
	private static MIRFeatureMap formula(MIRModel model, String text) {
		MIRClassifierMap map = new MIRClassifierMap();
		map.addSourceClassifier(classifier(model, "orders"));
		map.addSourceClassifier(classifier(model, "customers"));
		MIRFeatureMap formula = new MIRFeatureMap();
		map.addFeatureMap(formula);
		formula.addDestinationFeature(new MIRAttribute());
		// The destination attribute has no name and no classifier; only the source classifiers of
		// the enclosing map are used to resolve column names.
		formula.setOperation(text);
		return formula;
	}

	@Test
	void biFormulasReadTheirSourceColumnsThroughEachLexer() {
		MIRStoreModel model = model();
		// Tableau (tool 16): bracket names, IF/ELSEIF, and IIF whose first argument is a condition in the catalogue
		MIRFeatureMap tableau = formula(model, "IF [amount] > 10 THEN SUM([amount]) ELSEIF [status] = 'X' THEN 0 ELSE IIF([region] = 'N', [name], 'other') END");
		// Tool code 16 selects the lexer for this formula syntax; amount counts as a source
		// through SUM and as a control through the first IF condition.
		assertTrue(new SqlLineage(MIRLogger.getLogger(), model, 16, 0).parse(tableau));
		assertEquals(Set.of("orders.amount", "customers.name"), sources(tableau));
		assertEquals(Set.of("orders.amount", "orders.status", "customers.region"), controls(tableau));
		// BO Designer (tool 3): @Select(Class\Object) names the object of a class
		MIRFeatureMap designer = formula(model, "@Select(orders\\amount) * 2");
		assertTrue(new SqlLineage(MIRLogger.getLogger(), model, 3, 0).parse(designer));
		assertEquals(Set.of("orders.amount"), sources(designer));
	}

	@Test
	void textThatDoesNotParseEndsInTheAnalyzersMessage() throws Exception {
		MIRStoreModel model = model();
		MIRSQLViewEntity view = new MIRSQLViewEntity();
		view.setName("broken");
		// A trailing comma in the select list and a WHERE with no condition make the statement
		// unreadable.
		view.setViewStatement("SELECT o.id,\n FROM orders o WHERE");
		sales(model).addNamespaceElement(view);
		MIRClassifier broken = classifier(runSql(model), "broken");
		// The unreadable view gets no columns from the sql job, and the job still exits with 0
		// inside runSql.
		assertEquals(0, broken.getFeatureCount());
		MIRFeatureMap formula = formula(model, "SUM([amount]");
		// The unclosed parenthesis makes parse return false, and the next line checks that no
		// source feature was added.
		assertFalse(new SqlLineage(MIRLogger.getLogger(), model, 16, 0).parse(formula));
		assertEquals(0, formula.getSourceFeatureCount());
	}

	@Test
	void operationStatementsMapIntoTheTableTheyWrite() throws Exception {
		MIRStoreModel model = model();
		MIRStoredProcedure procedure = new MIRStoredProcedure();
		procedure.setName("load");
		// DELETE writes no columns; the INSERT column list maps by position, so name reads status
		// and region reads amount * 2.
		procedure.setDescription("DELETE FROM customers;\nINSERT INTO customers (name, region) SELECT status, amount * 2 FROM orders WHERE id > 5;");
		sales(model).addNamespaceElement(procedure);
		// a table created with typed columns writes no query, and the statements after it are still read
		MIRStoredProcedure create = new MIRStoredProcedure();
		create.setName("load_regions");
		// CREATE TABLE adds no mapping; the INSERT without a column list then maps by position
		// onto regions' columns, so code reads region and label reads name.
		create.setDescription("CREATE TABLE regions (code VARCHAR(10), label VARCHAR(40));\nINSERT INTO regions SELECT region, name FROM customers;");
		sales(model).addNamespaceElement(create);
		MIRModel loaded = runSql(model);
		MIRClassifier customers = classifier(loaded, "customers");
		assertEquals(Set.of("orders.status"), sources(customers.getFeature("name").getDestinationOfFeatureMap()));
		MIRFeatureMap region = customers.getFeature("region").getDestinationOfFeatureMap();
		assertEquals(Set.of("orders.amount"), sources(region));
		// The operation keeps the select expression as written, without its alias or the WHERE
		// clause.
		assertEquals("amount * 2", region.getOperation());
		assertEquals(Set.of("customers.name"), sources(classifier(loaded, "regions").getFeature("label").getDestinationOfFeatureMap()));
	}

	@Test
	void namesResolveQualifiedAliasedAndAmbiguous() {
		MIRStoreModel model = model();
		MIRClass target = new MIRClass();
		MIRClassifierMap map = new MIRClassifierMap();
		map.addDestinationClassifier(target);
		// The target columns are created up front, so their names must match the SELECT aliases
		// for the analyzer to attach feature maps.
		for (String column : new String[] { "oid", "any_id", "total", "n" }) {
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(column);
			target.addFeature(attribute);
		}
		// The statement combines a WITH query, a table alias, a join, a derived table x and a bare
		// id that both orders and customers have.
		map.setOperation("WITH big AS (SELECT name AS n FROM customers WHERE region = 'N')\n"
				+ "SELECT o.id AS oid, id AS any_id, x.total, big.n FROM orders o JOIN customers c ON o.cust_id = c.id\n"
				+ "JOIN (SELECT cust_id, SUM(amount) AS total FROM orders GROUP BY cust_id) x ON x.cust_id = c.id, big");
		assertTrue(new SqlLineage(MIRLogger.getLogger(), model, 0, 0).parse(map));
		// qualified: o.id is the id of orders only
		assertEquals(Set.of("orders.id"), sources(target.getFeature("oid").getDestinationOfFeatureMap()));
		// ambiguous: id without a qualifier reads the id of both tables
		assertEquals(Set.of("orders.id", "customers.id"), sources(target.getFeature("any_id").getDestinationOfFeatureMap()));
		// aliased: x.total is the SUM of the derived table x, big.n the name of the WITH query big
		MIRFeatureMap total = target.getFeature("total").getDestinationOfFeatureMap();
		assertEquals(Set.of("orders.amount"), sources(total));
		assertEquals("SUM(amount)", total.getOperation());
		assertEquals(Set.of("customers.name"), sources(target.getFeature("n").getDestinationOfFeatureMap()));
		// a WITH query read under an alias
		MIRClass aliased = new MIRClass();
		MIRClassifierMap withAlias = new MIRClassifierMap();
		withAlias.addDestinationClassifier(aliased);
		MIRAttribute n = new MIRAttribute();
		n.setName("n");
		aliased.addFeature(n);
		// The WITH query big is read under alias b, so b.n must reach through the alias to
		// customers.name.
		withAlias.setOperation("WITH big AS (SELECT name AS n FROM customers) SELECT b.n FROM big b");
		assertTrue(new SqlLineage(MIRLogger.getLogger(), model, 0, 0).parse(withAlias));
		assertEquals(Set.of("customers.name"), sources(n.getDestinationOfFeatureMap()));
	}

	@Test
	void joinedTablesInParenthesesAsPostgresqlWritesThemReadEachTable() {
		MIRStoreModel model = model();
		MIRClass target = new MIRClass();
		MIRClassifierMap map = new MIRClassifierMap();
		map.addDestinationClassifier(target);
		for (String column : new String[] { "amount", "label", "n" }) {
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(column);
			target.addFeature(attribute);
		}
		// a parenthesised joined table, and a derived table whose query starts after two '('
		map.setOperation("SELECT o.amount, r.label, x.n FROM (((sales.orders o JOIN sales.customers c ON ((c.id = o.cust_id)))\n"
				+ " JOIN sales.regions r ON (((r.code)::text = (c.region)::text)))\n"
				+ " LEFT JOIN ((SELECT name AS n FROM customers) UNION (SELECT status FROM orders)) x ON ((x.n = c.name)))");
		// The last argument is 5 here instead of the 0 used elsewhere.
		assertTrue(new SqlLineage(MIRLogger.getLogger(), model, 0, 5).parse(map));
		assertEquals(Set.of("orders.amount"), sources(target.getFeature("amount").getDestinationOfFeatureMap()));
		assertEquals(Set.of("regions.label"), sources(target.getFeature("label").getDestinationOfFeatureMap()));
		// contains is used because n reads both branches of the union; the test requires
		// customers.name among them and does not fix the rest.
		assertTrue(sources(target.getFeature("n").getDestinationOfFeatureMap()).contains("customers.name"));
	}
}
