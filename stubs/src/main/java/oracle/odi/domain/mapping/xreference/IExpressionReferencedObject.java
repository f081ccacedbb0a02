package oracle.odi.domain.mapping.xreference;

/** Stand-in for the ODI SDK's object that a mapping expression reads, such as an attribute (the SDK is served by no registry). */
public interface IExpressionReferencedObject {

	String getName();

	String getQualifiedName();
}
