package oracle.odi.domain.mapping.component;

/**
 * Stand-in for the ODI SDK's file component of a mapping (the SDK is served by no registry): a
 * datastore component whose datastore is a file of a file model.
 */
public class FileComponent extends DatastoreComponent {

	@Override
	public String getTypeName() {
		return "FILE";
	}
}
