package MITI.bridges.azuredatafactory.Import.entity.dataset.location;

import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FtpServerLocation extends BasicFileLocation {
    @Override
    public String getLocationPath(LinkedServiceProperties ls, String serverVariableName) {
        return "service://"+serverVariableName+getFilePath();
    }

}
