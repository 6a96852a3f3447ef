/*
 * Indexes validator classes by the type each one validates, read from the second type argument of
 * its first generic interface. exactMap holds direct matches and the hits that
 * ConstraintResolver.resolveTarget caches. componentMap keys validators of array types by
 * component type. findInType and findInHierarchy search a class, then its superclass chain, then
 * its interfaces, depth-first, and return the first validator found.
 */
package kfs.constraint;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

public final class TypeMapping {
    public final ConcurrentHashMap exactMap = new ConcurrentHashMap();
    public final ConcurrentHashMap componentMap = new ConcurrentHashMap();
    public final ClassAliasMap forwardCache = new ClassAliasMap(0);
    public final ClassAliasMap reverseCache = new ClassAliasMap(1);

    public TypeMapping(Class<?>... acceptorClasses) {
        for (Class<?> cls : acceptorClasses) {
            // the second type argument of the first implemented interface is the validated type
            Type type = cls.getGenericInterfaces()[0];
            Type targetType = ((ParameterizedType) type).getActualTypeArguments()[1];
            boolean isClass = targetType instanceof Class;
            ConcurrentHashMap exact = this.exactMap;
            if (isClass) {
                Class<?> targetClass = (Class<?>) targetType;
                // An array target is registered twice: a String[] validator goes into componentMap
                // under String and into exactMap under String[].
                if (targetClass.isArray()) {
                    this.componentMap.put(targetClass.getComponentType(), cls);
                }
                exact.put(targetType, cls);
            } else if (targetType instanceof GenericArrayType) {
                // A generic array is registered only when reverseCache maps its component type.
                Class componentType = (Class) ((GenericArrayType) targetType).getGenericComponentType();
                ConcurrentHashMap reverse = this.reverseCache;
                if (reverse.containsKey(componentType)) {
                    exact.put(reverse.get(componentType), cls);
                }
            }
        }
    }

    public static Class findInHierarchy(ConcurrentHashMap map, Class cls) {
        if (map.containsKey(cls)) {
            return (Class) map.get(cls);
        }
        // The superclass chain is searched before any interface: for ArrayList and a map keyed by
        // List, AbstractList's superclasses find nothing, then its interface List matches.
        Class fromSuperclass = findInType(map, cls.getGenericSuperclass());
        if (fromSuperclass != null) {
            return fromSuperclass;
        }
        for (Type type : cls.getGenericInterfaces()) {
            Class fromInterface = findInType(map, type);
            if (fromInterface != null) {
                return fromInterface;
            }
        }
        return null;
    }

    /**
     * Only classes and the raw types of parameterized types are searched; type variables,
     * wildcards and generic arrays give null.
     */
    public static Class findInType(ConcurrentHashMap map, Type type) {
        Class found;
        ParameterizedType parameterizedType;
        if (type == null) {
            return null;
        }
        // A class with no match falls through both later checks and returns null.
        if ((type instanceof Class) && (found = findInHierarchy(map, (Class) type)) != null) {
            return found;
        }
        if (type instanceof ParameterizedType) {
            parameterizedType = (ParameterizedType) type;
            if (parameterizedType.getRawType() instanceof Class) {
                return findInHierarchy(map, (Class) parameterizedType.getRawType());
            }
            return null;
        }
        return null;
    }
}
