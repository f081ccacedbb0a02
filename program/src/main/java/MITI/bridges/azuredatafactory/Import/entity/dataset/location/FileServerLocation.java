/*
 * Builds a URL-style path for a file-server dataset from the server variable name, optional folder
 * and file name, and reports its location type as "FileServer".
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.location;

import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileServerLocation extends BasicFileLocation {
    @Override
    public String getLocationPath(LinkedServiceProperties ls, String serverVariableName) {
        String s="https://fileserver@"+serverVariableName;
        String filename=getFileName();
        String folderPath=getFolderPath();
        if (folderPath!=null && !folderPath.isEmpty()){
            s+="/"+folderPath;
        }
        // The slash is always appended, so an empty file name still ends in "/".
        s+="/";
        // The file name must be non-null here, or isEmpty throws a NullPointerException.
        if (!filename.isEmpty()){
            s+=filename;
        }
        return s;
    }

    @Override
    public String getLocationType() { return "FileServer";}

}
