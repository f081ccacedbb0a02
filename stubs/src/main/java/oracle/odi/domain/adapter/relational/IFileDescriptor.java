package oracle.odi.domain.adapter.relational;

/** Stand-in for the ODI SDK adapter interface of the file format of a file datastore (the SDK is served by no registry). */
public interface IFileDescriptor {

	String getName();

	String getFormatString();

	int getSkipHeadingLines();
}
