// Stand-in for the jhplot library: a plain canvas that prints, in place of drawing, one line when
// shown, one line per drawn object and one when closed.
package jhplot;

public class JaPlot {
    private final String title;
    private final int width, height, n1, n2;
    private int row = 1, column = 1;
    private boolean autoRange = true;
    private double xmin, xmax, ymin, ymax;

    public JaPlot(String title, int width, int height, int n1, int n2) {
        this.title = title;
        this.width = width;
        this.height = height;
        this.n1 = n1;
        this.n2 = n2;
    }

    public void visible() {
        System.out.println("canvas " + title + " shown: " + width + "x" + height + ", " + n1 + "x" + n2 + " pads");
    }

    public void setAutoRange() {
        setAutoRange(true);
    }

    public void setAutoRange(boolean on) {
        autoRange = on;
    }

    public void setRange(double xmin, double xmax, double ymin, double ymax) {
        this.xmin = xmin;
        this.xmax = xmax;
        this.ymin = ymin;
        this.ymax = ymax;
    }

    /** Picks the pad in row i, column j. */
    public void cd(int i, int j) {
        row = i;
        column = j;
    }

    public void draw(Object o) {
        String range = autoRange ? "auto" : "[" + xmin + ", " + xmax + "] x [" + ymin + ", " + ymax + "]";
        System.out.println("pad (" + row + "," + column + "), range " + range + ": " + o);
    }

    public void close() {
        System.out.println("canvas " + title + " closed");
    }

    public String getTitle() {
        return title;
    }
}
