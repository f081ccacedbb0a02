/*
 * Lets a step with several outputs report the ids of those outputs.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import java.util.Set;

public interface MultiOutput {
    Set<String> getIds();

}
