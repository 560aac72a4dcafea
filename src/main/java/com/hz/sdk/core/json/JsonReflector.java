package com.hz.sdk.core.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Converts between JSON and JsonBeans by reflection over their @JField fields. Supported field
 * types: the primitives and their boxes, String, nested JsonBeans, JList and JSet of those.
 */
final class JsonReflector {
    private JsonReflector() {
    }

    static JsonBean parseJsonBean(JSONObject json, Class<?> clazz) {
        try {
            JsonBean bean = (JsonBean) clazz.getDeclaredConstructor().newInstance();
            for (Class<?> c = clazz; c != null && c != JsonBean.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    JField jf = field.getAnnotation(JField.class);
                    if (jf == null || Modifier.isStatic(field.getModifiers()) || !json.has(jf.name())
                            || json.isNull(jf.name())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(bean, fromJson(json.get(jf.name()), field.getType(), field.getGenericType()));
                }
            }
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static <T> JList<T> parseJList(JSONArray json, Class<T> type) {
        JList<T> list = new JList<>();
        fill(list, json, type);
        return list;
    }

    static <T> JSet<T> parseJSet(JSONArray json, Class<T> type) {
        JSet<T> set = new JSet<>();
        fill(set, json, type);
        return set;
    }

    @SuppressWarnings("unchecked")
    private static <T> void fill(Collection<T> out, JSONArray json, Class<T> type) {
        for (int i = 0; i < json.length(); i++) {
            Object value = json.opt(i);
            if (value != null && value != JSONObject.NULL) {
                out.add((T) fromJson(value, type, type));
            }
        }
    }

    static JSONObject toJsonObject(JsonBean bean) {
        JSONObject json = new JSONObject();
        try {
            for (Class<?> c = bean.getClass(); c != null && c != JsonBean.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    JField jf = field.getAnnotation(JField.class);
                    if (jf == null || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(bean);
                    if (value != null) {
                        json.put(jf.name(), toJson(value));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    static JSONArray toJsonArray(Collection<?> items, Class<?> type) {
        JSONArray array = new JSONArray();
        for (Object item : items) {
            array.put(toJson(item));
        }
        return array;
    }

    private static Object toJson(Object value) {
        if (value instanceof JsonBean) {
            return ((JsonBean) value).toJson();
        }
        if (value instanceof Collection) {
            return toJsonArray((Collection<?>) value, null);
        }
        return value;
    }

    private static Object fromJson(Object value, Class<?> type, Type generic) {
        if (type == String.class) {
            return String.valueOf(value);
        }
        if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
        }
        if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
        }
        if (type == float.class || type == Float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString());
        }
        if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
        }
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString());
        }
        if (JsonBean.class.isAssignableFrom(type) && value instanceof JSONObject) {
            return parseJsonBean((JSONObject) value, type);
        }
        if ((type == JList.class || type == JSet.class) && value instanceof JSONArray) {
            Class<?> element = Object.class;
            if (generic instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    element = (Class<?>) arg;
                }
            }
            return type == JList.class ? parseJList((JSONArray) value, element)
                    : parseJSet((JSONArray) value, element);
        }
        return value;
    }
}
