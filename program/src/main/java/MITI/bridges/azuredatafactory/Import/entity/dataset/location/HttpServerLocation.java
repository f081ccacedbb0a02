/*
 * Models an HTTP server location whose path is only its relative URL, read from JSON as dynamic
 * content. The folder and file fields from the base class and the server variable name play no
 * part in the path.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.location;

import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessorMarker;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.ExpressionDeserializer;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

public class HttpServerLocation extends BasicFileLocation {

    @DynamicContentProcessorMarker(parameterPfx = "dataset()", newPfx = "dataset")
    @JsonDeserialize(using = ExpressionDeserializer.class)
    @JsonProperty("relativeUrl")
    DynamicContent relativeUrl = new DynamicContent();

    public String getRelativeURL() {
        return relativeUrl.toString();
    }

    @Override
    public String getLocationPath(LinkedServiceProperties ls, String serverVariableName) {
        // Returned as is, with no host, server variable or leading slash added, unlike the other
        // location subclasses.
        return getRelativeURL();
    }

    @Override
    public String getLocationType() { return "HttpServer";}

}
