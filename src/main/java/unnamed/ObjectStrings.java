/*
 * Appends an identity label for an object, made of its class name, a brace and its identity hash
 * in hex, or appends null.
 */
package unnamed;

public final class ObjectStrings {

    public static void appendIdentity(Object obj, StringBuilder result) {
        if (obj == null) {
            result.append("null");
        } else {
            String name = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the text after the last dot of the
            // full name is used instead: pkg.Foo$1 becomes Foo$1.
            if (name == null || name.length() <= 0) {
                name = obj.getClass().getName();
                int end = name.lastIndexOf('.');
                if (end > 0) {
                    name = name.substring(end + 1);
                }
            }
            result.append(name);
            result.append('{');
            result.append(Integer.toHexString(System.identityHashCode(obj)));
        }
    }
}
