/*
 * Adapts a Jackson JSON tree to the INodeParameter interface so JSON-encoded parameters can be
 * walked like element parameters. create parses text and wraps the root, and each child accessor
 * wraps the nodes it reaches in new wrappers over the same tree.
 */
package MITI.bridges.Talend.Common.Wrappers;

import MITI.messages.MIRModelBridge.BLIB;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeType;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class JsonParameterTypeWrapper extends AbstractNodeParameter {

	private JsonParameterTypeWrapper(JsonNode element) {
		jsonNode = element;
	}
	
	/**
	 * Any parse failure is logged at debug level with the input and stack trace, and null is
	 * returned, so callers must check for null.
	 */
	public static JsonParameterTypeWrapper create(String json){
		
		JsonParameterTypeWrapper res;
		ObjectMapper objectMapper = new ObjectMapper();
		JsonNode jsonNode;
		try {
			jsonNode = objectMapper.readTree(json);
			res = new JsonParameterTypeWrapper(jsonNode);
		} catch (Exception e) {
			final StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			BLIB.DBG_DEBUG.log(new Object[]{String.format("Failed to create json parameter. %s %s", json, sw)});
			return null;
		}
		
		return res;
	}
	
	private JsonNode jsonNode = null;

	@Override
	public String getAttribute(String attributeName) {
		// Attributes have no JSON counterpart in this wrapper, so calling this always throws.
		throw new UnsupportedOperationException();
	}

	/**
	 * Only an array yields items, one wrapper per element in order; objects and scalars give an
	 * empty list.
	 */
	@Override
	public List<INodeParameter> getValues() {
		List<INodeParameter> subList = new ArrayList<>();
		if(jsonNode.getNodeType() == JsonNodeType.ARRAY){
			ArrayNode nodeList = (ArrayNode) jsonNode;
			for (int i = 0; i < nodeList.size(); ++i) {
				JsonNode childElement = nodeList.get(i);
				subList.add(new JsonParameterTypeWrapper(childElement));
			}
		}
		return subList;
	}

	@Override
	public String getValue() {
		// textValue is null for anything but a JSON string, so numbers and booleans read as null
		// here.
		return jsonNode.textValue();
	}

	/**
	 * attrName is a JSON Pointer such as /columns, not a tag name; an absent path or a non-array
	 * target gives an empty list.
	 */
	@Override
	public List<INodeParameter> getSubElementsByTagName(String attrName) {
		List<INodeParameter> subList = new ArrayList<>();
		JsonNode targetNode = jsonNode.at(attrName);
		if(targetNode.getNodeType() == JsonNodeType.ARRAY){
			ArrayNode nodeList = (ArrayNode) targetNode;
			for (int i = 0; i < nodeList.size(); ++i) {
				JsonNode childElement = nodeList.get(i);
				subList.add(new JsonParameterTypeWrapper(childElement));
			}
		}
		return subList;
	}

	@Override
	public INodeParameter getSubElement(String attrName) {
		// at returns a missing node rather than null for an absent path; that case and an explicit
		// JSON null both map to null.
		JsonNode targetNode = jsonNode.at(attrName);
		if (targetNode == null || targetNode.isNull() || targetNode.isMissingNode())
			return null;
		return new JsonParameterTypeWrapper(targetNode);
	}

	@Override
	public boolean asBool() {
		return jsonNode.asBoolean();
	}	
}
