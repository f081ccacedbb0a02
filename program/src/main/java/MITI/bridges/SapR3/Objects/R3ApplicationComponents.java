/*
 * Builds the application component tree from three row streams and adds it to a model.
 * initHierarchy rows fill the node-to-parent map, processHieararchies then splits the nodes into
 * roots and child lists, initComponents and initComponentTrees index components by ref_object and
 * node components by node, and importComponents walks each root depth first, creating an element
 * only for nodes that have a component. All hierarchy rows must be read before
 * processHieararchies, and every map must be filled before importComponents; finish empties them
 * all for the next run.
 */
package MITI.bridges.SapR3.Objects;

import MITI.messages.MIRSapR3.MBI_SAPR3;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The application component tree. Hierarchies rows are the tree's nodes (node id, parent node
 * id), ApplicationComponent rows the components (ref_object, ps_posid, name), and
 * ApplicationComponentHierarchy rows tell which component a node stands for (node id,
 * ref_object). A node without a component hangs its children on its nearest component above.
 */
public abstract class R3ApplicationComponents<T extends MIRElement> extends R3ObjectContainerBase<T>
{
    public class ApplicationComponent
    {
        public String ps_posid;

        public String ref_object;

        public String name;
    }

    /**
     * Node id to parent node id; a linked map, so roots and child lists keep the order their rows
     * were read in. A repeated node id keeps the parent of its last row.
     */
    private Map<String, String> parentNodes = new LinkedHashMap<String, String>();
    private Map<String, List<String>> childNodes = new HashMap<String, List<String>>();
    private List<String> rootNodes = new ArrayList<String>();
    private Map<String, ApplicationComponent> components = new HashMap<String, ApplicationComponent>();
    private Map<String, String> nodeComponents = new HashMap<String, String>();

    public R3ApplicationComponents()
    {
        super(R3ObjectManager.R3ObjectType.ApplicationComponent);
    }

    public void initHierarchy(String[] values)
    {
        parentNodes.put(tryGetValue(values, 0), tryGetValue(values, 1));
    }

    /**
     * A node whose parent is empty or not a node is a root.
     */
    public void processHieararchies()
    {
        // Example: rows (N1, empty), (N2, N1), (N3, N9) give the root N1 with the child N2, and
        // the root N3, since N9 is no node.
        for (Map.Entry<String, String> node : parentNodes.entrySet())
        {
            if (parentNodes.containsKey(node.getValue()))
                childNodes.computeIfAbsent(node.getValue(), k -> new ArrayList<String>()).add(node.getKey());
            else
                rootNodes.add(node.getKey());
        }
        // Only when every node's parent is itself a node (a cycle) is there no root, and then
        // nothing would be imported; an empty hierarchy logs no warning.
        if (rootNodes.isEmpty() && !parentNodes.isEmpty())
            MBI_SAPR3.WRN_APPLICATIONCOMPONENT_NOROOT.log();
    }

    public void initComponents(String[] values)
    {
        ApplicationComponent component = new ApplicationComponent();
        component.ref_object = tryGetValue(values, 0);
        component.ps_posid = tryGetValue(values, 1);
        component.name = tryGetValue(values, 2);
        // A repeated ref_object replaces the earlier component.
        components.put(component.ref_object, component);
    }

    public void initComponentTrees(String[] values)
    {
        nodeComponents.put(tryGetValue(values, 0), tryGetValue(values, 1));
    }

    public void importComponents(MIRModel model)
    {
        for (String node : rootNodes)
            importNode(model, null, node);
    }

    private void importNode(MIRModel model, T parent, String node)
    {
        // A node with no component row, or with an unknown component, yields null here; item then
        // stays the parent, so its children hang on the nearest component above or, with none, on
        // the model.
        ApplicationComponent component = components.get(nodeComponents.get(node));
        T item = parent;
        if (component != null)
        {
            item = createComponent(component);
            if (parent == null)
                addAppComponent(model, item);
            else
                addAppComponent(parent, item);
        }
        List<String> children = childNodes.get(node);
        if (children != null)
            for (String child : children)
                importNode(model, item, child);
    }

    public void finish()
    {
        parentNodes.clear();
        childNodes.clear();
        rootNodes.clear();
        components.clear();
        nodeComponents.clear();
        cleanIndexes_internal();
    }

    protected abstract T createComponent(ApplicationComponent component);

    protected abstract void cleanIndexes_internal();

    protected abstract void addAppComponent(MIRModel model, T component);

    protected abstract void addAppComponent(T parent, T child);
}
