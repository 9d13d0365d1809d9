/*
 * Defines Gson adapters that tolerate loose server values. The Integer, Double and Long adapters
 * read "" or "null" as zero, and the String adapter reads "null" as an empty string. Every adapter
 * serializes by wrapping the value in a JsonPrimitive. Other values go through Gson's getAs
 * methods, and a NumberFormatException from them is rethrown as JsonSyntaxException.
 */
package com.brasano.common.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Description : json转换
 */
public class JsonUtil {

    /**
     * An inner, non-static class, so creating one needs an enclosing JsonUtil instance, unlike the
     * static adapters below.
     */
    class StringDefault0Adapter implements JsonSerializer<String>, JsonDeserializer<String> {
        @Override
        public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }

        @Override
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // Matches the literal text "null", so {"name":"null"} yields ""; elements that
                // cannot give a string throw here, and the empty catch passes them on to the plain
                // read.
                if (json.getAsString().equals("null")) {
                    return "";
                }
            } catch (Exception ignore) {
            }

            try {
                // Numbers come back as their text, so 12 gives "12".
                return json.getAsString();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }

    static class IntegerDefault0Adapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {

        @Override
        public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }

        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // "" and "null" become 0; "42" falls through to getAsInt and gives 42, while "abc"
                // ends in JsonSyntaxException.
                if (json.getAsString().equals("")||json.getAsString().equals("null")) {
                    return 0;
                }
            } catch (Exception ignore) {
            }

            try {
                return json.getAsInt();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }

    static class DoubleDefault0Adapter implements JsonSerializer<Double>, JsonDeserializer<Double> {
        @Override
        public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }

        @Override
        public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                    // "" and "null" map to 0.0, and "3.5" passes through to getAsDouble as 3.5.
                    return 0.00;
                }
            } catch (Exception ignore) {
            }

            try {
                return json.getAsDouble();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }


    static class LongDefault0Adapter implements JsonSerializer<Long>,JsonDeserializer<Long> {
        @Override
        public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }

        @Override
        public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                if (json.getAsString().equals("")||json.getAsString().equals("null")) {
                    return 0L;   //定义为long类型,如果后台返回""或者null,则返回0
                }
            } catch (Exception ignore) {
            }

            try {
                // Text such as "12a" that is not a long makes getAsLong throw
                // NumberFormatException, which is rethrown as JsonSyntaxException.
                return json.getAsLong();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }

}
