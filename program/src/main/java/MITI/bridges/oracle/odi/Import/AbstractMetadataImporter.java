package MITI.bridges.oracle.odi.Import;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Base of the import of an ODI repository: it keeps what the entity processors share, the
 * executions found in the repository (which object runs which, in which context) and the
 * physical names of the imported datastores.
 */
public abstract class AbstractMetadataImporter {
    /** One execution: the executor (null when the executed object is started on its own) runs the executed one. */
    public static class ExecutionEntry {
        public final MIRDiDesignContent executor;
        public final String stepGlobalId;
        public final MIRDiDesignContent executed;
        /** The context global id the execution runs in. */
        public final String contextGlobalId;
        public MIRDiEmbedding executionLink;

        ExecutionEntry(MIRDiDesignContent executor, String stepGlobalId, MIRDiDesignContent executed, String contextGlobalId) {
            this.executor = executor;
            this.stepGlobalId = stepGlobalId;
            this.executed = executed;
            this.contextGlobalId = contextGlobalId;
        }

        /** The embedding of the step that makes this execution. */
        public void setExecutionLink(MIRDiEmbedding link) {
            this.executionLink = link;
        }
    }

    /**
     * The executions of the imported objects (what runs what, by which step, in which context) and
     * the default context of the import.
     */
    public static class ContextEvaluator {
        private String defaultContext;
        private final List<ExecutionEntry> entries = new ArrayList<ExecutionEntry>();

        public void setDefaultContext(String contextGlobalId) {
            defaultContext = contextGlobalId;
        }

        public String getDefaultContext() {
            return defaultContext;
        }

        /** An object started on its own in a context. */
        public void registerNewExecution(MIRDiDesignContent executed, String contextGlobalId) {
            registerNewExecution(null, null, executed, contextGlobalId);
        }

        public void registerNewExecution(MIRDiDesignContent executor, MIRDiDesignContent executed, String contextGlobalId) {
            registerNewExecution(executor, null, executed, contextGlobalId);
        }

        /** An object run by a step (its global id) of the executor, once. */
        public void registerNewExecution(MIRDiDesignContent executor, String stepGlobalId, MIRDiDesignContent executed, String contextGlobalId) {
            for (ExecutionEntry entry : entries) {
                if (entry.executor == executor && entry.executed == executed && equal(entry.stepGlobalId, stepGlobalId)
                        && equal(entry.contextGlobalId, contextGlobalId))
                    return;
            }
            entries.add(new ExecutionEntry(executor, stepGlobalId, executed, contextGlobalId));
        }

        /**
         * The executions of a step of the executor: by the step's global id, or, for an execution
         * without a step, by the native id of the executed object (the step's link id).
         */
        public List<ExecutionEntry> getExecutionEntry(MIRContent executor, String stepGlobalId, String stepLinkId) {
            List<ExecutionEntry> found = new ArrayList<ExecutionEntry>();
            for (ExecutionEntry entry : entries) {
                if (entry.executor != executor || entry.executed == null)
                    continue;
                if (entry.stepGlobalId != null ? entry.stepGlobalId.equals(stepGlobalId)
                        : stepLinkId != null && stepLinkId.equals(entry.executed.getNativeId()))
                    found.add(entry);
            }
            return found;
        }

        public void printStatus() {
            int started = 0;
            for (ExecutionEntry entry : entries) {
                if (entry.executor == null)
                    started++;
            }
            BLIB.DBG_DEBUG.log("Context evaluator: " + entries.size() + " executions, " + started + " started on their own, default context " + defaultContext);
        }

        private static boolean equal(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }
    }

    public ContextEvaluator contextEvaluator = new ContextEvaluator();

    /** The physical name of each imported datastore, by its id. */
    protected Map<String, String> datastoresPhysicalNames = new HashMap<String, String>();

    /** Keeps the physical schema a logical schema stands for in a context. */
    public abstract void registerPhysicalSchema(String logicalSchema, Long contextId, String physicalSchema);

    /** Keeps the content of an executable object (mapping, package, scenario, load plan). */
    public abstract void registerExecutableId(AbstractRepositoryEntity odiObject, MIRDiDesignContent content);
}
