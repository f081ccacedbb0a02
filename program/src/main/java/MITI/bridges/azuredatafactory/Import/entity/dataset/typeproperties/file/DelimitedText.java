/*
 * Maps the delimiter, escape, quote and header settings of a delimited-text dataset from JSON;
 * each getter hands back the stored value as text, except the header flag.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file;

import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicFileDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DelimitedText extends BasicFileDatasetTypeProperties {
    public DelimitedText() {

    }

    /**
     * The delimiter, escape and quote characters are read through ExpressionDeserializer. They
     * start as empty objects, so their getters can still call toString when a key is absent.
     */
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty("columnDelimiter") DynamicContent     columnDelimiter = new DynamicContent();

    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty("escapeChar") DynamicContent          escapeChar = new DynamicContent();

    /**
     * This is a plain Boolean, not an expression. It stays null when the key is missing, and
     * getIsFirstRowHeader returns that null unchanged.
     */
    @JsonProperty("firstRowAsHeader") Boolean           firstRowAsHeader;

    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty("quoteChar") DynamicContent           quoteChar = new DynamicContent();

    public String getColumnDelimiter() { return this.columnDelimiter.toString(); }
    public String getEscapeChar() { return this.escapeChar.toString(); }
    public Boolean getIsFirstRowHeader() { return this.firstRowAsHeader; }
    public String getQuoteChar() { return this.quoteChar.toString(); }
}
