package composite;

/**
 * A part that a Composite can hold.
 */
public interface Component
{
}
