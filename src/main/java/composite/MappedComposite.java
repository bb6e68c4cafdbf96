/*
 * A Composite built from the same children, plus a label map keyed by integer that starts empty.
 */
package composite;

import java.util.HashMap;

public class MappedComposite extends Composite
{
    private final HashMap<Integer, String> labels = new HashMap<>();

    public MappedComposite(Component... items)
    {
        super(items);
    }
}
