/*
 * Reflection helpers that inspect a private field of Resources to print an identity marker for the
 * object that actually backs a Resources instance.
 */
package com.pelsator.thecambridge.LocaleManager;

import android.content.res.Resources;

import java.lang.reflect.Field;

public class Utility {

    /**
     * Returns "@" plus the hex hash of the private mResourcesImpl, or of the Resources itself when
     * that field cannot be read, so two wrappers sharing one implementation print the same marker.
     */
    public static String hexString(Resources base) {
        Object mResourcesImpl = Utility.getPrivateField("android.content.res.Resources",
                "mResourcesImpl", base);
        if (mResourcesImpl == null) mResourcesImpl = base;
        return "@" + Integer.toHexString(mResourcesImpl.hashCode());
    }

    public static Object getPrivateField(String className, String fieldName, Object source) {
        try {
            Class clazz = Class.forName(className);
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(source);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }
}
