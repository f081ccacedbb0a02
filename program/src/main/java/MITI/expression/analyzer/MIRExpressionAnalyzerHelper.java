package MITI.expression.analyzer;

import MITI.expression.MIRExpressionLangType;
import MITI.expression.analyzer.engine.CollationMode;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;

import java.util.Collection;
import java.util.Locale;

/**
 * Name helpers for the analyzer and the bridges that resolve its names.
 */
public final class MIRExpressionAnalyzerHelper
{
    /**
     * Lineage option of an object whose name compares case-sensitively.
     */
    private static final int CASE_SENSITIVE = 4096;

    /**
     * The object of a collection named name: an exact match first, then, unless the name is quoted
     * or the collation is case-sensitive, one that differs only by case.
     */
    public static MIRObject getItem(String name, boolean isQuoted, Collection<? extends MIRObject> items,
            CollationMode collationMode)
    {
        MIRObject match = null;
        for (MIRObject item : items)
        {
            if (item.getName().equals(name))
            {
                return item;
            }
            if (match == null && !isQuoted && collationMode != CollationMode.CaseSensitive
                    && item.getName().equalsIgnoreCase(name))
            {
                match = item;
            }
        }
        return match;
    }

    /**
     * The name a database stores for an unquoted identifier: upper case for Oracle, DB2, Snowflake
     * and SAP Hana, lower case for PostgreSQL and Redshift, as written for the others.
     */
    public static String getCanonicalName(String name, int databaseType)
    {
        switch (databaseType)
        {
            case MIRExpressionLangType.ORACLE:
            case MIRExpressionLangType.DB2:
            case MIRExpressionLangType.SNOWFLAKE:
            case MIRExpressionLangType.SAP_HANA:
                return name.toUpperCase(Locale.ROOT);
            case MIRExpressionLangType.POSTGRES:
            case MIRExpressionLangType.REDSHIFT:
                return name.toLowerCase(Locale.ROOT);
            default:
                return name;
        }
    }

    /**
     * Marks a new model object whose name was quoted, under a case-sensitive collation, as compared
     * case-sensitively.
     */
    public static void setCollationLineageOption(MIRObject object, boolean isQuoted, CollationMode collationMode)
    {
        if ((isQuoted || collationMode == CollationMode.CaseSensitive) && object instanceof MIRNamespaceElement)
        {
            ((MIRNamespaceElement) object).setLineageOption(CASE_SENSITIVE);
        }
    }

    /**
     * Adds a classifier that qualifies a source feature to the sources of a classifier map.
     *
     * @return the classifier, or null when the element is no classifier
     */
    public static MIRClassifier getClassifier(MIRElement element, MIRClassifierMap cm, boolean create)
    {
        if (!(element instanceof MIRClassifier))
        {
            return null;
        }
        MIRClassifier classifier = (MIRClassifier) element;
        if (create && !cm.containsSourceClassifier(classifier))
        {
            cm.addSourceClassifier(classifier);
        }
        return classifier;
    }
}
