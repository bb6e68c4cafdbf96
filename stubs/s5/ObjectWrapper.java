// Stand-in for the Play services object wrapper (velmeto names it s5.ObjectWrapper), which no
// registry here serves: it carries one object across the ads SDK's interfaces.
package s5;

public final class ObjectWrapper {
    private final Object wrapped;

    private ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static ObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }

    public static Object unwrap(ObjectWrapper wrapper) {
        return wrapper == null ? null : wrapper.wrapped;
    }
}
