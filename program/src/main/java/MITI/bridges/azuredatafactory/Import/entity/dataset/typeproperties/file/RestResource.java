/*
 * Builds a REST dataset's address by joining the linked service's base URL with the dataset's
 * relativeUrl.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.file;

import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicFileDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties.RestService;
import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RestResource extends BasicFileDatasetTypeProperties {
    public RestResource() {
    }

    @JsonProperty("relativeUrl") DynamicContent relativeUrl = new DynamicContent();

    public String getRelativeUrl() {
        return relativeUrl.toString();
    }

    @Override
    public String getPath(LinkedServiceProperties properties, String serviceName) {
        RestService rs = (RestService) properties.getTypedProperties();
        return rs.getUrl() + getRelativeUrl();
    }
}
