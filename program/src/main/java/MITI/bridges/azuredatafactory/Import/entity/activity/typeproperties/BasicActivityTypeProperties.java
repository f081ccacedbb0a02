/*
 * Empty Jackson base type for activity type properties that ignores unknown keys.
 */
package MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BasicActivityTypeProperties {
}
