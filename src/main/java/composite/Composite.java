/*
 * Groups Component children in a list that each instance owns; empty is a shared composite that
 * holds only the default component.
 */
package composite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import defaults.ComponentDefaults;

public class Composite implements Component
{
    public static final Component empty = new Composite(ComponentDefaults.DEFAULT);
    private final Collection<Component> items;

    public Composite(Component... items)
    {
        // The varargs are copied into a new list, so later writes to the caller's array do not
        // change the children.
        this.items = new ArrayList<>(items.length);
        this.items.addAll(Arrays.asList(items));
    }
}
