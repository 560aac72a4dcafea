/*
 * Decides whether one method, seen as access flags, a name and a descriptor string, is the method
 * given at construction by name and Class parameter types. match parses the descriptor with
 * TypeDescriptor.parseAll, rewrites array type names into the form Class.getName() uses, and
 * compares the types one by one. The first success is stored in matchResult, and later calls are
 * ignored. getParameterNames and hasMatch read that stored result, while markIfAnnotated and
 * isAnnotated keep a separate sticky flag for the JSONType annotation name.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config2;

import com.alibaba.fastjson.annotation.JSONType;
import com.bytedance.sdk.commonsdk.biz.proguard.typeutil.ClassNameUtils;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class MethodMatcher {
    /**
     * Maps primitive keywords to their one-letter JVM codes. It is consulted only for array
     * element types, since Class.getName() for a plain primitive is the keyword itself.
     */
    private static final Map<String, String> primitiveDescriptors =
            new HashMap<String, String>() {
                {
                    put("int", "I");
                    put("boolean", "Z");
                    put("byte", "B");
                    put("char", "C");
                    put("short", "S");
                    put("float", "F");
                    put("long", "J");
                    put("double", "D");
                }
            };

    private final String methodName;
    private final Class<?>[] paramTypes;
    /**
     * Null until match succeeds once; after that, every further match call returns null.
     */
    protected MethodMatchInfo matchResult;
    /**
     * Resolved once when the class loads, then compared against each name passed to
     * markIfAnnotated.
     */
    private static String jsonTypeName = ClassNameUtils.getName(JSONType.class);

    public MethodMatcher(String methodName, Class<?>[] paramTypes) {
        this.methodName = methodName;
        this.paramTypes = paramTypes;
        this.matchResult = null;
    }

    /**
     * Example: "int[][]" loses two suffixes, giving prefix "[[" and "int", then becomes "[[I",
     * which equals int[][].class.getName(). Likewise "java.lang.String[]" becomes
     * "[Ljava.lang.String;". Non-array names are compared unchanged.
     */
    private boolean matchParamType(TypeDescriptor type, String paramTypeName) {
        String typeName = type.getName();
        StringBuilder prefix = new StringBuilder();

        // 1. 处理数组层级：将 "[][]" 转为 "[[" 并去掉后缀
        while (typeName.endsWith("[]")) {
            prefix.append('[');
            typeName = typeName.substring(0, typeName.length() - 2);
        }

        // 2. 将数组元素类型转为 Class.getName() 的格式
        if (prefix.length() != 0) {
            if (primitiveDescriptors.containsKey(typeName)) {
                // 基础类型：int -> I
                typeName = prefix.append(primitiveDescriptors.get(typeName)).toString();
            } else {
                // 引用类型：java.lang.String -> Ljava.lang.String;
                typeName = prefix.append('L').append(typeName).append(';').toString();
            }
        }
        // 3. 进行字符串匹配
        return typeName.equals(paramTypeName);
    }

    /**
     * 方法名和参数类型都一致时记录并返回匹配结果，否则返回 null。
     */
    protected MethodMatchInfo match(int access, String fName, String desc) {
        if (matchResult != null) return null; // only one match is expected
        if (!fName.equals(methodName)) return null;
        boolean isStatic = Modifier.isStatic(access);

        // matching parameter types
        TypeDescriptor[] params = TypeDescriptor.parseAll(desc);

        // 统计 long/double 参数的数量（各占两个槽位）
        int dexWideCount = 0;
        // Example: parameters (long, int, double) give dexWideCount 2, so the slot count stored
        // below is 3 + 2 = 5.
        for (TypeDescriptor p : params) {
            String name = p.getName();
            if (name.equals("long") || name.equals("double")) {
                dexWideCount++;
            }
        }
        if (params.length != paramTypes.length) return null;

        for (int i = 0; i < params.length; i++) {
            if (!matchParamType(params[i], paramTypes[i].getName())) return null;
        }
        // The first argument is 0 for a static method and 1 otherwise, so an instance method
        // taking (long, int, double) gets (1, 5).
        matchResult = new MethodMatchInfo(isStatic ? 0 : 1, params.length + dexWideCount);
        return matchResult;
    }

    public String[] getParameterNames() {
        // Names come back from MethodMatchInfo as one comma-joined string and are split here. With
        // no match or no names, the result is an empty array, never null.
        if (matchResult != null && matchResult.hasParameterNames)
            return matchResult.getNames().split(",");
        else return new String[0];
    }

    /**
     * Independent of matchResult: it is set only by markIfAnnotated and never cleared, so once
     * true it stays true for this matcher.
     */
    protected boolean matched;

    public void markIfAnnotated(String jsonType) {
        if (jsonTypeName.equals(jsonType)) matched = true;
    }

    public boolean isAnnotated() {
        return matched;
    }

    public boolean hasMatch() {
        return matchResult != null;
    }
}
