package unnamed;

/**
 * Rectangle given by its left, top, right and bottom edges, used to lay out the seven-segment
 * digits.
 */
public final class Bounds
{
    /**
     * Edges are public and non-final, so callers can move them in place.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;
    
    public Bounds(final int left, final int top, final int right, final int bottom)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
