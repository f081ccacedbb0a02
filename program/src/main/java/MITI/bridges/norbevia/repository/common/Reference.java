package MITI.bridges.norbevia.repository.common;

/**
 * A reference from a Content Manager object to another one (a report's package, model or module, a
 * deployment's objects): the search path of the object referred to.
 */
public class Reference {
    private final String searchPath;

    public Reference(String searchPath) {
        this.searchPath = searchPath;
    }

    public String getSearchPath() {
        return searchPath;
    }
}
