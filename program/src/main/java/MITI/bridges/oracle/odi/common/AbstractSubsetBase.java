package MITI.bridges.oracle.odi.common;

import MITI.MIRException;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.exception.MappingException;

/**
 * Base of the subsets of the repository that an import collects: the parsing of the ids of the
 * Content parameter ("PR_ALL", "PR_12", "Mappings_7", ...) and the step that collects what a
 * subset's object depends on.
 */
public abstract class AbstractSubsetBase {
    /** Collects the objects this subset's object uses (datastores, models, called mappings); none by default. */
    protected void processDependencies() throws MappingException, AdapterException, MIRException {
    }

    /** An id of the Content parameter: its type prefix and its number (null for "ALL" or a bad number). */
    public static class Identifier {
        public final String prefix;
        public final Long number;

        public Identifier(String prefix, Long number) {
            this.prefix = prefix;
            this.number = number;
        }
    }

    /**
     * The prefix is the text before the last '_', the number the text after it. Null for an id
     * without '_' or without a prefix.
     */
    protected static Identifier parseId(String id) {
        String text = id.trim();
        int separator = text.lastIndexOf('_');
        if (separator <= 0)
            return null;
        Long number = null;
        try {
            number = Long.valueOf(text.substring(separator + 1).trim());
        } catch (NumberFormatException e) {
            // "ALL" and other words leave the number unset
        }
        return new Identifier(text.substring(0, separator).trim(), number);
    }

    /** Whether one of the ids asks for all projects ("PR_ALL", in any case). */
    protected static boolean isAllProjectRequested(String[] ids) {
        for (String id : ids) {
            if (id.trim().equalsIgnoreCase("PR_ALL"))
                return true;
        }
        return false;
    }
}
