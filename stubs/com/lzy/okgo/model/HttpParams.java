/*
 * Stand-in for OkGo 2.x's model.HttpParams: a request's text parameters (several values a name
 * allowed) and the files to upload, each under a part name with the file name to send.
 */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {

    /** A file to upload and the name it is sent under. */
    public static class FileWrapper {
        public final File file;
        public final String fileName;

        FileWrapper(File file, String fileName) {
            this.file = file;
            this.fileName = fileName;
        }
    }

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    /** Puts a text value; isReplace (true if left out) drops the values already under the name. */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (isReplace.length == 0 || isReplace[0]) {
            values.clear();
        }
        values.add(value);
    }

    public void put(Map<String, String> params, boolean... isReplace) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            put(entry.getKey(), entry.getValue(), isReplace);
        }
    }

    /** Adds a file under the part name key, sent as fileName. */
    public void put(String key, File file, String fileName) {
        if (key == null || file == null) {
            return;
        }
        List<FileWrapper> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        files.add(new FileWrapper(file, fileName == null ? file.getName() : fileName));
    }

    /** Adds each file under the part name key, sent under its own name. */
    public void putFileParams(String key, List<File> files) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            put(key, file, file.getName());
        }
    }

    /**
     * Appends the other's values to those under the same name; OkGo's putAll replaces each name's
     * list instead. A null argument throws here, where OkGo ignores it.
     */
    public void put(HttpParams other) {
        for (Map.Entry<String, List<String>> entry : other.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                put(entry.getKey(), value, false);
            }
        }
        for (Map.Entry<String, List<FileWrapper>> entry : other.fileParamsMap.entrySet()) {
            for (FileWrapper wrapper : entry.getValue()) {
                put(entry.getKey(), wrapper.file, wrapper.fileName);
            }
        }
    }
}
