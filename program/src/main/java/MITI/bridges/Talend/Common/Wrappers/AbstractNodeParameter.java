package MITI.bridges.Talend.Common.Wrappers;

/**
 * The base of the parameter wrappers (XML element or JSON value).
 */
public abstract class AbstractNodeParameter implements INodeParameter {
}
