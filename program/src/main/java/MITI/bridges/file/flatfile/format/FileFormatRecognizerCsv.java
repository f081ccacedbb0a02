package MITI.bridges.file.flatfile.format;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.MetadataReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileFormatRecognizerCsv extends FileFormatRecognizer {

    String[] lines;

    private final ArrayList<String> fileDelimiters = new ArrayList<>(delimiters);

    FileDelimitersStatistic fileDelimitersStatistic = new FileDelimitersStatistic();

    private static final float GLOBAL_VARIATION_COEFICIENT = 0.95f;

    private static final float SPECIFIC_VARIATION_COEFICIENT = 0.8f;

    static ArrayList<String> delimiters = new ArrayList<>();

    static final Pattern pattern;

    static {
        delimiters.add(",");
        delimiters.add(";");
        delimiters.add("\t");
        delimiters.add("|");
        delimiters.add("\u0001");
        delimiters.add("\b");
        delimiters.add(":");
        pattern = Pattern.compile("\"[^\"]*\"", Pattern.MULTILINE);

    }

    static class LineDelimitersStatistic { // items count per delimiter for a single line
        protected Map<String, Integer> statistic = new HashMap<>();

        public void testDelimiter(String delimiter, String line) {
            String modifiedLine = line + "NOTNULLENDING";   //to count number of values of all types we need something at the end.
            int itemsCount = modifiedLine.split(Pattern.quote(delimiter), -1).length;
            if (itemsCount > 1) {
                statistic.put(delimiter, itemsCount);
            }
        }
    }

    public class FileDelimitersStatistic { // file items counts for every separator for each line, contains list of LineDelimitersStatistic
        private List<LineDelimitersStatistic> statistic = new ArrayList<>();

        private Map<String, Integer> delimitrersPerLineToCount = new HashMap<>();
        private Map<String, Integer> delimitrersToCount = new HashMap<>();
        private int linesCount = 0;

        boolean  isSingleColumnCsv = false;
        boolean isValidCsv = false;
        String delimiter = null;

        private final String identifierSeparator = "-";

        public void testLine(String line) {
            LineDelimitersStatistic lineStat = new LineDelimitersStatistic();
            statistic.add(lineStat);
            for (String delimiter : fileDelimiters) {
                lineStat.testDelimiter(delimiter, line);
            }
            linesCount++;
        }

        public void processStatistic() {
            for (LineDelimitersStatistic lineStat : statistic) {        // find most proper delimiters for all lines, it means if the line contains the delimiters the item vounts are equal
                for(Map.Entry<String, Integer> del : lineStat.statistic.entrySet()){
                    String key = del.getKey() + identifierSeparator + del.getValue();
                    int count = 0;
                    if(delimitrersPerLineToCount.containsKey(key)){
                        count = delimitrersPerLineToCount.get(key).intValue();
                    }
                    if(del.getValue().intValue() != 0){
                        ++count;
                    }
                    delimitrersPerLineToCount.put(key, count);
                    int globalCount = 1;
                    if(delimitrersToCount.containsKey(del.getKey())){
                        globalCount = delimitrersToCount.get(del.getKey()).intValue() + 1;
                    }
                    delimitrersToCount.put(del.getKey(), globalCount);
                }
            }
            isSingleColumnCsv = true;
            for(Integer value: delimitrersPerLineToCount.values()){
                if(value != 0){                                 //if there is variant with number of items greater than 1 => it is multicolumn csv
                    isSingleColumnCsv = false;
                    break;
                }
            }
            if(isSingleColumnCsv){
                isValidCsv = true;
                return;
            }
            Iterator<Entry<String, Integer>> it = delimitrersPerLineToCount.entrySet().iterator();

            Map<String, Integer> firstLineDelimitersMap = statistic.get(0).statistic; // it shoud store the real count of items



            while(it.hasNext()){
                Entry<String, Integer> colSymbols = it.next();
                Integer correctItemsCount = firstLineDelimitersMap.get(extractDelimiterFromKey(colSymbols.getKey()));
                Integer oneItemActualCount = Integer.valueOf(colSymbols.getKey().substring(colSymbols.getKey().lastIndexOf(identifierSeparator) + 1));
                if(colSymbols.getValue().intValue() < linesCount * SPECIFIC_VARIATION_COEFICIENT      //this is for tail lines deviation
                        || delimitrersToCount.get(extractDelimiterFromKey(colSymbols.getKey())).intValue() < linesCount * GLOBAL_VARIATION_COEFICIENT  //this is for head lines deviation - preambula
                        || !oneItemActualCount.equals(correctItemsCount) //remove simbols whose items count differs from the first line
                        ){
                    it.remove();
                }
            }
            Entry<String, Integer> chosenSymbol = getEntryByMaxPriority(delimitrersPerLineToCount);
            if(chosenSymbol == null){
                isValidCsv = false;
            }else{
                this.delimiter = extractDelimiterFromKey(chosenSymbol.getKey());
                isValidCsv = true;
            }

        }

        private String extractDelimiterFromKey(String key){
            return key.substring(0, key.lastIndexOf(identifierSeparator));
        }

        private Entry<String, Integer> getEntryByMaxPriority(Map<String, Integer> map){
            Entry<String, Integer> chosenSymbol = null;
            for(Entry<String, Integer> entry: map.entrySet()){
                if(chosenSymbol == null){
                    chosenSymbol = entry;
                }else{
                    int currentPrirityVal = getDelimiterPriority(extractDelimiterFromKey(entry.getKey()));
                    int maxPriorityValue = getDelimiterPriority(extractDelimiterFromKey(chosenSymbol.getKey()));
                    if(currentPrirityVal < maxPriorityValue){
                        chosenSymbol = entry;
                    }
                }
            }
            return chosenSymbol;
        }

        private int getDelimiterPriority(String value){
            for(int i=0; i < fileDelimiters.size(); ++i){
                if(fileDelimiters.get(i).equals(value)){
                    return i;
                }
            }
            return 0;
        }

        public String getDelimiter(){
            return this.delimiter;
        }

        public boolean isValidCsv(){
            return this.isValidCsv;
        }

        public boolean isSingleColumnCsv(){
            return this.isSingleColumnCsv;
        }

    }

    public FileDelimitersStatistic getFileDelimitersStatistic() {
        return this.fileDelimitersStatistic;
    }

	private String joinStringArray(String delimiter, String[] lineArray) {
		StringBuilder lines = new StringBuilder();
		for (String line : lineArray) lines.append(line + delimiter);
		return lines.toString();
	}

    public boolean validateFormat(MetadataReader parReader) {
        parReader.setEncoding(importOptions.getFileEncoding());
        lines = parReader.readFirstLines(100);// read only the first 100 lines
        if (lines == null || lines.length == 0) {
        	 return false;
        }
        Map<String, String> miscOptions = importOptions.getMiscOptionsMap();
        String separators = miscOptions.get("-delimited.extra_separators");
        int topRowsToSkip = 0;
        String skipRows = miscOptions.get("-delimited.top_rows_skip");
        if (skipRows == null) {
            skipRows = miscOptions.get("-delimited.ignore.top.rows");
        }
        if (separators == null) {
            separators = miscOptions.get("-delimited.add.separators");
        }
        if (skipRows != null) {
            topRowsToSkip = Integer.valueOf(skipRows);
        }
        addExtraSeparators(separators);
		
		String file = joinStringArray(String.format("%n"), lines);
		Matcher matches = pattern.matcher(file);

        //replace text enclosed in double quotes
		while(matches.find()){
			file = matches.replaceAll("r");
			matches = pattern.matcher(file);
		}

		String[] fileLines = file.split(String.format("%n"));
        if(fileLines.length < 2 && !importOptions.getFilePath().endsWith(".csv")){
            return false;
        }

        int currLine = 0;
        for (String s : fileLines) {
            if (s.length() > 300000){
                return false;
            }
            if (currLine < topRowsToSkip){
                ++currLine;
                continue;
            }
            if (s != null && !s.isEmpty()) {
                fileDelimitersStatistic.testLine(s);
            }
        }
        fileDelimitersStatistic.processStatistic();
        return fileDelimitersStatistic.isValidCsv();
    }

    private void addExtraSeparators(String separators) {
        if (separators == null){
            return;
        }
        String[] sepsToAdd=separators.split(",");
        for (String item : sepsToAdd) {
            if(!fileDelimiters.contains(item)){
                fileDelimiters.add(0, item);
            }
        }
    }

    public String[] getLines() {
        return lines;
    }

    public static boolean isSupportedExtension(String ext) {
        return SupportedExtensions.CSV.isExtensionOf(ext) || SupportedExtensions.PSV.isExtensionOf(ext) || SupportedExtensions.TSV.isExtensionOf(ext) || SupportedExtensions.SSV.isExtensionOf(ext) || SupportedExtensions.TXT.isExtensionOf(ext);
    }

    interface IValuesIterator {
        public void onLoadValue(String value, int row);
    }
}
