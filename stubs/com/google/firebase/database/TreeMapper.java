// Stand-in for Firebase Realtime Database (not served by any registry): see README.
// Turns app objects into the JSON tree (by their public getters and fields) and back (by
// setters or fields of the property's name, on a no-arg constructor), converting numbers.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class TreeMapper {
    private TreeMapper() {
    }

    static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonPrimitive()) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) return primitive.getAsBoolean();
            if (primitive.isString()) return primitive.getAsString();
            BigDecimal number = primitive.getAsBigDecimal();
            return number.stripTrailingZeros().scale() <= 0 ? (Object) number.longValue() : (Object) number.doubleValue();
        }
        Map<String, Object> map = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        if (json.isJsonArray()) {
            for (int i = 0; i < json.getAsJsonArray().size(); i++) putChild(map, String.valueOf(i), fromJson(json.getAsJsonArray().get(i)));
        } else {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) putChild(map, entry.getKey(), fromJson(entry.getValue()));
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(Map<String, Object> map, String key, Object value) {
        if (value != null) map.put(key, value);
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) map.put((String) entry.getKey(), copy(entry.getValue()));
        return map;
    }

    static boolean sameValue(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number) return ((Number) stored).doubleValue() == ((Number) wanted).doubleValue();
        return stored.equals(wanted);
    }

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        // Characters become strings here; the SDK's mapper refuses them.
        if (value instanceof Character || value instanceof Enum) return value.toString();
        Map<String, Object> map = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        if (value instanceof Map) {
            // Non-string map keys are turned into strings, where the SDK's mapper rejects them
            // with a DatabaseException.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) putChild(map, String.valueOf(entry.getKey()), toTree(entry.getValue()));
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) putChild(map, String.valueOf(i++), toTree(item));
        } else {
            for (Method method : value.getClass().getMethods()) {
                String name = getterProperty(method);
                if (name == null || excluded(value.getClass(), method, name)) continue;
                try {
                    putChild(map, name, toTree(method.invoke(value)));
                } catch (ReflectiveOperationException e) {
                    throw new DatabaseException("Cannot read " + name + " of " + value.getClass().getName());
                }
            }
            for (Field field : value.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Exclude.class) || map.containsKey(field.getName())) continue;
                try {
                    putChild(map, field.getName(), toTree(field.get(value)));
                } catch (IllegalAccessException e) {
                    throw new DatabaseException("Cannot read " + field.getName());
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static String getterProperty(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                || method.getDeclaringClass() == Object.class || method.getReturnType() == void.class) return null;
        String name = method.getName();
        int prefix = name.startsWith("get") ? 3 : name.startsWith("is") && method.getReturnType() == boolean.class ? 2 : 0;
        if (prefix == 0 || name.length() == prefix) return null;
        return Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
    }

    private static boolean excluded(Class<?> type, Method getter, String name) {
        if (getter.isAnnotationPresent(Exclude.class)) return true;
        Field field = findField(type, name);
        return field != null && field.isAnnotationPresent(Exclude.class);
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T fromTree(Object value, Class<T> type) {
        return (T) convert(value, type);
    }

    private static Object convert(Object value, Type type) {
        if (type instanceof WildcardType) type = ((WildcardType) type).getUpperBounds()[0];
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        if (value == null) return null;
        if (raw == Object.class) return copy(value);
        // A number or boolean becomes its text here, so 5 gives "5"; the SDK throws rather than
        // convert a non-string to String.
        if (raw == String.class) return value instanceof Map ? null : String.valueOf(value);
        // A non-boolean gives null, which leaves the default for a primitive boolean setter or
        // field; the SDK throws instead.
        if (raw == boolean.class || raw == Boolean.class) return value instanceof Boolean ? value : null;
        if (Number.class.isAssignableFrom(raw) || (raw.isPrimitive() && raw != char.class)) {
            if (!(value instanceof Number)) throw new DatabaseException("Failed to convert " + value + " to " + raw.getSimpleName());
            Number number = (Number) value;
            // Out-of-range values wrap, so 3000000000 becomes -1294967296, where the SDK throws
            // for a number outside the int range.
            if (raw == int.class || raw == Integer.class) return number.intValue();
            if (raw == long.class || raw == Long.class) return number.longValue();
            if (raw == double.class || raw == Double.class) return number.doubleValue();
            if (raw == float.class || raw == Float.class) return number.floatValue();
            if (raw == short.class || raw == Short.class) return number.shortValue();
            return number.byteValue();
        }
        if (raw.isEnum()) {
            for (Object constant : raw.getEnumConstants()) if (constant.toString().equals(value)) return constant;
            // An unknown name gives null; the SDK throws.
            return null;
        }
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : new Type[] {Object.class, Object.class};
        if (List.class.isAssignableFrom(raw) || raw == Collection.class) {
            List<Object> list = new ArrayList<>();
            if (value instanceof Map) for (Object item : ((Map<?, ?>) value).values()) list.add(convert(item, args[0]));
            return list;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Map<String, Object> map = new LinkedHashMap<>();
            if (value instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put((String) e.getKey(), convert(e.getValue(), args[args.length - 1]));
            return map;
        }
        if (!(value instanceof Map)) throw new DatabaseException("Failed to convert " + value + " to " + raw.getName());
        try {
            Constructor<?> constructor = raw.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object result = constructor.newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) setProperty(result, (String) entry.getKey(), entry.getValue());
            return result;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + raw.getName() + " needs a no-argument constructor: " + e);
        }
    }

    private static void setProperty(Object target, String name, Object value) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterCount() == 1) {
                Object converted = convert(value, method.getGenericParameterTypes()[0]);
                if (converted != null || !method.getParameterTypes()[0].isPrimitive()) method.invoke(target, converted);
                return;
            }
        }
        Field field = findField(target.getClass(), name);
        if (field == null || Modifier.isStatic(field.getModifiers())) return;
        Object converted = convert(value, field.getGenericType());
        if (converted == null && field.getType().isPrimitive()) return;
        field.setAccessible(true);
        field.set(target, converted);
    }
}
