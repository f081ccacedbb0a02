/*
 * Builds an in-memory tree of categories and terms, looked up by name either exactly or in lower
 * case when caseSensitive is false. Root categories live in one static map shared by every caller,
 * so asking twice for the same root name returns the same object. Each category keeps
 * subcategories and terms in a single children map, so the two kinds compete for the same names.
 * When a new category or term would clash with the other kind, it is stored under a generated
 * name. The original name is recorded in a rename map so later lookups by that name still find the
 * same object.
 */
package MITI.bridges.MetaIntegrationGlossary.Export;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Category extends NamespaceElement {

    private Category parent = null;

    public Category getParent() {
        return parent;
    }

    public void setParent(Category parent) {
        this.parent = parent;
    }
    
    ///////// static ///////////////////////////////////////////////////////

    static private Map<String, Category> rootCategories = new HashMap<String, Category>();
    
    /**
     * The key is lower-cased only when caseSensitive is false, so "Sales" and "sales" share one
     * root in that mode. The first caller's spelling is kept as the name.
     */
    static public Category createRootCategory(String name, boolean caseSensitive) {
        String key = caseSensitive ? name : name.toLowerCase(); 
        Category category = rootCategories.get(key);
        if (category == null) {
            category = new Category();
            category.setName(name);
            rootCategories.put(key, category);
        }
        return category;
    }
    
    
    ///////// impl /////////////////////////////////////////////////////////
    
    private Map<String, NamespaceElement> children = new HashMap<String, NamespaceElement>();
    /**
     * Maps the lookup key of a category's requested name to the generated name it was stored under
     * because a term already held that name; renamedTerms does the same for terms.
     */
    private Map<String, String> renamedCategories = new HashMap<String, String>();
    private Map<String, String> renamedTerms = new HashMap<String, String>();
    
    /**
     * Appends suffixes until no child holds the name. If "Foo" is taken, the first try is "Foo_",
     * then "Foo_1", then "Foo_2", so "Foo_0" is never produced.
     */
    private String generateUniqueName(String name, boolean caseSensitive) {
        String result = name;
        int ix = 0;
        while (getNamespaceElement(result, caseSensitive) != null) {
            if (ix == 0)
                result = name + "_";
            else
                result = name + "_" + ix;
            ++ix;
        }
        return result;
    }
    
    private NamespaceElement getNamespaceElement(String name, boolean caseSensitive) {
        String key = caseSensitive ? name : name.toLowerCase(); 
        return children.get(key);
    }
    
    private Term getTerm(String name, boolean caseSensitive) {
        NamespaceElement element = getNamespaceElement(name, caseSensitive);
        if (element instanceof Term)
            return (Term)element;
        else
            return null;
    }
    
    /**
     * If the name is held by a term, the category may still exist under its generated name, so the
     * rename map is followed and the lookup repeated with that name.
     */
    private Category getChildCategory(String name, boolean caseSensitive) {
        NamespaceElement element = getNamespaceElement(name, caseSensitive);
        if (element instanceof Category)
            return (Category)element;
        else if (element instanceof Term)
            // a category clashing with a term was stored under a generated name
            if (renamedCategories.containsKey(caseSensitive ? name : name.toLowerCase()))
                return getChildCategory(renamedCategories.get(caseSensitive ? name : name.toLowerCase()), caseSensitive);
            else
                return null;
        else
            return null;
    }
    
    public Category createChildCategory(String name, boolean caseSensitive) {
        Category result = getChildCategory(name, caseSensitive);
        if (result == null) {
            String uniqueName;
            // A new name is generated only when a term holds the requested name, and the
            // original-to-generated mapping is recorded so a repeat call with the same name
            // returns this category.
            if (getTerm(name, caseSensitive) != null) {
                uniqueName = generateUniqueName(name, caseSensitive);
                renamedCategories.put(caseSensitive ? name : name.toLowerCase(), uniqueName);
            } else
                uniqueName = name;
            
            result = new Category();
            result.setName(uniqueName);

            String key = caseSensitive ? uniqueName : uniqueName.toLowerCase();
            children.put(key, result);
            
            // The parent link is what getPath walks.
            result.setParent(this);        
        }
        return result;
    }
    
    public Term createTerm(String name, boolean caseSensitive) {
        String nameKey = caseSensitive ? name : name.toLowerCase();
        // The rename map is checked first, so a term that earlier clashed with a category is found
        // again under its generated name rather than duplicated.
        Term result = getTerm(renamedTerms.containsKey(nameKey) ? renamedTerms.get(nameKey) : name, caseSensitive);
        if (result == null) {
            String uniqueName;
            // A term is renamed only when a category (found directly or through renamedCategories)
            // already answers to the name.
            if (getChildCategory(name, caseSensitive) != null) {
                uniqueName = generateUniqueName(name, caseSensitive);
                renamedTerms.put(nameKey, uniqueName);
            } else
                uniqueName = name;
            
            result = new Term();
            result.setName(uniqueName);

            String key = caseSensitive ? uniqueName : uniqueName.toLowerCase();
            children.put(key, result);
            
            result.setCategory(this);
        }
        return result;
    }
    
    /**
     * Builds the path root first by inserting each ancestor at the front. For root A > B > C,
     * calling this on C returns [A, B, C].
     */
    public List<String> getPath() {
        List<String> result = new LinkedList<String>();
        result.add(getName());
        Category c = parent;
        while (c != null) {
            result.add(0, c.getName());
            c = c.parent;
        }
        return result;
    }
}
