/*
 * Parses data flow script text with ScriptProcessor.processScript and checks the objects it
 * yields. These are the parameters with their default values, one object per "~>" statement in
 * script order, and the fields specific to each statement type. The second test passes statements
 * written out of order to DataFactoryImport.normalize. normalize returns them with each object
 * placed after the objects it reads, and it drops a statement that reads a stream no statement
 * defines.
 */
package MITI.bridges.azuredatafactory.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.BasicScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.ExistsScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.GenericScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.JoinScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.SelectScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.SourceScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.SplitScriptObj;

/** The rules of the data flow script reader (part 038) that the data flow imports rest on. */
class DataFlowScriptTest {

	/**
	 * Seven statements: a parameters block, a source, a three-way split, a negated exists, a
	 * select, a left join and a window. The source query contains a quoted "~>" and ")" with
	 * escaped quotes, and the braced column {order id} contains a space.
	 */
	private static final String SCRIPT = "parameters{\n\tregion as string ('EU'),\n\tlimit as integer\n}\n"
			+ "source(output(\n\t\t{order id} as integer,\n\t\tnote as string\n\t),\n\tquery: 'select * from t where note = \\'a ~> b)\\'',\n\tformat: 'query') ~> src\n"
			+ "src split(amount > 100,\n\tamount > 10,\n\tdisjoint: false) ~> parts@(big, medium, small)\n"
			+ "parts@small, src exists(id == id2 && note != 'x=y',\n\tnegate:true) ~> notSmall\n"
			+ "parts@big select(mapColumn(\n\t\t{order id},\n\t\tcomment = note\n\t)) ~> picked\n"
			+ "picked, notSmall join(picked@{order id} <= notSmall@id,\n\tjoinType:'left') ~> joined\n"
			+ "joined window(over(id)) ~> windowed\n";

	@Test
	void readsStatementsWithTheirPredecessorsParametersAndQuotedText() {
		ScriptProcessor.DFSMetadata metadata = ScriptProcessor.processScript(SCRIPT);
		// A parameter without a default value gets empty value text, so it shows as "limit=".
		assertEquals(List.of("region='EU'", "limit="),
				metadata.getParameters().stream().map(p -> p.getName() + "=" + p.getValueText()).collect(Collectors.toList()));

		// The map allows lookup by id. Collectors.toMap throws on duplicate keys, which works here
		// only because every id in this script is unique.
		Map<String, BasicScriptObj> objects = metadata.getObjects().stream().collect(Collectors.toMap(BasicScriptObj::getId, o -> o));
		// The parameters block yields no object, so six ids remain, in the order they are written.
		assertEquals(List.of("src", "parts", "notSmall", "picked", "joined", "windowed"),
				metadata.getObjects().stream().map(BasicScriptObj::getId).collect(Collectors.toList()));

		// a quoted ~> and bracket stay in the source's query; a braced name loses its braces
		SourceScriptObj source = (SourceScriptObj) objects.get("src");
		assertEquals("select * from t where note = \\'a ~> b)\\'", source.getQuery());
		assertEquals("order id", source.getSchemaFields().get(0).getName());
		assertEquals("integer", source.getSchemaFields().get(0).getTypeName());

		// a split names one output per branch, the last one without condition
		SplitScriptObj split = (SplitScriptObj) objects.get("parts");
		// A split yields ids of the form stream@output. They are sorted because the order of
		// getIds is not what this test checks.
		assertEquals(List.of("parts@big", "parts@medium", "parts@small"), split.getIds().stream().sorted().collect(Collectors.toList()));
		assertEquals("amount > 10", split.getExpression("parts@medium"));
		// The last output takes the rows that no condition matched, so it has no expression.
		assertNull(split.getExpression("parts@small"));

		// a condition with == and != is not a column assignment
		ExistsScriptObj exists = (ExistsScriptObj) objects.get("notSmall");
		// Predecessors keep the order in which they are written before the function.
		assertEquals(List.of("parts@small", "src"), exists.getPredecessors());
		assertEquals("id == id2 && note != 'x=y'", exists.getCondition());
		assertTrue(exists.isNegate());

		SelectScriptObj select = (SelectScriptObj) objects.get("picked");
		assertEquals("order id", select.getMapping().get(0).getLeftOperand());
		// A bare column has no right operand, while "comment = note" splits into left and right
		// around the '='.
		assertNull(select.getMapping().get(0).getRightOperand());
		assertEquals("comment=note", select.getMapping().get(1).getLeftOperand() + "=" + select.getMapping().get(1).getRightOperand());

		JoinScriptObj join = (JoinScriptObj) objects.get("joined");
		// The join condition text keeps the stream@column references and the braces as written.
		assertEquals("picked@{order id} <= notSmall@id", join.getJoinConditionText());
		assertEquals("left", join.getJoinTypeText());

		// A function without a dedicated type, such as window, becomes a GenericScriptObj.
		assertEquals("window", ((GenericScriptObj) objects.get("windowed")).getFunctionName());
	}

	@Test
	void ordersEachObjectAfterItsPredecessorsAndDropsWhatReadsAnUnknownStream() {
		// out reads joined, and joined reads a and parts@b, all before they are defined. lost
		// reads the stream nowhere, which no statement defines. After normalize, a comes before
		// parts, parts before joined, joined before out, and lost is gone.
		List<BasicScriptObj> parsed = ScriptProcessor.processScript(
				"joined sink() ~> out\na, parts@b join(x == y) ~> joined\nsource() ~> a\na split(x > 1) ~> parts@(b, c)\nnowhere filter(x) ~> lost\n").getObjects();
		assertEquals(List.of("a", "parts", "joined", "out"),
				DataFactoryImport.normalize(parsed).stream().map(BasicScriptObj::getId).collect(Collectors.toList()));
	}
}
