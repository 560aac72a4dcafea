/*
 * Returns the absolute path of the first dex element for the loader that loaded a class. It reads
 * BaseDexClassLoader's pathList and then its dexElements array by reflection, and finally the
 * element's path field through FieldObject. Any failure returns null.
 */
package com.b.w.core.detail;

import androidx.annotation.Keep;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

/**
 * 插件DEX帮助类
 */
@Keep
public class PluginDexHelper {

    /**
     * 提取广告插件Dex全路径
     */
    public static String getDexElementPath(Class<?> c) {
        try {
            Class<?> BaseDexClassLoaderclass = Class.forName("dalvik.system.BaseDexClassLoader");
            Field pathList0 = BaseDexClassLoaderclass.getDeclaredField("pathList");
            pathList0.setAccessible(true);

            // A loader that is not a BaseDexClassLoader, or a null bootstrap loader, makes get
            // throw, and the method returns null.
            ClassLoader classLoader = c.getClassLoader();
            Object pathList = pathList0.get(classLoader);

            Field dexElements = pathList.getClass().getDeclaredField("dexElements");
            dexElements.setAccessible(true);

            Object dexElements_obj = dexElements.get(pathList);
            int length = Array.getLength(dexElements_obj);

            if (length >= 1) {
                FieldObject element = FieldObject.newFieldObject(Array.get(dexElements_obj, 0));
                // If the element has no File field named path, asClz yields null and
                // getAbsolutePath throws. The catch turns that into a null result.
                File path = (File) element.getByFieldName("path").asClz(File.class);
                return path.getAbsolutePath();
            }
        } catch (Exception e) {
        }

        return null;
    }

}
