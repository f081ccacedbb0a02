/*
 * Feeds a recorded Engine API answer, read as JSON from the test resources, to the GetProperties
 * wrapper. It checks what the wrapper fills into the SheetObject given to its constructor. The
 * wrapper builds its request from the handle passed at construction. handleResponse copies title,
 * dimensions and measures into the object, or throws on an error reply.
 */
package MITI.bridges.qliksense.Import.Wrappers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.Test;

import MITI.MIRException;
import MITI.bridges.qliksense.Import.QlikSenseObject.SheetObject;

/** The Qlik Sense GetProperties wrapper of a sheet object (part 069), on an Engine API answer. */
class GetSheetObjectPropertiesTest {

	@Test
	void readsTitleDimensionsAndMeasuresOfASheetObject() throws Exception {
		JSONObject answer = (JSONObject) new JSONParser().parse(new InputStreamReader(getClass().getResourceAsStream("/qliksense/sheet-object.json"), StandardCharsets.UTF_8));
		SheetObject sheetObject = new SheetObject();
		GetSheetObjectProperties request = new GetSheetObjectProperties(12, sheetObject);
		// The handle given as the int 12 comes back as a Long in the request map; 7 goes to
		// getRequest but does not replace the handle.
		assertEquals(12L, request.getRequest(7).get("handle"));
		request.handleResponse(answer);
		// A title starting with = is an expression: the name drops the leading =, while the name
		// expression keeps it.
		assertEquals("'Sales ' & Year(Today())", sheetObject.getName());
		assertEquals("='Sales ' & Year(Today())", sheetObject.getNameExpression());
		assertEquals("master-chart-1", sheetObject.extendsId);
		assertEquals("Count(OrderId) > 0", sheetObject.calcCondition);
		assertEquals("[Region]", sheetObject.dimensionFieldExpresions.get(0).expression);
		assertEquals("=Upper(Country)", sheetObject.dimensionFieldExpresions.get(1).expression);
		assertEquals(List.of("Sales region"), sheetObject.dimensionFieldLables);
		// Dimensions and measures that refer to library items are kept as id maps apart from the
		// inline expressions.
		assertEquals(Map.of("dim-customer", "1"), sheetObject.dimensionIds);
		assertEquals(Map.of("measure-margin", ""), sheetObject.measureIds);
		assertEquals("Revenue", sheetObject.measureFieldExpressions.get(0).label);
		assertEquals(List.of("Avg(Amount)"), sheetObject.measureFieldExpressions.get(1).measureFieldExpressions);
		JSONObject error = (JSONObject) new JSONParser().parse("{\"error\": {\"code\": -32602, \"message\": \"Invalid handle\"}}");
		// An error member in the answer makes handleResponse throw MIRException instead of filling
		// the object.
		assertThrows(MIRException.class, () -> new GetSheetObjectProperties(99, new SheetObject()).handleResponse(error));
	}
}
