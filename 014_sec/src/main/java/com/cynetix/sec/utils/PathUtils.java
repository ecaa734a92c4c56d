/*
 * Joins file or URL path fragments with single "/" separators and extracts a file extension; main
 * prints sample results.
 */
package com.cynetix.sec.utils;

public class PathUtils {
    /**
     * 路径分隔符
     */
    public static final String FILE_PATH_SPERATOR_STRING = "/";
    /**
     * 扩展名分隔符
     */
    public static final char CHAR_DOT = '.';
    /**
     * 替换目录分隔符
     */
    public static final String REGEX_REPLACE_ALL_DOUBLE_SPERATOR = "/+";
    /**
     * 文件、url组合路径
     */
    public static String filePathCombine(String path1, String ... paths) {
        if (paths == null || paths.length == 0) {
            return path1;
        }

        // Adjusts only the junction between path1 and the first fragment, cutting or adding one
        // slash so one separator sits there; when exactly one side has a slash it is left alone.
        if (path1.endsWith(FILE_PATH_SPERATOR_STRING) && paths[0].startsWith(FILE_PATH_SPERATOR_STRING)) {
            path1 = path1.substring(0, path1.length() - 1);
        } else if (!path1.endsWith(FILE_PATH_SPERATOR_STRING) && !paths[0].startsWith(FILE_PATH_SPERATOR_STRING)) {
            path1 += FILE_PATH_SPERATOR_STRING;
        }

        StringBuilder builder = new StringBuilder();
        // Fragments are joined with "/" and the trailing one is then cut, so "/b/" and "c/2.txt"
        // give "/b//c/2.txt".
        for (String path : paths) {
            builder.append(path).append(FILE_PATH_SPERATOR_STRING);
        }
        String subPath = builder.toString();
        subPath = subPath.substring(0, subPath.length() - 1);


        return path1 + subPath.replaceAll(REGEX_REPLACE_ALL_DOUBLE_SPERATOR, FILE_PATH_SPERATOR_STRING);
    }

    /**
     * Returns the text from the last dot on, dot included, so "/a/1.txt" gives ".txt"; null, empty
     * or dotless input gives "".
     */
    public static String getFileExt(String filePath) {
        String result = "";
        if (StringUtils.isNotEmpty(filePath)) {
            int index = filePath.lastIndexOf(CHAR_DOT);
            if (index >= 0) {
                result = filePath.substring(index);
            }
        }

        return result;
    }

    public static void main(String[] args) {
        System.out.println(filePathCombine("d:/a", "2.txt"));
        System.out.println(filePathCombine("d:/a/", "2.txt"));
        System.out.println(filePathCombine("d:/a/b", "c/2.txt"));
        System.out.println(filePathCombine("d:/a/b/", "c/2.txt"));
        System.out.println(filePathCombine("d:/a", "/b", "c/2.txt"));
        System.out.println(filePathCombine("d:/a/", "/b/", "c/2.txt"));
        System.out.println(filePathCombine("d:/a/", "/b/", "/c/2.txt"));
        System.out.println(filePathCombine("http://www.baidu.com/aa/bb/", "/b/", "/c/2.txt"));

        System.out.println(getFileExt("/a/1.txt"));
    }

}
