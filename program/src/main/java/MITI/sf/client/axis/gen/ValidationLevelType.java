package MITI.sf.client.axis.gen;

/** How a driver checks the model an import made before it is exported: BASIC, that there is one. */
public enum ValidationLevelType {
	BASIC
}
