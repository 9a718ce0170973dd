// Stand-in for the jhplot library: a one-dimensional histogram of equal bins over [min, max).
package jhplot;

import java.awt.Color;

public class H1D {
    private final String title;
    private final double min, max;
    private final double[] heights;
    private int entries;

    public H1D(String title, int bins, double min, double max) {
        this.title = title;
        this.min = min;
        this.max = max;
        heights = new double[bins];
    }

    /** A copy of h, to be combined or scaled without changing h. */
    public H1D(H1D h) {
        this(h.title, h.heights.length, h.min, h.max);
        System.arraycopy(h.heights, 0, heights, 0, heights.length);
        entries = h.entries;
    }

    /** Counts x as an entry; a value outside [min, max) lands in no bin. */
    public void fill(double x) {
        entries++;
        if (x >= min && x < max) {
            int i = (int) ((x - min) / (max - min) * heights.length);
            heights[Math.min(i, heights.length - 1)]++;
        }
    }

    /** Drawing style: taken and dropped, as the stand-in draws nothing. */
    public void setFill(boolean filled) {
    }

    public void setColor(Color color) {
    }

    public String getTitle() {
        return title;
    }

    /** Adds the heights of h, which has the same bins, bin by bin. */
    public void add(H1D h) {
        entries += h.entries;
        for (int i = 0; i < heights.length; i++) {
            heights[i] += h.heights[i];
        }
    }

    /** Multiplies the heights by those of h, which has the same bins, bin by bin. */
    public void multiply(H1D h) {
        for (int i = 0; i < heights.length; i++) {
            heights[i] *= h.heights[i];
        }
    }

    public void multiply(double k) {
        for (int i = 0; i < heights.length; i++) {
            heights[i] *= k;
        }
    }

    public String toString() {
        double sum = 0;
        for (double h : heights) {
            sum += h;
        }
        return "H1D " + title + ": entries " + entries + ", sum of heights " + sum;
    }
}
