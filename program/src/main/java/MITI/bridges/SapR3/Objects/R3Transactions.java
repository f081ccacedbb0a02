/*
 * Builds transaction objects from tokenized repository rows and links them to their owning package
 * and to the programs and classes they reference. initTransactions creates a transaction under a
 * "Transactions" sub-package of a selected package and makes it the current item.
 * initTransactionPrograms and initTransactionParameters then handle rows keyed by transaction id,
 * and they change something only when compareWithCurrentItem returns zero for that row. Every
 * lookup goes through the shared R3ObjectManager singleton, so packages, programs, function groups
 * and classes must be registered there before these rows are read.
 */
package MITI.bridges.SapR3.Objects;

import MITI.bridges.SapR3.Import.MirUtil;
import MITI.bridges.SapR3.Objects.R3ObjectManager.R3ObjectId;
import MITI.bridges.SapR3.Objects.R3ObjectManager.R3ObjectType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;

/**
 * Ordered container keyed by transaction id whose items are R3DesignPackage instances, one per
 * transaction.
 */
public class R3Transactions extends R3OrderedObjectContainer<R3DesignPackage> {

    public R3Transactions() {
        super(R3ObjectType.Transaction);
    }

    @Override
    protected String getItemId(String[] tokens) {
        // The first token is the transaction id, which serves as the ordering key.
        return tryGetValue(tokens, 0);
    }

    @Override
    protected R3RepositoryStructure getRootTable() {
        return R3RepositoryStructure.Transaction;
    }

    /**
     * Tokens are the transaction id, the package id and the description, in that order; a row
     * whose package is unknown or not selected returns before anything is created.
     */
    public void initTransactions(String[] tokens) {
        String transactionId = tryGetValue(tokens, 0);
        String packageId = tryGetValue(tokens, 1);
        String transactionDescription = tryGetValue(tokens, 2);
        
        R3DesignPackage designPackage = (R3DesignPackage) R3ObjectManager.getInstance().getObject(new R3ObjectId(R3ObjectType.Package, packageId));
        if (designPackage == null || !designPackage.getIsSelected()) {
            return;
        }
        
        R3DesignPackage transaction = new R3DesignPackage();
        transaction.setName(transactionId);
        transaction.setPhysicalName(transactionId);
        transaction.setDescription(transactionDescription);
        transaction.setNativeType(R3ObjectType.Transaction.getNativeType());
        transaction.setNativeId(new R3ObjectId(R3ObjectType.Transaction, transactionId).toString());

        // Making the transaction the current item is what lets the later program and parameter
        // rows attach to it.
        setCurrentItem(transaction, transactionId);
        
        addObject(transaction.getNativeId(), transaction);

        // The "Transactions" grouping package is created the first time a package needs it and
        // reused afterwards, so two transactions of one package share a single sub-package.
        MIRNamespaceElement nameSpace = designPackage.getNamespaceElement("Transactions");
        if (nameSpace == null) {
            nameSpace = new MIRDesignPackage();
            nameSpace.setName("Transactions");
            nameSpace.setNativeType("Transactions");
            designPackage.addNamespaceElement(nameSpace);
        }
        ((MIRDesignPackage) nameSpace).addNamespaceElementUniqueName(transaction);
    }

    /**
     * Tokens are the transaction id and the program id. A null token array returns true; a
     * negative comparison returns false and a positive one returns true without changes, so only a
     * row for the current transaction reaches the lookup. mirUtil and mirStoreModel are not read.
     */
    public boolean initTransactionPrograms(String[] tokens, MirUtil mirUtil, MIRStoreModel mirStoreModel) {
        if (tokens == null) {
            return true;
        }
        
        String transactionId = tryGetValue(tokens, 0);
        String programId = tryGetValue(tokens, 1);

        int direction = compareWithCurrentItem(transactionId);
        if (direction < 0) {
            return false;
        }
        if (direction > 0) {
            return true;
        }

        MIRDesignPackage program = (MIRDesignPackage) R3ObjectManager.getInstance().getObject(new R3ObjectId(R3ObjectType.Program, programId));
        // When no program is registered under the id and it starts with "SAPL", the remainder is
        // tried as a function group id; for example "SAPLXYZ" looks up function group "XYZ".
        if (program == null && programId.startsWith("SAPL")) {
            program = (MIRDesignPackage) R3ObjectManager.getInstance().getObject(new R3ObjectId(R3ObjectType.FunctionGroup, programId.substring("SAPL".length())));
        }
        if (program != null) {
            R3DesignPackage designPackage = getCurrentItem().item;
            // The containment check keeps repeated rows from importing the same program twice.
            if (!designPackage.containsImportedNamespaceElement(program)) {
                designPackage.addImportedNamespaceElementUniqueName(program);
            }
        }
        return true;
    }

    /**
     * The second token is an option string, and the class name is the text after "\CLASS=" up to
     * the following backslash; "\CLASS=ZCL\X" yields "ZCL", and with no later backslash the rest
     * of the string is taken.
     */
    public boolean initTransactionParameters(String[] tokens, MirUtil mirUtil, MIRStoreModel mirStoreModel) {
        final String classParameter = "\\CLASS=";
        
        if (tokens == null) {
            return true;
        }

        String transactionId = tryGetValue(tokens, 0);
        String options = tryGetValue(tokens, 1);
        
        int direction = compareWithCurrentItem(transactionId);
        if (direction < 0) {
            return false;
        }
        if (direction > 0) {
            return true;
        }

        MIRDesignPackage classElement = null;
        int startIndex = options.indexOf(classParameter);
        if (startIndex >= 0) {
            String name = options.substring(startIndex + classParameter.length());
            int endIndex = name.indexOf("\\");
            if (endIndex > 0) {
                name = name.substring(0, endIndex);
            }
            classElement = (MIRDesignPackage) R3ObjectManager.getInstance().getObject(new R3ObjectId(R3ObjectType.Class, name));
        }
        
        if (classElement != null) {
            R3DesignPackage designPackage = getCurrentItem().item;
            if (!designPackage.containsImportedNamespaceElement(classElement)) {
                designPackage.addImportedNamespaceElementUniqueName(classElement);
            }
        }

        return true;
    }
}
