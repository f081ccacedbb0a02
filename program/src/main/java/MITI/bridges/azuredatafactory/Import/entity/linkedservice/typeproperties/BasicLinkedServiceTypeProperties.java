/*
 * Common base for the linked-service type property classes; unknown JSON keys are skipped instead
 * of failing.
 */
package MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BasicLinkedServiceTypeProperties {
    public BasicLinkedServiceTypeProperties() {}
}
