package MITI.bridges.azuredatafactory.Import.entity.dataset.location;

import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HdfsLocation extends BasicFileLocation {

    @Override
    public String getLocationPath(LinkedServiceProperties ls, String serverVariableName) {
        return "hdfs://"+serverVariableName+getFilePath();
    }

    @Override
    public String getLocationType() { return "Hdfs";}

}
