/*
 * Parses short DDL scripts for one database type into a fresh MIRStoreModel, with a
 * DdlParserObserver filing each object under the package "s", and then looks the objects up by
 * name. The checks cover where routine bodies end (nested END, semicolons inside brackets and
 * dollar quotes, / and GO), how a column definition is split into type, default and nullability,
 * and how LiteralMatcher with ShellParameters replaces only real references.
 */
package MITI.ddl.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.Map;

import org.junit.jupiter.api.Test;

import MITI.ddl.util.DdlParserObserver;
import MITI.ddl.util.LiteralMatcher;
import MITI.ddl.util.ShellParameters;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRStoreModel;

/** The rules the DDL import rests on: where statements end, what a column definition holds, which references are replaced. */
class DdlParserRulesTest {

	private static MIRStoreModel parse(DdlParser.DatabaseType type, String script) throws Exception {
		MIRStoreModel model = new MIRStoreModel();
		// The system type is set from the enum name before parsing starts.
		model.setSystemType(type.name());
		// The package name "s" passed here must match the one object() reads back.
		new DdlParser().parse(type, new StringReader(script), new DdlParserObserver(model, "s", null, null, null));
		return model;
	}

	private static MIRClassifier object(MIRStoreModel model, String name) {
		// The cast assumes that the named element is a classifier.
		return (MIRClassifier) model.getDataPackage("s").getNamespaceElement(name);
	}

	@Test
	void routineBodiesRunToTheirEnd() throws Exception {
		// IF, LOOP and CASE each close with their own END inside the body, so only END p followed
		// by / ends the procedure.
		MIRStoreModel oracle = parse(DdlParser.DatabaseType.ORACLE, "CREATE PROCEDURE p AS n NUMBER;\nBEGIN\n IF n > 0 THEN n := 0; END IF;\n"
				+ " LOOP EXIT; END LOOP;\n n := CASE WHEN n = 1 THEN 2 END;\nEND p;\n/\nCREATE TABLE t (id INT);");
		assertTrue(object(oracle, "p").getDescription().endsWith("END p"));
		// One feature in t shows that parsing resumed at the next statement after the routine.
		assertEquals(1, object(oracle, "t").getFeatureCount());
		// The semicolons after BEGIN TRAN and inside [t;x] must not end the procedure; GO ends
		// each batch.
		MIRStoreModel sqlServer = parse(DdlParser.DatabaseType.SQLSERVER,
				"CREATE PROCEDURE p AS\nBEGIN\n BEGIN TRAN;\n DELETE FROM [t;x];\n COMMIT;\nEND\nGO\nCREATE TABLE t (id INT)\nGO");
		assertTrue(object(sqlServer, "p").getDescription().endsWith("END"));
		assertEquals(1, object(sqlServer, "t").getFeatureCount());
		MIRStoreModel postgres = parse(DdlParser.DatabaseType.POSTGRESQL,
				"CREATE FUNCTION p() RETURNS void AS $body$ BEGIN DELETE FROM t; END; $body$ LANGUAGE plpgsql; -- done;\nCREATE TABLE t (id INT);");
		// The description ends at plpgsql, so the semicolons inside the $body$ quotes did not cut
		// it short, and the trailing -- comment was left out.
		assertTrue(object(postgres, "p").getDescription().endsWith("plpgsql"));
		assertEquals(1, object(postgres, "t").getFeatureCount());
	}

	@Test
	void columnDefinitionsKeepTheirTypeAndOptionsApart() throws Exception {
		// The default carries a sign, b carries CHARACTER SET and NOT CASESPECIFIC options, and c
		// has a comma inside angle brackets.
		MIRStoreModel model = parse(DdlParser.DatabaseType.TERADATA, "CREATE TABLE t (a DECIMAL(12,2) DEFAULT -1 NOT NULL,"
				+ " b VARCHAR(10) CHARACTER SET LATIN NOT CASESPECIFIC, c STRUCT<x:INT, y:STRING>)");
		MIRFeature a = object(model, "t").getFeature("a");
		assertEquals("DECIMAL(12,2)", a.getType().getName());
		assertEquals("-1", a.getInitialValue());
		// NOT NULL makes the column required.
		assertFalse(a.getOptional());
		assertEquals("VARCHAR(10)", object(model, "t").getFeature("b").getType().getName());
		// The native type keeps its inner comma and space. The count of 3 below shows that the
		// comma did not start a new column.
		assertEquals("STRUCT<x:INT, y:STRING>", object(model, "t").getFeature("c").getType().getNativeDataType());
		assertEquals(3, object(model, "t").getFeatureCount());
	}

	@Test
	void shellParametersReplaceTheirReferencesOnly() {
		// Trace: ${S}.t becomes sales.t, $S becomes sales, %S% becomes sales, the quoted \$S is
		// escaped, $Y has no value and stays, and ${S}x becomes salesx because the braces end the
		// name.
		String text = "${S}.t $S %S% \"\\$S\" $Y ${S}x";
		LiteralMatcher matcher = new LiteralMatcher(text);
		matcher.addPatternPair("%", "%");
		matcher.addPatternPair("${", "}");
		// A null end means the name after $ has no closing mark.
		matcher.addPatternPair("$", null);
		// Inside double quotes a backslash escapes the next character, so "\$S" is kept as
		// written.
		matcher.addEscapePair('"', '"', '\\');
		ShellParameters parameters = new ShellParameters(text, matcher, Map.of("S", "sales"));
		assertEquals("sales.t sales sales \"\\$S\" $Y salesx", parameters.processShellParameters());
		// Each reference form that was replaced is recorded as its own key with the value used.
		assertEquals(Map.of("${S}", "sales", "$S", "sales", "%S%", "sales"), parameters.getSubstitutions());
	}
}
