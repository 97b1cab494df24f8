/*
 * Finds a field by name on an object's class or any superclass below Object, returning null when
 * none matches rather than throwing.
 */
package com.brivivia.sdk.common.context;

import java.lang.reflect.Field;

public class ReflectUtil {



    public static Field findFieldOf(Object obj, String filedName) {
        return ReflectUtil.findDeclaredField(obj.getClass(), filedName);
    }

    /**
     * 查找obj对象下指定的字段名称属性
     *
     * @param clazz
     * @param fieldName
     * @return
     */
    public static Field findDeclaredField(Class<?> clazz, String fieldName) {
        Field field = null;
        // Any exception from getDeclaredField moves the search one class up; passing Object.class
        // returns null at once. The field is not made accessible here, so callers must do that.
        while (clazz != Object.class) {
            try {
                field = clazz.getDeclaredField(fieldName);
                break;
            } catch (Exception e) {
                clazz = clazz.getSuperclass();
            }
        }
        return field;
    }

}
