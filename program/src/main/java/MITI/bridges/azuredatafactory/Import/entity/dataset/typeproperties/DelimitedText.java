/*
 * Extends the file dataset properties with delimited-text format settings: column delimiter,
 * escape and quote characters, and whether the first row is a header. The string settings go
 * through ExpressionDeserializer; the header flag is a plain Boolean.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DelimitedText extends BasicFileDatasetTypeProperties {
    /**
     * Unlike the schema and table fields in the other classes, these carry no
     * DynamicContentProcessorMarker.
     */
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty(value = "columnDelimiter")
    DynamicContent columnDelimiter = new DynamicContent();

    public String getColumnDelimiter() {
        return columnDelimiter.toString();
    }

    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty(value = "escapeChar")
    DynamicContent escapeChar = new DynamicContent();

    public String getEscapeChar() {
        return escapeChar.toString();
    }

    /**
     * Boxed Boolean left null when the key is absent, so callers of getIsFirstRowHeader must
     * handle null as well as true and false.
     */
    @JsonProperty(value = "firstRowAsHeader")
    Boolean firstRowAsHeader;

    public Boolean getIsFirstRowHeader() {
        return firstRowAsHeader;
    }

    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty(value = "quoteChar")
    DynamicContent quoteChar = new DynamicContent();

    public String getQuoteChar() {
        return quoteChar.toString();
    }
}
