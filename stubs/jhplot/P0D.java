// Stand-in for the jhplot library: a titled array of numbers.
package jhplot;

import java.util.Arrays;

public class P0D {
    private final String title;
    private final double[] values;

    public P0D(String title, double[] values) {
        this.title = title;
        this.values = values;
    }

    /** A histogram of the given bins over the values' smallest to largest, the largest counted too. */
    public H1D getH1D(int bins) {
        double min = Arrays.stream(values).min().orElse(0);
        double max = Arrays.stream(values).max().orElse(0);
        H1D h = new H1D(title, bins, min, max);
        for (double v : values) {
            h.fill(Math.min(v, Math.nextDown(max)));
        }
        return h;
    }

    public String toString() {
        return "P0D " + title + ": " + Arrays.toString(values);
    }
}
