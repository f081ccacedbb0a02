package MITI.bridges.json.Import.dataquality;

/**
 * Provides an interface to work with object's text data representation.
 */
public interface IDataSamplesConsumer 
{
    /**
     * Called for each object when the object has been loaded as text in json-format. For example:
     * 
     * { "StudentID" : "3021", "StudentName" : { "FirstName" : "Alex", "LastName" : "Sample"} }
     * 
     * @param text data in json-format. 
     */
    void onObjectTextPrepared( String text );
}
