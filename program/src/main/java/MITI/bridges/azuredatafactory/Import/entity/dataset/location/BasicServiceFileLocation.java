package MITI.bridges.azuredatafactory.Import.entity.dataset.location;

import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;

/**
 * Serves both SftpLocation and AzureDataLakeStoreLocation; getLocationType returns the raw JSON
 * type.
 */
public class BasicServiceFileLocation extends BasicFileLocation {
    @Override
    public String getLocationPath(LinkedServiceProperties ls, String serverVariableName) {
        return "service://"+serverVariableName+getFilePath();
    }

}
