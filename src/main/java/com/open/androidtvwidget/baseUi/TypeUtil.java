/*
 * Builds a presenter or model by reflection from the type arguments that a concrete page class
 * passes to its generic base. getT walks up from the object's runtime class and stops before
 * stopAt or Object. It uses the first superclass whose argument at index is a plain class, and
 * creates it through its no-argument constructor.
 */
package com.open.androidtvwidget.baseUi;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按具体页面类声明的泛型参数创建 Presenter / Model。
 */
final class TypeUtil {
    private TypeUtil() {
    }

    /**
     * 从 clazz 开始向上找第一个带泛型参数的父类，取第 index 个实参并用无参构造创建。
     * 页面为原始类型、实参为接口/抽象类或无法创建时返回 null。
     */
    @SuppressWarnings("unchecked")
    static <T> T getT(Object o, Class<?> stopAt, int index) {
        Class<?> c = o.getClass();
        // For a page declared as extending Base<P, M>, index 0 yields a new P and index 1 a new M.
        // A type variable or parameterized type in that slot sends the search one level higher.
        while (c != null && c != stopAt && c != Object.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length > index && args[index] instanceof Class) {
                    Class<?> arg = (Class<?>) args[index];
                    if (arg.isInterface() || Modifier.isAbstract(arg.getModifiers())) {
                        return null;
                    }
                    try {
                        java.lang.reflect.Constructor<?> ctor = arg.getDeclaredConstructor();
                        ctor.setAccessible(true);
                        return (T) ctor.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }
}
