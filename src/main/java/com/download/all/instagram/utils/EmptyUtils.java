package com.download.all.instagram.utils;

import android.net.Uri;

import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks.
 */
public class EmptyUtils {

    /**
     * True for null, an empty text, collection or map, or a Uri whose text is empty.
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        if (object instanceof Uri) {
            return object.toString().isEmpty();
        }
        return false;
    }
}
