package oracle.odi.domain.xrefs.expression;

/** Stand-in for the ODI SDK type of this name (the SDK is served by no registry). */
public class Expression {
}
