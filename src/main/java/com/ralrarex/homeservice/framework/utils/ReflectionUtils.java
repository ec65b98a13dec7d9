/*
 * Reflection helpers that set a named property on a HashMap, a JSONObject or a bean through its
 * setter, and look up a bean property's type through its getter. Accessor names are built by
 * capitalising the first letter, so "name" maps to getName, isName and setName.
 */
package com.ralrarex.homeservice.framework.utils;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class ReflectionUtils {
    public static void setProperty(Object object, String property, Object value){
        try{
            // The exact class is compared, so a subclass of HashMap or JSONObject goes on to the
            // setter lookup instead.
            if(object.getClass() == HashMap.class){
                HashMap map = (HashMap)object;
                map.put(property,value);
            }else if(object.getClass() == JSONObject.class){
                JSONObject obj = (JSONObject) object;
                obj.put(property, value);
            }else {
                String setterName = setterName(property);
                // The setter is looked up by name only; a Date parameter also accepts epoch millis as a Number.
                Method setterMethod = null;
                Method [] methods = object.getClass().getMethods();
                for(Method method : methods){
                    if(method.getName().equals(setterName)) {
                        setterMethod = method;
                        break;
                    }
                }
                // Only the first parameter of the first method with that name is checked; a Long
                // of 86400000 passed for a Date setter becomes a Date one day after the epoch, and
                // any other non-Date value must be a Number or the cast fails.
                if(setterMethod.getParameterTypes()[0].equals(Date.class) && !(value instanceof Date)){
                    value = new Date(((Number)value).longValue());
                }
                setterMethod.invoke(object, value);
            }
        }catch (Exception e){
            // Every failure, including a missing setter or a wrong argument type, comes out as an
            // unchecked RuntimeException wrapping the cause.
            throw new RuntimeException(e);
        }

    }

    /**
     * Tries the get-prefixed getter first, then the is-prefixed one for booleans, and returns null
     * if neither exists as a public no-argument method.
     */
    public static Class getPropertyType(Object object, String property) {
        Method getter;
        String getterName = getterName(property);
        try {
            getter = object.getClass().getMethod(getterName);
        } catch (NoSuchMethodException e) {
            getterName = booleanGetterName(property);
            try {
                getter = object.getClass().getMethod(getterName);
            } catch (NoSuchMethodException e1) {
                return null;
            }
        }
        return getter.getReturnType();
    }

    /**
     * Keeps type arguments, such as List<String>, that getReturnType loses; only the get-prefixed
     * getter is tried, so a property that has only an isX getter yields null, as does any other
     * failure.
     */
    public static Type getPropertyGenericType(Object object, String property) {
        try{
            String getterName = getterName(property);
            Method getter = object.getClass().getMethod(getterName);
            return getter.getGenericReturnType();
        }catch (Exception e){
            return null;
        }
    }

    private static String getterName(String property) {
        // An empty property name makes substring throw.
        return "get" + property.substring(0, 1).toUpperCase() + property.substring(1);
    }

    private static String booleanGetterName(String property) {
        return "is" + property.substring(0, 1).toUpperCase() + property.substring(1);
    }

    private static String setterName(String property) {
        return "set" + property.substring(0, 1).toUpperCase() + property.substring(1);
    }
}
