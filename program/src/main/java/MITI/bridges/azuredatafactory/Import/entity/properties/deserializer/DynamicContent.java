/*
 * Holds a JSON property value that is either a constant or an expression, as built by
 * ExpressionDeserializer. value is the current text, which may be rewritten, and originalValue
 * keeps the text that rewriting starts from.
 */
package MITI.bridges.azuredatafactory.Import.entity.properties.deserializer;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import lombok.Getter;

@JsonDeserialize(using = ExpressionDeserializer.class)
public class DynamicContent {
	String value = "", originalValue = "";
	@Getter
	String type;

	public DynamicContent() {
	}

	public DynamicContent(String value, String type) {
		this.value = value;
		this.originalValue = value;
		this.type = type;
	}

	public DynamicContent(String value) {
		this(value, "Const");
	}


	@Override
	public String toString() {
		return value;
	}

	public boolean isExpression() {
		return "Expression".equals(type);
	}

	public String getOriginalValue() {
		return originalValue;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Setting the original text also switches the type to Expression, so isExpression becomes true
	 * even for content built as a constant.
	 */
	public void setOriginalValue(String originalValue) {
		this.originalValue   = originalValue;
		this.type            = "Expression";
	}


	
}
