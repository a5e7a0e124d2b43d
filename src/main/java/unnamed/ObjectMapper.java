/*
 * Turns a bean into a map of field names to non-null values, keeping only int, long, float,
 * double, String and Integer fields. Public fields, including inherited and static ones, are read
 * first. Then fields declared in the bean's own class, private ones included, are read and fill in
 * names not yet present.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ObjectMapper {


    /**
     * 字段只有基本类型的实体对象转换map
     * 基本类型：String，int，double，long，float，Integer，实体对象内字段只具有上面类型。
     */
    public static Map<String, Object> toMap(Object bean) throws IllegalAccessException {
        // bean must be non-null, as getClass is called on it directly.
        Class<?> cls = bean.getClass();
        Map<String, Object> valueMap = new HashMap<>();
        Field[] publicFields = cls.getFields();
        // get public field
        if (publicFields != null && publicFields.length > 0) {
            for (int i = 0, len = publicFields.length; i < len; i++) {
                Field field = publicFields[i];
                Object value = field.get(bean);

                if (value != null && isSupportedField(field))
                    valueMap.put(field.getName(), value);
            }
        }

        // get declared field
        Field[] declaredFields = cls.getDeclaredFields();
        if (declaredFields != null && declaredFields.length > 0) {
            for (int i = 0, len = declaredFields.length; i < len; i++) {
                Field field = declaredFields[i];
                // Needed to read private and protected fields; without it field.get throws
                // IllegalAccessException.
                field.setAccessible(true);
                // A public field declared in this class was already handled in the first loop, so
                // it is not read twice.
                if (!valueMap.containsKey(field.getName())) {
                    Object value = field.get(bean);
                    if (value != null && isSupportedField(field))
                        valueMap.put(field.getName(), value);
                }
            }
        }

        return valueMap;
    }

    /**
     * Matches the primitive int, double, long and float, java.lang.String and java.lang.Integer.
     */
    public static boolean isSupportedField(Field field) {
        if (field == null) return false;
        String typeName = field.getType().getName();
        // Logs every inspected type at error level whenever AppConfig.debug is on.
        Logger.error("FIELD TYPE", typeName);
        return typeName.equalsIgnoreCase("int") ||
                typeName.equalsIgnoreCase("double") ||
                typeName.equalsIgnoreCase("long") ||
                typeName.equalsIgnoreCase("float") ||
                typeName.equalsIgnoreCase("java.lang.string") ||
                typeName.equalsIgnoreCase("java.lang.integer");
    }
}
