package oracle.odi.domain.mapping;

/** Stand-in for the ODI SDK's logical component as a physical node runs it (the SDK is served by no registry). */
public interface ContextualComponent {

	IMapComponent getComponent();
}
