package MITI.bridges.filesystem.swift;

import MITI.bridges.OpenStackSwift.Import.OpenStackSwiftImportOptions;
import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.oracle.object.storage.rest.OracleObjectStorageClassicIterator;

import org.apache.hadoop.conf.Configuration;

/**
 * Walks the objects of a Swift container through the Swift REST API (auth v1, listings, object
 * reads), as the Oracle Object Storage Classic walker does, and reads the downloaded copies from
 * the local file system (the bridge's configuration names a swift: file system, which Hadoop no
 * longer has).
 */
public class OpenStackSwiftObjectIterator extends OracleObjectStorageClassicIterator {

    public OpenStackSwiftObjectIterator(FileSystemProcessorAbstract processor, DirectoryStructureBuilder builder,
            OpenStackSwiftImportOptions options, Configuration config) {
        super(processor, builder, options, local(config));
    }

    /** The configuration with the local file system as the default one: the downloaded copies are read there. */
    private static Configuration local(Configuration config) {
        Configuration local = new Configuration(config);
        local.set("fs.defaultFS", "file:///");
        return local;
    }
}
