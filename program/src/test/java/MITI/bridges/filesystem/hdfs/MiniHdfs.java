package MITI.bridges.filesystem.hdfs;

import java.io.File;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.hdfs.MiniDFSCluster;

/**
 * The HDFS host of the tests and of the README: an in-process MiniDFSCluster (a NameNode and one
 * DataNode on 127.0.0.1, free ports) keeping its blocks under a work folder.
 * {@code MiniHdfs work-folder [local-folder hdfs-folder]} copies a local folder in, prints the
 * NameNode URI and runs until stopped.
 */
public class MiniHdfs {

	public static MiniDFSCluster start(File workFolder) throws Exception {
		Configuration conf = new Configuration();
		MiniDFSCluster cluster = new MiniDFSCluster.Builder(conf, workFolder).numDataNodes(1).build();
		cluster.waitActive();
		return cluster;
	}

	public static void main(String[] args) throws Exception {
		MiniDFSCluster cluster = start(new File(args[0]));
		if (args.length > 2) {
			FileSystem fs = cluster.getFileSystem();
			fs.copyFromLocalFile(new Path(new File(args[1]).getAbsolutePath()), new Path(args[2]));
		}
		System.out.println(cluster.getURI());
		Thread.currentThread().join();
	}
}
