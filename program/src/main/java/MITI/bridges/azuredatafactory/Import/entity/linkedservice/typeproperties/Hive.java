/*
 * Linked-service settings keeping host, httpPath and port from JSON. The port is an Integer and
 * stays null when the key is absent.
 */
package MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Hive extends BasicLinkedServiceTypeProperties {
    public Hive() {
    }

    @JsonProperty("host") String host;

    @JsonProperty("port") Integer port;

    @JsonProperty("httpPath") String httpPath;
}
