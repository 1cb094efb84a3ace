/*
 * Draws a number from 0 to 9999 as four seven-segment digits outlined in single-pixel lines. The
 * constructor splits the given area into four equal-width digit boxes once. Then draw splits count
 * into decimal digits, and drawDigit strokes the segments whose bits are set in that digit's mask.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SevenSegmentDisplay
{
    private int width;
    private int height;
    /**
     * Indexed by digit value 0 to 9. Each set bit turns on the segment that drawDigit's switch
     * assigns to it.
     */
    public static final int [] segmentMasks = 
    {0x3f, 0x06, 0x5b, 0x4f, 
        0x66, 0x6d, 0x7c, 0x07, 0x7f, 
    0x67};
    
    private Bounds thousandsArea;
    private Bounds hundredsArea;
    private Bounds tensArea;
    private Bounds onesArea;
    
    public SevenSegmentDisplay(final Bounds area)
    {
        width = area.right;
        height = area.bottom;
        // right and bottom are read as width and height, which holds for the origin-based area
        // CounterCanvas passes. Rounding down to multiples of 6 and 2 keeps the sixths and halves
        // below exact.
        width = width / 6 * 6;
        height = height / 2 * 2;
        // Worked example for a 240x320 area: width/12 is 20, and 20 times 1618 over 1000 gives 32,
        // so digits span y 128 to 192. The boxes come out at x 20-60, 67-107, 114-154 and 160-200.
        final int digitTop = (height / 2) - (((width / 12 *  1618) / 1000));
        final int digitBottom = (height / 2) + ((width / 12 *  1618) / 1000);
        thousandsArea = new Bounds(
            ((width) - (5 * (width / 6))) - (width / 12), 
            digitTop, 
            ((width) - (2 * (width / 3))) - (width / 12), 
            digitBottom);  
        hundredsArea = new Bounds(
            ((width) - (2 * (width / 3))) - (width / 18), 
            digitTop,
            ((width) - (width / 2)) - (width / 18),
            digitBottom);
        tensArea = new Bounds(
            ((width) - (width / 2)) - (width / 36),
            digitTop,
            ((width) - (width / 3)) - (width / 36),
            digitBottom);
            onesArea = new Bounds(
            ((width) - (width / 3)),
            digitTop,
            ((width) - (width / 6)),
            digitBottom);
    }
    
    public final void draw(Graphics g, int count)
    {
        // count must stay within 0 to 9999 for every digit to index segmentMasks. For example,
        // 1234 yields 1, 2, 3, 4.
        final int thousands = count  / 1000;
        final int hundreds = (count  - thousands * 1000) / 100;
        final int  tens= (count  - thousands * 1000 - (hundreds * 100))/ 10;
        final int ones = count  - thousands * 1000 - (hundreds * 100) - (tens * 10);
        g.setColor(0);
        g.fillRect(0, 0, width, height);
        g.setColor (0xFFFFFF);
        drawDigit(g, thousandsArea, thousands);
        drawDigit(g, hundredsArea, hundreds);
        drawDigit(g, tensArea, tens);
        drawDigit(g, onesArea, ones);
    }
    
    /**
     * Integer power by repeated multiplication that returns 1 when b is 0, so power(2, i) gives
     * the bit 1, 2, 4 … 64 for segment i.
     */
    private static long power(long a, long b)
    {
        if(0 == b)
        {
            return 1;
        }
        long total = a;
        for(int i = 0; i < (b - 1); i++)
        {
            total *= a;
        }
        return total;
    }
    
    private void drawDigit(
        final Graphics g, 
        final Bounds area, 
        final int digit)
    {  
        final long segments = segmentMasks[digit];
        final int xMin = area.left;
        final int yMin = area.top;
        final int xMax = area.right;
        final int yMid = (area.top + area.bottom) / 2;
        final int yMax = area.bottom;
        for(int i = 0; i < 7; ++i)
        {
            // Masking leaves either zero, which matches no case and draws nothing, or exactly the
            // bit for segment i.
            final short segment = (short)(segments & power(2, i));
            switch(segment)
            {
                //top
                case(0x01):
                g.drawLine(xMin + 1, yMin, xMax - 1, yMin);
                break;
                //top-left
                case(0x20):
                g.drawLine(xMin, yMin + 1, xMin, yMid - 1); 
                break;
                //top-right
                case(0x02):
                g.drawLine(xMax, yMin + 1, xMax, yMid - 1);
                break;
                //middle
                case(0x40):
                g.drawLine(xMin + 1, yMid, xMax - 1, yMid);
                break;
                case(0x10):
                //bottom-left
                g.drawLine(xMin, yMid + 1, xMin, yMax - 1);
                break;
                //bottom-right
                case(0x04):
                g.drawLine(xMax, yMid + 1, xMax, yMax - 1);
                break;
                //bottom
                case(0x08):
                g.drawLine(xMin + 1, yMax, xMax - 1, yMax);
                break;
            }
        }
    }
}
