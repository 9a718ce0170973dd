// Stand-in for the jhplot library: a table of rows of numbers, rows of any length.
package jhplot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PND {
    private final String title;
    private final List<double[]> rows = new ArrayList<>();

    public PND(String title) {
        this.title = title;
    }

    /** A copy of p, to be combined without changing p. */
    public PND(PND p) {
        this(p.title);
        for (double[] row : p.rows) {
            add(row.clone());
        }
    }

    public void add(double[] row) {
        rows.add(row);
    }

    /** Adds the rows of p, which has the same shape, to this table's rows element by element. */
    public void add(PND p) {
        for (int i = 0; i < rows.size(); i++) {
            double[] row = rows.get(i);
            for (int j = 0; j < row.length; j++) {
                row[j] += p.rows.get(i)[j];
            }
        }
    }

    /** The i-th value, counted from 0, of every row. */
    public P0D getColumn(int i) {
        double[] values = new double[rows.size()];
        for (int r = 0; r < values.length; r++) {
            values[r] = rows.get(r)[i];
        }
        return new P0D(title, values);
    }

    public String toString() {
        StringBuilder s = new StringBuilder("PND " + title);
        for (double[] row : rows) {
            s.append('\n').append(Arrays.toString(row));
        }
        return s.toString();
    }
}
