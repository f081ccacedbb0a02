/*
 * Turns a JSON token into DynamicContent. Scalar tokens become a constant holding their text, and
 * an object gives its type and its value or defaultValue. Any other token, such as an array or
 * null, yields null.
 */
package MITI.bridges.azuredatafactory.Import.entity.properties.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class ExpressionDeserializer extends JsonDeserializer<DynamicContent> {	

	@Override
	public DynamicContent deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException  {
		DynamicContent ret = null;
		JsonToken jt = jp.getCurrentToken();
		switch(jt) {
		case VALUE_STRING:
			case VALUE_NUMBER_INT :
			case VALUE_NUMBER_FLOAT :
			case VALUE_FALSE :
			case VALUE_TRUE :
				String s=jp.getValueAsString();
				 ret = new DynamicContent(s);
				 break;
			case START_OBJECT : {
				
				JsonNode            node = jp.getCodec().readTree(jp);
				JsonNode        typeNode = node.get("type");
				JsonNode        r        = node.get("value");
				// Falls back to defaultValue, so {"type":"String","defaultValue":"x"} gives "x"
				// typed String. With neither key the value stays empty, and a non-string node
				// gives null.
				if(r==null) r=node.get("defaultValue");
				String  value ="";
				if (r != null)  value=r.textValue();
				// An object without a type key makes typeNode null, which throws a
				// NullPointerException here.
				ret                      = new DynamicContent(value,typeNode.textValue());
				break;
			}
			default : break;
		}
		return ret;
	}
}
