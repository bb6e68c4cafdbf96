/*
 * Holds one shared anonymous Component instance; the private constructor stops instantiation.
 */
package defaults;

import composite.Component;

public final class ComponentDefaults
{
    /**
     * The component used when no other is given.
     */
    public static final Component DEFAULT = new Component() { };

    private ComponentDefaults()
    {
    }
}
