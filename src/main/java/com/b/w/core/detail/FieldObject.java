/*
 * Wraps a value (from) together with the Field it was read from, so reflective reads can be
 * chained. newFieldObject wraps a root object, and getByFieldName reads a named field into a new
 * wrapper. asString, asClz and mustString then unwrap the end value. A failed getByFieldName
 * returns a wrapper with null field and value, and later calls on it return that same wrapper, so
 * a chain ends in null rather than throwing.
 */
package com.b.w.core.detail;

import android.util.Log;

import androidx.annotation.Keep;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@Keep
public class FieldObject {

    public Field field;
    public Object from;

    public FieldObject(Field f, Object obj) {
        field = f;
        from = obj;
    }

    /**
     * Only the object's own class is searched, not its superclasses. Any failure, including a null
     * obj or an unknown name, returns null, which looks the same as a field that holds null.
     */
    public static Object getFieldByName(Object obj, String name) {
        Field field;
        Object result = null;
        try {
            field = obj.getClass().getDeclaredField(name);
            field.setAccessible(true);
            if ((field.getModifiers() & Modifier.STATIC) != 0) {
                // field is static
                result = field.get(null);
            } else {
                result = field.get(obj);
            }
        } catch (Throwable e) {

        }

        return result;
    }
    /**
     * 通过类名，遍历当前类下面的成员变量
     */
    public static void enumField(Class clz) {
        try {

            Field[] fields = clz.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {

            }
        } catch (Exception e) {


        }
    }

    public static FieldObject newFieldObject(Object obj) {
        return new FieldObject(null, obj);
    }

    /**
     * This returns from only when it is a String; a null from fails instanceof on its own.
     */
    public String mustString() {
        try {
            if (from != null && from instanceof String) {
                return (String) from;
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * If from is not a clz, cast throws ClassCastException and the method returns null. For
     * example, asClz(File.class) on a String gives null.
     */
    public Object asClz(Class clz) {
        if (from == null) {
            return null;
        }
        try {
            return clz.cast(from);
        } catch (ClassCastException e) {

        }
        return null;
    }

    /**
     * This logs each field declared on the value's own class. The first exception, such as a
     * NullPointerException when from is null, ends the loop, so any remaining fields are not
     * logged.
     */
    public void enumField() {
        try {

            Field[] fields = from.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                fields[i].setAccessible(true);
                Log.d("AdsDetail", "field name = " + fields[i].getName()
                        + ", clz = " + fields[i].getType().getName()
                        + ", StringValue = " + String.valueOf(fields[i].get(from)));
            }
        } catch (Exception e) {


        }
    }


    public FieldObject getByFieldName(String name) {
        if (from == null) {
            return this;
        }
        Field field = null;
        Class clz = from.getClass();
        // getDeclaredField throws when the name is absent, and the loop then moves up one
        // superclass. The most-derived match wins, so a subclass field hides a superclass field
        // with the same name.
        while (field == null && clz != null) {
            try {
                field = clz.getDeclaredField(name);
            } catch (Throwable e) {
                clz = clz.getSuperclass();
            }
        }
        // If no class declared the name, field is null here. setAccessible then throws, the catch
        // takes it, and the method returns an empty wrapper.
        try {
            field.setAccessible(true);
            if ((field.getModifiers() & Modifier.STATIC) != 0) {
                //field is static
                return new FieldObject(field, field.get(null));
            } else {
                return new FieldObject(field, field.get(from));
            }
        } catch (Throwable e) {

        }
        return new FieldObject(null, null);
    }

    /**
     * 通过字段名获取FieldObject
     *
     * @param name  字段名
     * @param cls   字段的类型
     * @return FieldObject
     */
    public FieldObject getByFieldName(String name, Class cls) {
        if (from == null) {
            return this;
        }

        Field field = null;
        Class<?> clazz = from.getClass();
        while (field == null && clazz != null) {
            try {
                field = clazz.getDeclaredField(name);

                // The type must match by exact class name, so a subtype does not count. If a
                // subclass has a String field named path and its superclass has a File path,
                // asking for File.class returns the superclass field.
                if (field.getType().getName().equals(cls.getName())) {
                    break;
                } else {
                    field = null;
                    clazz = clazz.getSuperclass();
                }
            } catch (Throwable e) {
                clazz = clazz.getSuperclass();
            }
        }

        try {
            field.setAccessible(true);
            if ((field.getModifiers() & Modifier.STATIC) != 0) {
                //field is static
                return new FieldObject(field, field.get(null));
            } else {
                return new FieldObject(field, field.get(from));
            }
        } catch (Throwable e) {

        }
        return new FieldObject(null, null);
    }

    /**
     * This takes the first field on the value's own class whose type is cls or a subtype. It then
     * reads that field through getByFieldName. It returns null, not an empty wrapper, when from is
     * null or no field matches, and Java does not specify the order getDeclaredFields uses.
     */
    public FieldObject getFieldObjectByClz(Class cls) {
        if (from == null) {
            return null;
        }
        Field[] Fields = from.getClass().getDeclaredFields();
        for (int i = 0; i < Fields.length; i++) {
            Field field = Fields[i];
            try {
                if (cls.isAssignableFrom(field.getType())) {
                    FieldObject fieldObject = this.getByFieldName(field.getName());
                    return fieldObject;
                }
            } catch (Exception c) {
            }
        }
        return null;
    }

    /**
     * 获取String类型的值
     */
    public String asString() {
        try {
            return (String) asClz(String.class);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * This runs only if the garbage collector finalizes the wrapper, so when the accessible flag
     * gets reset is not guaranteed.
     */
    @Override
    public void finalize() throws Throwable {
        if (field != null) {
            field.setAccessible(false);
        }
        super.finalize();
    }

}
